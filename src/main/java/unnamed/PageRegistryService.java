package unnamed;

/**
 * The module service under which the app's page classes are registered in ModuleRegistry.
 */
public class PageRegistryService {
}
