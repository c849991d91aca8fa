package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view that a load shows its placeholder, error drawable and result in. The load-step methods
 * here do nothing; subclasses show the drawables.
 */
public abstract class ViewTarget<T extends View, Z> {
    public final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onResourceReady(@NonNull Z resource, @Nullable FetchTask<? super Z> transition);
}
