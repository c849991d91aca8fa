/*
 * Gives an AbstractList a one-way switch from mutable to frozen, after which the overridden
 * mutators throw UnsupportedOperationException. Each of those mutators calls checkMutable before
 * passing to the AbstractList implementation. equals and hashCode follow the java.util.List
 * contract, using index access when the other list supports random access.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class FreezableList<E> extends AbstractList<E> implements FreezableTypes.Freezable<E> {
  /**
   * Starts true; freeze sets it false and no method here sets it back.
   */
  public boolean mutable = true;

  @Override
  public boolean add(E datum) {
    checkMutable();
    // AbstractList.add delegates to add(size(), datum), so the subclass must also support index
    // insertion for this to succeed after the check.
    return super.add(datum);
  }

  @Override
  public boolean addAll(Collection<? extends E> coll) {
    checkMutable();
    return super.addAll(coll);
  }

  @Override
  public final void freeze() {
    this.mutable = false;
  }

  @Override
  public void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public boolean isMutable() {
    return this.mutable;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof List))
      return false; 
    // Lists without RandomAccess fall back to AbstractList.equals, which walks both lists with
    // iterators instead of indexed get calls.
    if (!(o instanceof RandomAccess))
      return super.equals(o); 
    List<?> rhs = (List<?>)o;
    int size = size();
    if (size != rhs.size())
      return false; 
    for (int i = 0; i < size; i++) {
      if (!get(i).equals(rhs.get(i)))
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    int size = size();
    int hash = 1;
    for (int i = 0; i < size; i++)
      hash = hash * 31 + get(i).hashCode(); 
    return hash;
  }

  /**
   * Shared guard called first by every mutator overridden in this class; set, add(int, E) and
   * remove(int) are not overridden here and keep the AbstractList behavior.
   */
  public void checkMutable() {
    if (!this.mutable)
      throw new UnsupportedOperationException(); 
  }

  @Override
  public boolean remove(Object o) {
    checkMutable();
    return super.remove(o);
  }

  @Override
  public boolean removeAll(Collection<?> coll) {
    checkMutable();
    return super.removeAll(coll);
  }

  @Override
  public boolean retainAll(Collection<?> coll) {
    checkMutable();
    return super.retainAll(coll);
  }

  @Override
  public boolean addAll(int i, Collection<? extends E> coll) {
    checkMutable();
    return super.addAll(i, coll);
  }
}
