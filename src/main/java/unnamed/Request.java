package unnamed;

import android.view.View;

/**
 * A close action of the ScreenStack for the page its payload names.
 */
public class Request {
    public final Payload payload;
    public boolean animate;
    public TransitionCallbacks callbacks;
    public Object screenHost;
    public ScreenStack.Record record;
    public Class<? extends PageInfo> screenClass;
    public View view;

    public Request(Payload payload) {
        this.payload = payload;
    }
}
