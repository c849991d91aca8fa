/*
 * Takes data snapshots from a set of collectors, either on a timer or when a location fix arrives.
 * Each snapshot packs whatever the collectors wrote into one FlatBuffers message, which is
 * gzipped, Base64-encoded, sent to an upload tunnel and optionally saved to a cache.
 * startGathering registers a passive GNSS listener when any threshold is set, starts every
 * configured collector and posts gatherRunnable; both the listener and the runnable call
 * reportData. getCollector creates collectors lazily, one per config type, and stores them in
 * fields that reportData reads. The running flag gates the timer. When GatherSwitch is on after a
 * report, gathering pauses and stops, and the callback is told it is complete.
 */
package unnamed;

import android.util.Log;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

public class GatherManager {

    /**
     * The constructor overwrites this with GatherSettings.getTag(). Because the field is static,
     * every instance logs with whatever value was set last.
     */
    public static String TAG = "ice_gather";

    /**
     * Created on the constructor's looper. The collectors are built on its looper, passive
     * location updates arrive on it, and gatherRunnable is posted to it.
     */
    public AmapHandler handler;

    /**
     * Set only by the location listener after a report, never by gatherRunnable. The time and
     * distance thresholds are therefore measured from the last location-triggered report. Starting
     * at 0 lets the first fix pass the time check.
     */
    public long lastGatherTime;
    /**
     * Stays null until the first location-triggered report, so the distance check is skipped for
     * the first fix.
     */
    public AmapLocation lastLocation;

    /**
     * Null when GatherSettings has no cache file; in that case reports are only sent through the
     * tunnel.
     */
    public GatherCache gatherCache;

    public GatherCallback callback;

    /*缓存的具体实例*/
    public Collector1 collector1;
    /**
     * Each collector field is filled lazily by getCollector for its matching type number.
     * reportData writes only the ones that are non-null.
     */
    public Collector3 collector3;
    public Collector4 collector4;
    public Collector5 collector5;
    public Collector6 collector6;
    public Collector7 collector7;
    public Collector8 collector8;
    public Collector9 collector9;
    public Collector10 collector10;
    public Collector11 collector11;
    public Collector12 collector12;
    public Collector13 collector13;
    public Collector14 collector14;
    public Collector15 collector15;
    public Collector16 collector16;
    public Collector17 collector17;

    /*******是否正在采集数据*******/
    public boolean running = false;


    /**
     * GatherSettings must be populated before construction, because the tag, collectEnabled and
     * the cache are all derived from it once, here.
     */
    public GatherManager(AmapLooper initLooper, GatherCallback callback) {
        TAG = GatherSettings.getTag();
        this.callback = callback;
        handler = AmapContext.getHandlerThreadManager().createHandler(initLooper, null);
        // True when at least one of distance, speed or time is a positive threshold. When false,
        // no passive listener is registered and shouldCollect always returns false, so only the
        // timer produces reports.
        collectEnabled = GatherSettings.minDistance > 0 || GatherSettings.maxSpeed > 0 || GatherSettings.minSpeed > 0
                || GatherSettings.minTimeInterval > 0;
        if (GatherSettings.gatherCacheFile != null) {
            gatherCache = new GatherCache(initLooper, GatherSettings.gatherCacheFile);
        }
    }


    /**
     * Assigned in the constructor and never changed afterwards.
     */
    public boolean collectEnabled;

    /****判断是否需要采集数据*****/
    public final boolean shouldCollect(long nowTime, AmapLocation location) {
        // Passes only if the fix clears every configured threshold. Example: with minTimeInterval
        // 5000, lastGatherTime 10000 and nowTime 13000, the gap is 3000, which is under 5000, so
        // the fix is rejected.
        if (!collectEnabled || location == null) {
            return false;
        }
        //时间是否满足
        if (GatherSettings.minTimeInterval > 0 && nowTime - lastGatherTime < GatherSettings.minTimeInterval) {
            return false;
        }
        //位移是否满足
        if (GatherSettings.minDistance > 0 && lastLocation != null && lastLocation.distanceTo(location) < GatherSettings.minDistance) {
            return false;
        }
        //速度是否满足
        if ((GatherSettings.maxSpeed > 0 || GatherSettings.minSpeed > 0)
                && ((GatherSettings.maxSpeed > 0 && location.getSpeed() > GatherSettings.maxSpeed)
                || location.getSpeed() < GatherSettings.minSpeed)) {
            return false;
        }
        return true;
    }


