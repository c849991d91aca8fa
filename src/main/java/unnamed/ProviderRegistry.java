package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three static lists of module classes, and init appends one class to each. The lists are
 * never cleared, so each further init call adds the same classes again.
 */
public class ProviderRegistry {
    public static List<Class<?>> primaryClasses = new ArrayList<Class<?>>();
    public static List<Class<?>> secondaryClasses = new ArrayList<Class<?>>();
    public static List<Class<?>> tertiaryClasses = new ArrayList<Class<?>>();

    public static void init() {
        primaryClasses.add(PrimaryModule.class);
        secondaryClasses.add(SecondaryModule.class);
        tertiaryClasses.add(TertiaryModule.class);
    }
}
