package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A transition that may show a new resource itself, for example by fading it in.
 */
public interface FetchTask<R> {
    /** Returns false when it did not show current, so the target must set it. */
    boolean transition(R current, TransitionCheck adapter);

    /** What a transition can show a drawable through. */
    interface TransitionCheck {
        void setDrawable(Drawable drawable);
    }
}
