package unnamed;

/**
 * A JS message's action name and the page's JS function that gets the reply.
 */
public class JsRequest {
    public final String action;
    public final String callback;

    public JsRequest(String action, String callback) {
        this.action = action;
        this.callback = callback;
    }
}
