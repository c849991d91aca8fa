package unnamed;

/**
 * How soon a load should run.
 */
public interface Priority {
}
