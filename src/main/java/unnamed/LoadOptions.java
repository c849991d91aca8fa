package unnamed;

/**
 * The options of one load.
 */
public interface LoadOptions {
}
