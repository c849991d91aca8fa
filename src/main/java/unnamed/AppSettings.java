/*
 * Reports two app settings: dark mode comes from the night bits of the current resource
 * configuration, and the background-location switch comes from stored preferences.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** The app's settings, kept in the SharedPreferences file "app_settings". */
public class AppSettings {
    public final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    public boolean isDarkMode() {
        // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give false.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isLocateInBackground() {
        // An unset key reads as false, so background location is off until something stores true.
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getBoolean("locate_in_background", false);
    }
}
