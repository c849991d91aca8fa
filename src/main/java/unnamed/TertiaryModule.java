/*
 * An empty class; it declares nothing of its own.
 */
package unnamed;

public class TertiaryModule {
}
