/*
 * Keeps a process-wide, copy-on-write list of activities and treats its last element as the top
 * activity. pushActivity and removeActivity also update ThreadUtils' activity-alive flag;
 * addActivity skips duplicates but leaves that flag alone.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
    public List<Activity> activities = new CopyOnWriteArrayList<>();
    public static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * pushActivity does not check for duplicates, so one instance can appear twice and then needs
     * two removals.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        LifecycleNotifier.notifyActivityDestroyed();
    }


    public Activity getTopActivity() {
        return activities == null || activities.size() == 0 ? null : activities.get(activities.size() - 1);
    }

    /**
     * Iterates a snapshot of the copy-on-write list, so activities removing themselves while
     * finishing do not disturb the loop.
     */
    public void finishAll() {
        if (activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }

    }

    public boolean hasActivities() {
        return activities.size() > 0;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
        ThreadUtils.setActivityAlive(true);
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
        // Sets the flag from what remains, so it turns false only once the list is empty, even if
        // the activity was never in it.
        ThreadUtils.setActivityAlive(activities.size() > 0);
    }
}
