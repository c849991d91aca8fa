/*
 * init replaces the single static instance and unregisters the old one first. startObserve and
 * stopObserve register and unregister on the application's content resolver; the observing flag
 * makes repeated calls harmless. On each change, the observer reads only the newest image row and
 * tests it before calling the listener.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new images and reports the ones that are screenshots: a path that
 * names a screenshot, added in the last ten seconds, no larger than the screen.
 */
public class ScreenshotObserver extends ContentObserver {
    private static ScreenshotObserver instance;

    public final Application application;
    public final Point screenSize;
    public Listener listener;
    public boolean observing;

    public interface Listener {
        void onScreenshot(String path);
    }

    public ScreenshotObserver(Application application, Point screenSize) {
        // A main-looper handler makes onChange, and with it the listener, run on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.application = application;
        this.screenSize = screenSize;
    }

    /**
     * A new main screen makes a new observer; the one before it stops observing.
     */
    public static void init(Application application, Point screenSize) {
        if (instance != null) {
            instance.stopObserve();
        }
        instance = new ScreenshotObserver(application, screenSize);
    }

    public static ScreenshotObserver getInstance() {
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startObserve() {
        if (!observing) {
            // The true argument also reports changes to URIs below the images collection.
            application.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
            observing = true;
        }
    }

    public void stopObserve() {
        if (observing) {
            application.getContentResolver().unregisterContentObserver(this);
            observing = false;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // Sorting by DATE_ADDED in descending order puts the latest image first.
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = application.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor or an empty collection ends the check without a callback.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // The indices follow the columns array: 0 is the path, 1 the date added in seconds, 2
            // the width and 3 the height.
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // Each side is checked against the screen's longer edge. On a 1080x1920 screen, a
            // 1920-wide landscape image still fits.
            boolean fits = cursor.getInt(2) <= Math.max(screenSize.x, screenSize.y)
                    && cursor.getInt(3) <= Math.max(screenSize.x, screenSize.y);
            // DATE_ADDED is in seconds, so the milliseconds are divided by 1000; an image added 12
            // seconds ago falls outside the window. Lower-casing the path makes the match accept
            // "Screenshots" as well as "screenshot".
            if (listener != null && path != null && path.toLowerCase().contains("screenshot") && fits
                    && System.currentTimeMillis() / 1000 - addedSeconds <= 10) {
                listener.onScreenshot(path);
            }
        }
    }
}
