package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The web pages' JS actions by name.
 */
public class JsActionRegistry implements ServiceClassResolver {
    private final Map<String, Class<? extends JsActionHandler>> actions = new HashMap<>();

    public JsActionRegistry() {
        actions.put("actionConfig", ActionConfigHandler.class);
        actions.put("close", CloseActionHandler.class);
        actions.put("goBack", JsGobackAction.class);
        actions.put("getStatusBarHeight", StatusBarHeightHandler.class);
    }

    /**
     * Null for an unknown name.
     */
    @Override
    public Class<? extends JsActionHandler> resolveServiceClass(String actionName) {
        return actions.get(actionName);
    }
}
