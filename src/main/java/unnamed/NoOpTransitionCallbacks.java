/*
 * A TransitionCallbacks that does nothing when a transition ends.
 */
package unnamed;

public class NoOpTransitionCallbacks implements TransitionCallbacks {
    @Override
    public void onTransitionEnd() {
    }
}
