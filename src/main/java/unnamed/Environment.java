package unnamed;

/**
 * The extensions a parse may meet; the default one knows none.
 */
public class Environment {
    private static final Environment DEFAULT = new Environment();

    public static Environment getDefault() {
        return DEFAULT;
    }
}
