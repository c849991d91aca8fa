/*
 * Single-argument function from F to T whose apply may throw checked exceptions.
 */
package unnamed;

public interface ThrowingFunction<T, F> {
    T apply(F arg) throws Exception;
}