    public AmapLocationListener locationListener = new AmapLocationListener("Gather_ColManager") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Invalid fixes are dropped before they can update lastLocation or lastGatherTime.
            if (!LocationFilter.isValid(location)) {
                return;
            }
            long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            if (shouldCollect(now, location)) {
                // The report is sent first. Only then do lastLocation and lastGatherTime advance
                // to this fix; reportData catches its own errors, so they advance even if the
                // report failed.
                reportData();
                lastLocation = location;
                lastGatherTime = now;
                //已经定时采集了，位置到来的时候，可以去掉原来的收集动作，重新设置一下收集动作
                if (GatherSettings.gatherIntervalMs > 0 && handler != null) {
                    handler.removeCallbacks(gatherRunnable);
                    handler.postDelayed(gatherRunnable, GatherSettings.gatherIntervalMs);
                }
                // In one-shot mode the collectors are paused and then stopped. stopGathering also
                // removes this listener and the timer, and the callback runs last.
                if (GatherSwitch.isOn(GatherSettings.gatherSwitch)) {
                    pauseGathering();
                    stopGathering();
                    if (callback != null) {
                        callback.onGatherComplete();
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    /*定时任务*/
    public Runnable gatherRunnable = new Runnable() {
        // Reports once per run. In one-shot mode it ends gathering; otherwise it re-posts itself,
        // forming a chain with gatherIntervalMs between runs.
        public void run() {
            if (!running) {
                return;
            }
            reportData();
            if (GatherSwitch.isOn(GatherSettings.gatherSwitch)) {
                pauseGathering();
                stopGathering();
                if (callback != null) {
                    callback.onGatherComplete();
                }
            } else if (handler != null && GatherSettings.gatherIntervalMs > 0) {
                handler.postDelayed(gatherRunnable, GatherSettings.gatherIntervalMs);
            }
        }
    };

    /*停止采集数据*/
    public final void stopCollectors(boolean isPause) {
        // Walks the configured items, not the fields. getCollector builds any collector that does
        // not exist yet, so a type that was never started is created here and then paused or
        // stopped.
        for (GatherConfigItem item : GatherSettings.configItems) {
            Collector collector = getCollector(item);
            if (collector != null) {
                if (isPause) {
                    collector.pause();
                } else {
                    collector.stop();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl stop" + item.type);
            }
        }
    }

    public void release() {
        // Stops gathering and drops collector references, so later calls to getCollector build new
        // instances. Only collector8 and collector7 get release() calls.
        stopGathering();
        running = false;
        collector14 = null;
        collector13 = null;
        collector12 = null;
        collector4 = null;
        collector5 = null;
        collector3 = null;
        collector6 = null;
        collector10 = null;
        collector11 = null;
        collector9 = null;
        if (collector8 != null) {
            // collector8 and collector7 are released before their references are dropped, so
            // reportData cannot write them afterwards.
            collector8.release();
            collector8 = null;
        }
        if (collector7 != null) {
            collector7.release();
            collector7 = null;
        }
        if (gatherCache != null) {
            gatherCache.clear();
        }
        collector15 = null;
        collector16 = null;
    }

    /**
     * Tears down only when running: it cancels the timer, removes the passive listener and stops
     * the collectors. running always ends false, so repeated calls are harmless.
     */
    public void stopGathering() {
        if (running) {
            if (handler != null) {
                handler.removeCallbacks(gatherRunnable);
            }
            AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
            stopCollectors(false);
        }
        running = false;
    }

    /**
     * Resumes the collectors only. running, the timer and the location listener are left as they
     * are, so this pairs with pauseGathering.
     */
    public void restartGathering() {
        startCollectors(true);
    }

    /*sdk可以同时管理多个采集器，但是每个采集器对应一个type*/
    public final Collector getCollector(GatherConfigItem item) {
        Collector collector = null;
        switch (item.type) {
            case 1:
                if (collector1 == null) {
                    collector1 = new Collector1(handler.getLooper(), item);
                }
                collector = collector1;
                break;
            case 3:
                if (collector3 == null) {
                    collector3 = new Collector3(handler.getLooper(), item);
                }
                collector = collector3;
                break;
            case 4:
                if (collector4 == null) {
                    collector4 = new Collector4(handler.getLooper(), item);
                }
                collector = collector4;
                break;
            case 5:
                if (collector5 == null) {
                    collector5 = new Collector5(handler.getLooper(), item);
                }
                collector = collector5;
                break;
            case 6:
                if (collector6 == null) {
                    collector6 = new Collector6(handler.getLooper(), item);
                }
                collector = collector6;
                break;
            case 7:
                if (collector7 == null) {
                    collector7 = new Collector7(handler.getLooper(), item);
                }
                collector = collector7;
                break;
            case 8:
                if (collector8 == null) {
                    collector8 = new Collector8(handler.getLooper(), item);
                }
                collector = collector8;
                break;
            case 9:
                if (collector9 == null) {
                    collector9 = new Collector9(handler.getLooper(), item);
                }
                collector = collector9;
                break;
            case 10:
                if (collector10 == null) {
                    collector10 = new Collector10(handler.getLooper(), item);
                }
                collector = collector10;
                break;
            case 11:
                if (collector11 == null) {
                    collector11 = new Collector11(handler.getLooper(), item);
                }
                collector = collector11;
                break;
            case 12:
                if (collector12 == null) {
                    collector12 = new Collector12(handler.getLooper(), item);
                }
                collector = collector12;
                break;
            case 13:
                if (collector13 == null) {
                    collector13 = new Collector13(handler.getLooper(), item);
                }
                collector = collector13;
                break;
            case 14:
                if (collector14 == null) {
                    collector14 = new Collector14(handler.getLooper(), item);
                }
                collector = collector14;
                break;
            case 15:
                if (collector15 == null) {
                    // Type 15 is the only collector built without its config item.
                    collector15 = new Collector15(handler.getLooper());
                }
                collector = collector15;
                break;
            case 16:
                if (collector16 == null) {
                    collector16 = new Collector16(handler.getLooper(), item);
                }
                collector = collector16;
                break;
            case 17:
                if (collector17 == null) {
                    collector17 = new Collector17(handler.getLooper(), item);
                }
                collector = collector17;
                break;
        }
        return collector;
    }

    /******采集数据******/
    public final synchronized void reportData() {
        try {
            final FlatBufferBuilder builder = new FlatBufferBuilder();
            // -1 marks a collector that is absent. The later checks use > 0, so an offset of 0 is
            // treated as absent too.
            int collector1Data = -1;
            if (collector1 != null) {
                collector1Data = collector1.write(builder);
            }
            int collector13Data = -1;
            if (collector13 != null) {
                collector13Data = collector13.write(builder);
            }
            int collector12Data = -1;
            if (collector12 != null) {
                collector12Data = collector12.write(builder);
            }
            int collector4Data = -1;
            if (collector4 != null) {
                collector4Data = collector4.write(builder);
            }
            int collector3Data = -1;
            if (collector3 != null) {
                collector3Data = collector3.write(builder);
            }
            int collector5Data = -1;
            if (collector5 != null) {
                collector5Data = collector5.write(builder);
            }
            int collector6Data = -1;
            if (collector6 != null) {
                collector6Data = collector6.write(builder);
            }
            int collector8Data = -1;
            if (collector8 != null) {
                collector8Data = collector8.write(builder);
            }
            int collector7Data = -1;
            if (collector7 != null) {
                collector7Data = collector7.write(builder);
            }
            int collector9Data = -1;
            if (collector9 != null) {
                collector9Data = collector9.write(builder);
            }
            int collector10Data = -1;
            if (collector10 != null) {
                collector10Data = collector10.write(builder);
            }
            int collector11Data = -1;
            if (collector11 != null) {
                collector11Data = collector11.write(builder);
            }
            int collector14Data = -1;
            if (collector14 != null) {
                collector14Data = collector14.write(builder);
            }
            int collector17Data = -1;
            if (collector17 != null) {
                collector17Data = collector17.write(builder);
            }
            // Every string, collector table and the header must be created before
            // GatherDataBuilder.start, because FlatBuffers does not allow nested objects to be
            // built while a table is open. Empty IDs are written as empty strings.
            int sessionIdOffset = builder.createString(TextUtils.isEmpty(GatherSettings.sessionId) ? "" : GatherSettings.sessionId);
            int userIdOffset = builder.createString(TextUtils.isEmpty(GatherState.getUserId()) ? "" : GatherState.getUserId());
            int pType = GatherState.getPlatformType();

            int headerData = -1;
            // A header is built only when the platform type is 0; for other types headerData stays
            // -1 and the header is omitted.
            if (pType == 0) {
                headerData = HeaderBuilder.build(builder,
                        builder.createString("V4"),
                        builder.createString(HeaderConfig.getManufacturer()),
                        builder.createString(HeaderConfig.getDeviceMode()),
                        HeaderConfig.getSystemVersionInt(),
                        builder.createString(HeaderConfig.getDiv()),
                        builder.createString(HeaderConfig.getProductVersion()),
                        builder.createString(""));
            }

            GatherDataBuilder.start(builder);
            // Both clocks are recorded: elapsed realtime, which does not follow wall-clock
            // changes, and the wall-clock timestamp.
            GatherDataBuilder.addElapsedRealtime(builder, AmapContext.getPlatformStatus().getElapsedRealtime());
            GatherDataBuilder.addTimestamp(builder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            GatherDataBuilder.addSessionId(builder, sessionIdOffset);
            GatherDataBuilder.addUserId(builder, userIdOffset);
            GatherDataBuilder.addPlatformType(builder, pType);
            if (headerData > 0) {
                GatherDataBuilder.addHeader(builder, headerData);
            }
            if (collector1Data > 0) {
                GatherDataBuilder.addCollector1(builder, collector1Data);
            }
            if (collector13Data > 0) {
                GatherDataBuilder.addCollector13(builder, collector13Data);
            }
            if (collector12Data > 0) {
                GatherDataBuilder.addCollector12(builder, collector12Data);
            }
            if (collector4Data > 0) {
                GatherDataBuilder.addCollector4(builder, collector4Data);
            }
            if (collector3Data > 0) {
                GatherDataBuilder.addCollector3(builder, collector3Data);
            }
            if (collector5Data > 0) {
                GatherDataBuilder.addCollector5(builder, collector5Data);
            }
            if (collector6Data > 0) {
                GatherDataBuilder.addCollector6(builder, collector6Data);
            }
            if (collector8Data > 0) {
                GatherDataBuilder.addCollector8(builder, collector8Data);
            }
            if (collector7Data > 0) {
                GatherDataBuilder.addCollector7(builder, collector7Data);
            }
            if (collector9Data > 0) {
                GatherDataBuilder.addCollector9(builder, collector9Data);
            }
            if (collector10Data > 0) {
                GatherDataBuilder.addCollector10(builder, collector10Data);
            }
            if (collector11Data > 0) {
                GatherDataBuilder.addCollector11(builder, collector11Data);
            }
            if (collector14Data > 0) {
                GatherDataBuilder.addCollector14(builder, collector14Data);
            }
            if (collector17Data > 0) {
                GatherDataBuilder.addCollector17(builder, collector17Data);
            }
            final int data = GatherDataBuilder.end(builder);
            builder.finish(data);

            // sizedByteArray returns just the finished message bytes rather than the builder's
            // whole backing buffer.
            byte[] bodyByteArray = builder.sizedByteArray();
            // The payload is gzip-compressed and then Base64-encoded with NO_WRAP, so the string
            // contains no line breaks. The same string is uploaded as bytes in the default charset
            // and stored in the cache.
            String encodeString = Base64.encodeToString(GZipUtils.compress(bodyByteArray), android.util.Base64.NO_WRAP);
            UpTunnel.reportBlockData(GatherSettings.reportKey, encodeString.getBytes());
            if (gatherCache != null) {
                gatherCache.save(encodeString);
            }
            // Called only after a successful upload and save; if an exception is thrown it is
            // skipped.
            GatherSwitch.onGatherFinished();
        } catch (Throwable e) {
            String errorMessage = GatherSettings.errorPrefix + " col error:" + Log.getStackTraceString(e);
            UpTunnel.reportEvent(190001, errorMessage.getBytes());
            ALLog.e(TAG, errorMessage);
        }

    }

    /**
     * Pauses the collectors only. running stays true and the timer and listener stay active, so
     * timed reports keep coming with whatever the paused collectors write.
     */
    public void pauseGathering() {
        stopCollectors(true);
    }

    /*开始采集*/
    public void startGathering() {
        // A second call while running does nothing. The passive listener is registered only when
        // thresholds exist, and it is delivered on the handler's looper.
        if (!running) {
            if (handler != null && collectEnabled) {
                //设置一个被动GPS的监听
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener,handler.getLooper());
            }
            GatherState.onGatherStarted();
            startCollectors(false);
            if (GatherSettings.gatherIntervalMs > 0 && handler != null) {
                // Uses post, not postDelayed, so the first timed report is sent straight after the
                // collectors start.
                handler.post(gatherRunnable);
            }
        }
        running = true;
    }

    /**
     * Builds any missing collectors through getCollector, then calls resume or start on each one.
     * Types with no slot are logged and skipped.
     */
    public final void startCollectors(boolean isResume) {
        for (GatherConfigItem item : GatherSettings.configItems) {
            Collector collector = getCollector(item);
            if (collector != null) {
                if (isResume) {
                    collector.resume();
                } else {
                    collector.start();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl start " + item.type);
            }
        }
    }

}
