package unnamed;

/**
 * How MapBridge.bind ties a page to the map.
 */
public class Options {
    /**
     * The page also hears configuration changes while other pages cover it.
     */
    public boolean whenCovered;
}
