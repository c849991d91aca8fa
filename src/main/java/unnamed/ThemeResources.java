package unnamed;

import android.content.res.Resources;

import com.valdevia.global.AMapAppGlobal;

public class ThemeResources {

    /**
     * The top activity's resources, so theme colours follow its configuration.
     */
    public static Resources getResources() {
        return AMapAppGlobal.getTopActivity().getResources();
    }
}
