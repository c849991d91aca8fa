/*
 * Tests FreezableList through a small ArrayList-backed subclass. Changes work until freeze();
 * after that isMutable() is false, each change tried here throws UnsupportedOperationException and
 * the contents stay as they were. Equality and hashing follow the List contract.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.junit.Test;

public class FreezableListTest {
    /** The plainest subclass: it keeps its elements in an ArrayList and checks before each change. */
    static class ArrayFreezableList<E> extends FreezableList<E> {
        final List<E> items = new ArrayList<>();

        @Override
        public E get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public void add(int index, E element) {
            // Each changing method checks first, so a frozen list throws before items is touched;
            // get and size never check, so reads still work after freeze().
            checkMutable();
            items.add(index, element);
        }

        @Override
        public E set(int index, E element) {
            checkMutable();
            return items.set(index, element);
        }

        @Override
        public E remove(int index) {
            checkMutable();
            return items.remove(index);
        }
    }

    @Test
    public void frozenListRefusesChanges() {
        ArrayFreezableList<String> list = new ArrayFreezableList<>();
        list.add("a");
        list.addAll(Arrays.asList("b", "c"));
        // remove("c") uses the object overload, so the list holds a, b before it is frozen; the
        // last assertion confirms that none of the refused calls changed it.
        list.remove("c");
        assertTrue(list.isMutable());

        list.freeze();

        assertFalse(list.isMutable());
        assertThrows(UnsupportedOperationException.class, () -> list.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> list.addAll(Arrays.asList("x")));
        assertThrows(UnsupportedOperationException.class, () -> list.addAll(0, Arrays.asList("x")));
        assertThrows(UnsupportedOperationException.class, list::clear);
        assertThrows(UnsupportedOperationException.class, () -> list.remove("a"));
        assertThrows(UnsupportedOperationException.class, () -> list.removeAll(Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, () -> list.retainAll(Arrays.asList("b")));
        assertEquals(Arrays.asList("a", "b"), list);
    }

    @Test
    public void equalsAndHashCodeFollowList() {
        ArrayFreezableList<Integer> list = new ArrayFreezableList<>();
        list.addAll(Arrays.asList(1, 2));

        // Equality compares elements in order with a List of any class, while a String with the
        // same text is not equal.
        assertTrue(list.equals(new ArrayList<>(Arrays.asList(1, 2))));
        assertTrue(list.equals(new LinkedList<>(Arrays.asList(1, 2))));
        assertFalse(list.equals(Arrays.asList(1, 3)));
        assertFalse(list.equals(Arrays.asList(1)));
        assertFalse(list.equals("[1, 2]"));
        // List.hashCode starts at 1 and folds each element as 31*h + e: 31*1+1 = 32, then 31*32+2
        // = 994.
        assertEquals(994, list.hashCode());
        assertEquals(Arrays.asList(1, 2).hashCode(), list.hashCode());
    }
}
