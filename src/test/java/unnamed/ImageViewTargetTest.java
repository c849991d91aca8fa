/*
 * Checks how ImageViewTarget drives an ImageView through a load: the placeholder on start, the
 * result when ready and nothing when cleared. An Animatable result is started when shown, stopped
 * and restarted by the target's onStop and onStart, and stopped when cleared. The anonymous
 * subclass supplies only setResource, which puts a drawable straight into the view.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTargetTest {
    public final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    public final ImageViewTarget<Drawable> target = new ImageViewTarget<Drawable>(view) {
        @Override
        public void setResource(Drawable resource) {
            view.setImageDrawable(resource);
        }
    };

    /**
     * A ColorDrawable that also implements Animatable, so the test can read from running whether
     * the target started or stopped it.
     */
    public static class AnimatedDrawable extends ColorDrawable implements Animatable {
        public boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    @Test
    public void placeholderResultAndClearedShowInView() {
        Drawable placeholder = new ColorDrawable();
        target.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());

        Drawable result = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        target.onResourceReady(result, null);
        assertSame(result, view.getDrawable());

        // onLoadCleared(null) gives no placeholder, so the view ends up empty.
        target.onLoadCleared(null);
        assertNull(view.getDrawable());
    }

    @Test
    public void animatableResultStartsAndStopsWithTarget() {
        AnimatedDrawable result = new AnimatedDrawable();
        // A transition that shows the result itself: the target still starts the animation.
        target.onResourceReady(result, (current, adapter) -> {
            adapter.setDrawable(current);
            return true;
        });
        assertSame(result, view.getDrawable());
        assertTrue(result.running);

        target.onStop();
        assertFalse(result.running);
        target.onStart();
        assertTrue(result.running);
        target.onLoadCleared(null);
        assertFalse(result.running);
    }
}
