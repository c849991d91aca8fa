package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * A launcher start of an activity that is not its task's root is a second copy over a running
 * task: its create is intercepted, it finishes, and its lifecycle hooks are skipped.
 */
public class ActivityState {
    public final Activity activity;
    public boolean skipLifecycle;

    public ActivityState(Activity activity) {
        this.activity = activity;
    }

    public boolean interceptCreate() {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            skipLifecycle = true;
            activity.finish();
            return true;
        }
        return false;
    }
}
