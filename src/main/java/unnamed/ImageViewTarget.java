/*
 * Shows a loaded resource of type Z in an ImageView and manages its animation. The start, failure
 * and clear callbacks drop the current resource and show the given placeholder or error drawable.
 * onResourceReady either lets a FetchTask transition draw the resource or hands it to the subclass
 * through setResource. An Animatable resource is kept in animatable so onStart and onStop can run
 * or halt it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements FetchTask.TransitionCheck {

    @Nullable
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Passing null also clears animatable, since null is never an Animatable.
        setResourceInternal(/* resource= */ null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(/* resource= */ null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stops the running animation before its reference is dropped by the null resource below.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(/* resource= */ null);
        setDrawable(placeholder);
    }

    public abstract void setResource(@Nullable Z resource);

    /**
     * setResource runs before the animation check, so the subclass has already placed the resource
     * when it starts animating.
     */
    public final void setResourceInternal(@Nullable Z resource) {
        setResource(resource);
        maybeStartAnimation(resource);
    }

    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public final void maybeStartAnimation(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable FetchTask<? super Z> transition) {
        // A null transition, or one returning false, means nothing was drawn, so the resource is
        // set directly; otherwise the transition drew it and only the animation is started.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeStartAnimation(resource);
        }
    }

}
