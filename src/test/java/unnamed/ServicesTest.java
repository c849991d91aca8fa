/*
 * Checks services that read Android state, with Robolectric setting the configuration and the
 * active network and capturing the log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The night qualifier puts the configuration in night mode, which AppSettings is expected to
     * report as dark mode.
     */
    @Test
    @Config(qualifiers = "night")
    public void nightModeIsDarkMode() {
        assertTrue(new AppSettings(app).isDarkMode());
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        // NetworkUtil takes no Context, so the test registers the application globally first.
        AMapAppGlobal.setApplication(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", NetworkUtil.getNetworkType());
        // With no active network, the type is expected to be none.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", NetworkUtil.getNetworkType());
    }

    @Test
    public void sessionEventsAreReportedOnFlush() {
        SessionTracker tracker = SessionTracker.getInstance(app);
        tracker.onEvent(app, "screen", "off");
        tracker.onEvent(app, "network", "wifi");
        tracker.flush();
        // Events are kept in order as name:value strings and flushed as one JSON log line under
        // the tag LogReporter, after which the list is empty.
        assertEquals("session events {\"events\":[\"screen:off\",\"network:wifi\"]}",
                ShadowLog.getLogsForTag("LogReporter").get(0).msg);
        assertTrue(tracker.events.isEmpty());
    }
}
