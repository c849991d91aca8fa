/*
 * Passively listens for GNSS fixes and labels each valid fix as an outlier (state 1) or normal
 * (state 0) by comparing it with the previous valid fix. The callback is notified only when that
 * label changes, and isAvailable reports whether the latest fix was an outlier. startUpdates
 * registers the listener on the strategy's looper and stopUpdates removes it. The listener keeps
 * currentState, lastState and lastLocation in step, and isOutlier uses offsetLocation to
 * dead-reckon from the previous fix.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * GNSS定位补充定位策略
 */
public class GnssGatherStrategy extends GatherStrategy {

    public AmapLocationListener locationListener = new AmapLocationListener("Gather_GnssFloatingPointStgy") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Fixes rejected by LocationFilter.isValid are dropped before any state changes, so
            // lastLocation only ever holds a fix that passed the filter.
            if (!LocationFilter.isValid(location)) {
                return;
            }
            // On the first valid fix lastLocation is null, so isOutlier returns false and the
            // state starts at 0.
            currentState = isOutlier(location, lastLocation) ? 1 : 0;
            // The callback fires only on a 0/1 transition, not on every fix.
            if (lastState != currentState) {
                callback.onStateChanged();
            }
            lastState = currentState;
            lastLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Do nothing.
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Do nothing.
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            // Do nothing.
        }
    };
    public AmapLocation lastLocation;

    public GnssGatherStrategy(AmapLooper looper, LocationCallback callback) {
        super(looper, callback);
    }

    @Override
    public boolean isAvailable() {
        return currentState == 1;
    }

    @Override
    public void startUpdates() {
        // 被动监听GNSS定位更新
        AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, looper);
    }

    @Override
    public void stopUpdates() {
        AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
    }

    /**
     * Shifts a position by offsetX metres east and offsetY metres north. Each metre offset is
     * divided by a latitude-dependent radius plus altitude. Longitude is also divided by
     * cos(latitude) because meridians converge. At the equator with altitude 0, a 100 m east
     * offset gives 100/6378137 rad, about 0.000898 degrees.
     */
    public final AmapLocation offsetLocation(AmapLocation rawLocation, double offsetX, double offsetY) {
        double[] lla = new double[]{rawLocation.getLongitude(), rawLocation.getLatitude()};
        double sinLat = Math.sin(Math.toRadians(lla[1]));
        double cosLat = Math.cos(Math.toRadians(lla[1]));

        double dLon = Math.toDegrees(offsetX / ((0.003352813177897 * sinLat * sinLat + 1.0) * 6.378137E06 + rawLocation.getAltitude()) / cosLat);
        double dLat = Math.toDegrees(offsetY / ((0.010058439533691 * sinLat * sinLat + 0.993294373644206) * 6.378137E06 + rawLocation.getAltitude()));

        // Only longitude, latitude and altitude are taken from rawLocation; speed, time and
        // accuracy are not copied.
        AmapLocation offsetLocation = new AmapLocation("gps", 0, - 999);
        offsetLocation.setLongitude(lla[0] + dLon);
        offsetLocation.setLatitude(lla[1] + dLat);
        offsetLocation.setAltitude(rawLocation.getAltitude());
        return offsetLocation;
    }

    /**
     * 判断是否是异常值
     */
    public final boolean isOutlier(AmapLocation currentLocation, AmapLocation lastLocation) {
        // 上一次定位为空，不能判断，默认为有效值
        if (currentLocation == null || lastLocation == null) {
            return false;
        }

        /**
         * 判定为异常值的条件
         * 1、速度在10km/h以下，不进行判断；
         * 2、两次定位的时间间隔小于3秒，根据前后两次定位速度的平均值求出运动距离 s = vt，与两次定位的距离之差大于两倍定位精度，或定位精度大于12m，判定为异常值；
         * 3、两次定位的时间间隔小于2秒，当前定位与按上一次定位方向推算出的位置距离大于两倍定位精度，或定位精度大于12m，判定为异常值。
         */
        // 最小速度，10km/h
        double MIN_SPEED = 10000 / 3600.0;
        float speed = currentLocation.getSpeed();
        if (speed < MIN_SPEED) { // 1
            // 速度小于10km/h，不进行判定
            return false;
        }
        // Worked case: speeds 12 and 8 m/s average to 10. A 2 s gap then gives deltaS 20 m. A
        // measured 26 m with accuracy 5 gives |20-26| = 6, which is not above 10. The fix is not
        // an outlier, since deltaT < 2 also fails.
        double averageSpeed = (currentLocation.getSpeed() + lastLocation.getSpeed()) / 2.0;
        long currentTime = currentLocation.getLocationUtcTime();
        long lastTime = lastLocation.getLocationUtcTime();
        // The difference of the two timestamps is divided by 1000 so it can be compared against
        // the 3 s and 2 s limits.
        double deltaT = (currentTime - lastTime) / 1000.0;
        double deltaS = averageSpeed * deltaT;
        double actualDeltaS = lastLocation.distanceTo(currentLocation);
        double currentAccuracy = currentLocation.getAccuracy();
        // The bearing is measured clockwise from north, so sin gives the east component and cos
        // the north component of the dead-reckoned move passed to offsetLocation.
        double heading = Math.toRadians(lastLocation.getBearing());
        // Any fix with accuracy above 12 m is flagged when the gap is under 3 s, whatever the
        // distances.
        if (deltaT < 3 && ((Math.abs(deltaS - actualDeltaS) > currentAccuracy * 2) || (currentAccuracy > 12))) {
            return true;
        } else if (deltaT < 2 && ((currentLocation.distanceTo(offsetLocation(lastLocation, Math.sin
                (heading) * deltaS, Math.cos(heading) * deltaS)) > 2 * currentAccuracy) || (currentAccuracy > 12))) {
            // This test is reached only after the first one failed, so here accuracy is at most 12
            // m and only the dead-reckoned distance can flag the fix.
            return true;
        } else {
            // Gaps of 3 s or more are never flagged, nor are 2–3 s gaps that pass the first test.
            return false;
        }

    }
}
