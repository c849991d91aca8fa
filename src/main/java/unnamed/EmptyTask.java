/*
 * A Runnable whose run does nothing, for places that require a task.
 */
package unnamed;

public class EmptyTask  implements Runnable {
    @Override
    public void run() {

    }
}
