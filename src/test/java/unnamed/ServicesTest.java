package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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

    @Test
    public void cloudConfigReadsTheStoredSwitches() {
        app.getSharedPreferences("cloud_config", Context.MODE_PRIVATE).edit()
                .putBoolean("ajx_cloud_screenshot", false).putString("ajx_cloud_nativeDepend", "{}").commit();
        CloudConfig config = new CloudConfig(app);
        assertFalse(config.getBoolean("ajx_cloud_screenshot", true));
        assertTrue(config.getBoolean("ajx_cloud_appSwitch", true));
        assertEquals("{}", config.getString("ajx_cloud_nativeDepend", ""));
    }

    @Test
    public void agreementIsKeptOnceAccepted() {
        assertFalse(new AgreementService(app).isAgreed());
        new AgreementService(app).agree();
        assertTrue(new AgreementService(app).isAgreed());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeIsDarkMode() {
        assertTrue(new AppSettings(app).isDarkMode());
    }

    @Test
    public void locationUpdatesRunFromStartToStop() {
        LocationService service = new LocationService(app);
        service.startLocation();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(at(30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, service.lastLocation.getLatitude(), 0);

        service.stopLocation();
        shadowOf(lm).simulateLocation(at(31));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, service.lastLocation.getLatitude(), 0);
    }

    static Location at(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        return location;
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        AMapAppGlobal.setApplication(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", NetworkUtil.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", NetworkUtil.getNetworkType());
    }

    @Test
    public void sessionEventsAreReportedOnFlush() {
        SessionTracker tracker = SessionTracker.getInstance(app);
        tracker.onEvent(app, "screen", "off");
        tracker.onEvent(app, "network", "wifi");
        tracker.flush();
        assertEquals("session events {\"events\":[\"screen:off\",\"network:wifi\"]}",
                ShadowLog.getLogsForTag("LogReporter").get(0).msg);
        assertTrue(tracker.events.isEmpty());
    }
}
