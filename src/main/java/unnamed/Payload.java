package unnamed;

import android.view.View;

/**
 * Names a page of the ScreenStack: by the page itself, or else by its view.
 */
public interface Payload {
    PageInfo getPage();

    View getView();
}
