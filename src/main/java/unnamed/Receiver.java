/*
 * Single-method callback that takes one value of type T.
 */
package unnamed;

public interface Receiver<T> {
  void receive(T value);
}
