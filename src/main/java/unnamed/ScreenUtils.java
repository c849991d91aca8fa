/*
 * Static screen and window helpers used by the face-verification screens: orientation checks,
 * status-bar height, dp and pixel conversions, system-bar styling, rounded outlines, layout
 * alignment and visibility. The two status-bar heights are cached in static fields on first use,
 * with zero meaning not yet computed. Errors in orientation, window styling and layout changes are
 * caught and recorded through RecordService instead of being thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dtf.face.log.RecordService;

public class ScreenUtils {
    /**
     * Zero means not yet computed, so a real height of zero is looked up again on every call.
     */
    public static int cachedStatusBarHeightDp;
    public static int cachedStatusBarHeight;

    /**
     * Without the result page any rotation other than ROTATION_0 counts as landscape; with it, any
     * rotation other than ROTATION_90 does. No top activity or a failed lookup gives false.
     */
    public static boolean isLandscape() {
        boolean isShowResultPage = FaceVerifyManager.getInstance().isShowResultPage();
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        boolean isLandscape = false;

        if (currentActivity != null) {
            try {
                int rotation = currentActivity.getWindowManager().getDefaultDisplay().getRotation();
                isLandscape = (rotation != Surface.ROTATION_0 && !isShowResultPage) || (rotation != Surface.ROTATION_90 && isShowResultPage);
            } catch (Throwable throwable) {
                RecordService.getInstance().recordEvent(4, "errMsg", Log.getStackTraceString(throwable));
            }
        }

        return isLandscape;
    }

    /**
     * A null context returns whatever is cached, 0 if nothing has been computed yet.
     */
    public static int getStatusBarHeightDp(Context context) {
        if (context != null && cachedStatusBarHeightDp == 0) {
            cachedStatusBarHeightDp = pxToDp(context, getStatusBarHeight(context));
        }
        return cachedStatusBarHeightDp;
    }

    /**
     * Radius 0 installs the provider but turns clipping off; the outline is rebuilt from the
     * view's current size each time it is asked for, so it follows resizes.
     */
    public static void setRoundCorners(View view, final int radius) {
        if (Build.VERSION.SDK_INT >= 21 && view != null && radius >= 0) {
            view.setClipToOutline(radius > 0);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View targetView, Outline outline) {
                    outline.setRoundRect(0, 0, targetView.getWidth(), targetView.getHeight(), radius);
                }
            });
        }
    }

    /**
     * Returns sizes in dp, not pixels; a null configuration falls back to the application
     * context's one.
     */
    public static Point getScreenSize(Configuration configuration) {
        Point screenSize = new Point();
        if (configuration == null) {
            configuration = FaceVerifyManager.getInstance().getAppContext().getResources().getConfiguration();
        }
        screenSize.x = configuration.screenWidthDp;
        screenSize.y = configuration.screenHeightDp;
        return screenSize;
    }

    public static int pxToDp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values, e.g. 75px at
        // density 2.75 gives 27.27 + 0.5, then 27.
        return (int) (pxValue / scale + 0.5F);
    }

    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 16dp at density 2.75 gives 44.0 + 0.5, then 44.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * With transparent set, content is laid out under the system bars and the bars are coloured
     * transparent for dark content, else black; this branch does nothing below API 21. Otherwise
     * the status bar is hidden in sticky-immersive mode, made translucent unless full screen, and
     * the cutout mode is set on API 28+. Any failure is recorded and the window is left as far as
     * it got.
     */
    public static void setStatusBarStyle(Window window, boolean transparent, boolean isDarkContent, boolean showCutout, boolean isFullScreen) {
        if (window != null) {
            try {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    int currentSdk = Build.VERSION.SDK_INT;
                    int flags;
                    if (transparent) {
                        if (currentSdk >= 19 && currentSdk >= 21) {
                            // setStatusBarColor and setNavigationBarColor have no effect without
                            // this flag, and the translucent flags cleared next would override the
                            // colours.
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                            if (currentSdk >= 23) {
                                flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                                if (isDarkContent) {
                                    // The light-bar flags make the bar icons dark, so they stay
                                    // visible on the transparent bars used for dark content.
                                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                                }
                                decorView.setSystemUiVisibility(flags);
                            } else {
                                // The same layout flags without the API 23 light-bar flags.
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                            window.setStatusBarColor(isDarkContent ? Color.TRANSPARENT : Color.BLACK);
                            window.setNavigationBarColor(isDarkContent ? Color.TRANSPARENT : Color.BLACK);
                        }
                    } else {
                        if (currentSdk >= 19) {
                            if (!isFullScreen) {
                                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            } else {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            }
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        }

                        if (currentSdk >= 28) {
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            // Short-edges mode lets content extend into the cutout area; NEVER
                            // keeps it out of it.
                            if (showCutout) {
                                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            } else {
                                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                            }
                            window.setAttributes(layoutParams);
                        }

                        if (currentSdk >= 19) {
                            if (isFullScreen) {
                                // Non-fullscreen windows add LAYOUT_FULLSCREEN, so they still lay
                                // out under the hidden status bar.
                                flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                            } else {
                                flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                            }
                            decorView.setSystemUiVisibility(flags);

                            if (currentSdk >= 21) {
                                window.setStatusBarColor(isDarkContent ? Color.TRANSPARENT : Color.BLACK);
                                // Unlike the transparent branch, dark content gets a white
                                // navigation bar here.
                                window.setNavigationBarColor(isDarkContent ? Color.WHITE : Color.BLACK);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                RecordService.getInstance().recordException(throwable);
            }
        }
    }

    /**
     * A null context gives 1x1 rather than 0x0, so ratios built on it never divide by zero.
     */
    public static Point getDisplaySize(Context context) {
        if (context == null) {
            return new Point(1, 1);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * When alignRight is true the views are pinned to the parent's left edge and the right rule
     * removed; false does the reverse. Views whose params are not RelativeLayout params are left
     * alone, and a failure on one view is recorded without stopping the rest.
     */
    public static void alignViews(boolean alignRight, View... views) {
        for (View view : views) {
            if (view != null) {
                try {
                    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        if (alignRight) {
                            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else {
                            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        view.setLayoutParams(params);
                    }
                } catch (Throwable throwable) {
                    RecordService.getInstance().recordEvent(1, "setLayoutParamsErr", "errMsg", RecordService.getStackTraceString(throwable));
                }
            }
        }
    }

    /**
     * Any value other than VISIBLE, INVISIBLE or GONE is ignored and no view is changed.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Height over width in current pixels, so it flips with rotation; e.g. 1080x2340 gives about
     * 2.167, and a zero width gives 1.0.
     */
    public static float getScreenAspectRatio(Context context) {
        Point size = getDisplaySize(context);
        float height = size.y;
        float width = size.x;
        float ratio = 1.0F;
        if (width != 0.0F) {
            ratio = height / width;
        }
        return ratio;
    }

    public static int getStatusBarHeight(Context context) {
        if (context != null && cachedStatusBarHeight == 0) {
            // Reads the platform's own status_bar_height dimension by name, since it has no public
            // constant.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return cachedStatusBarHeight;
    }
}
