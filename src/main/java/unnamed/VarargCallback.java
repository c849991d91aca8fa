/*
 * Single-method callback taking any number of untyped arguments; the caller sets their meaning.
 */
package unnamed;

public interface VarargCallback {

    void callback(Object... args);
}
