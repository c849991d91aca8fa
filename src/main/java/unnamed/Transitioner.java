package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Places the ScreenStack's page views in the container. A page's view is its operation's tag, so a
 * page that shows again is attached again; transitions end on the next turn of the main looper.
 */
public class Transitioner {
    public final ViewGroup container;
    public ScreenStack stack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Transitioner(ViewGroup container) {
        this.container = container;
    }

    /**
     * Creates the page of a new operation and attaches its view; a page that fails is torn down.
     */
    public boolean createPage(Operation operation) {
        ScreenStack.Record record = operation.record;
        View view = record.create(operation) ? record.createView(container) : null;
        if (view == null) {
            record.destroy();
            return false;
        }
        operation.tag = view;
        container.addView(view);
        if (PageFramework.pageListener != null && record.screen instanceof Navigable) {
            PageFramework.pageListener.onPageCreated((Navigable) record.screen);
        }
        return true;
    }

    public void push(PushTransition transition) {
        end(transition.callbacks, transition.end);
    }

    public void pop(PopTransition transition) {
        for (View view : transition.incoming) {
            notifyVisible(view);
        }
        end(transition.callbacks, transition.end);
    }

    /**
     * Takes the view of a stopped page out of the container; notifyVisible brings it back.
     */
    public void detachView(View view) {
        container.removeView(view);
    }

    /**
     * Takes the view of a destroyed page out of the container.
     */
    public void removeView(View view) {
        container.removeView(view);
    }

    /**
     * Attaches a page's view again in its stack order, above the attached views of the pages below
     * it: a group is shown again top first.
     */
    public void notifyVisible(Object tag) {
        if (tag instanceof View && ((View) tag).getParent() == null) {
            int index = 0;
            for (ScreenStack.Record record : stack.records) {
                if (record.operation.tag == tag) {
                    break;
                }
                if (record.operation.tag instanceof View && ((View) record.operation.tag).getParent() == container) {
                    index++;
                }
            }
            container.addView((View) tag, index);
        }
    }

    private void end(TransitionCallbacks callbacks, Runnable end) {
        handler.post(() -> {
            end.run();
            callbacks.onTransitionEnd();
        });
    }

    /**
     * A page closes: its views go out and the pages it uncovers show again.
     */
    public static class PushTransition {
        public final Object host;
        public final TransitionCallbacks callbacks;
        public final ArrayList<LifecycleItem> incoming;
        public final ArrayList<View> outgoing;
        public final Runnable end;

        public PushTransition(Object host, TransitionCallbacks callbacks, ArrayList<LifecycleItem> incoming,
                ArrayList<View> outgoing, Runnable end) {
            this.host = host;
            this.callbacks = callbacks;
            this.incoming = incoming;
            this.outgoing = outgoing;
            this.end = end;
        }
    }

    /**
     * A page opens or comes to the front over the outgoing views.
     */
    public static class PopTransition {
        public final Object host;
        public final TransitionCallbacks callbacks;
        public final ArrayList<View> outgoing;
        public final ArrayList<View> incoming;
        public final Runnable end;

        public PopTransition(Object host, TransitionCallbacks callbacks, ArrayList<View> outgoing,
                ArrayList<View> incoming, Runnable end) {
            this.host = host;
            this.callbacks = callbacks;
            this.outgoing = outgoing;
            this.incoming = incoming;
            this.end = end;
        }
    }
}
