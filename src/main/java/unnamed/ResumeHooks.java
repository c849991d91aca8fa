package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Work that runs each time the main screen comes back to the foreground.
 */
public class ResumeHooks {
    public static final List<Runnable> hooks = new CopyOnWriteArrayList<>();

    public static void run() {
        for (Runnable hook : hooks) {
            hook.run();
        }
    }
}
