package unnamed;

public interface ServiceClassResolver {
    /**
     * Returns a handler class for the given action name, not a handler instance.
     */
    Class<? extends JsActionHandler> resolveServiceClass(String actionName);
}
