package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the ScreenStack. The stack creates it by reflection, so a concrete page needs a public
 * no-argument constructor; it is its own payload for results and close requests.
 */
public abstract class PageInfo implements Payload, BackPressHandler {

    public abstract void attach(LoadParams arguments, Context context, LayoutInflater inflater, Object host);

    public abstract View createView(ViewGroup parent);

    /**
     * The state a new page is created with; its requestCode is the one it was opened with.
     */
    public void restoreState(SavedState state) {
    }

    /**
     * The state a page brought back by a navigation gets before it starts or resumes again.
     */
    public void restoreInstanceState(SavedState state) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * A page this one opened with requestCode has closed with resultCode and data.
     */
    public void dispatchResult(int requestCode, int resultCode, SavedState data) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public PageInfo getPage() {
        return this;
    }
}
