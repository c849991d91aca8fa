/*
 * Checks that Dimensions equality needs the same width and the same height, while compareTo orders
 * by area alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DimensionsTest {
    @Test
    public void equalsNeedsBothSidesButOrderIsByArea() {
        assertEquals(new Dimensions(2, 3), new Dimensions(2, 3));
        assertNotEquals(new Dimensions(2, 3), new Dimensions(3, 2));
        // Both areas are 6, so 2x3 and 3x2 compare as 0 though they are not equal; 1x7 has area 7,
        // which is more than 6.
        assertEquals(0, new Dimensions(2, 3).compareTo(new Dimensions(3, 2)));
        assertTrue(new Dimensions(2, 3).compareTo(new Dimensions(1, 7)) < 0);
        assertEquals("640x480", new Dimensions(640, 480).toString());
    }
}
