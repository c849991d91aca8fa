/*
 * Samples the device light sensor and, on request, takes one camera picture whose EXIF exposure
 * data is combined with sensor details into a JSON string for an APICallback. The constructor
 * registers the listener, and sensor callbacks update the shared lux, accuracy and anomaly fields.
 * capturePhoto starts a timed fallback and a picture capture; whichever finishes first reports
 * through the shared callback field and clears it so the other does not report again. release logs
 * any collected anomalies and unregisters the listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Upload;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LightProbe implements SensorEventListener {
    
    /**
     * EXIF tag names copied into the "extra-exif" object when the captured image has a non-empty
     * value for them; absent tags are skipped.
     */
    public static final String[] EXIF_TAGS = {
            "ApertureValue", "Contrast", "CustomRendered", "DefaultCropSize", "DeviceSettingDescription",
            "DigitalZoomRatio", "DateTime", "ExifVersion", "ExposureBiasValue", "ExposureIndex",
            "ExposureMode", "ExposureProgram", "FocalLength", "FocalLengthIn35mmFilm", "FocalPlaneResolutionUnit",
            "FocalPlaneXResolution", "FocalPlaneYResolution", "GainControl", "Make", "MeteringMode",
            "ReferenceBlackWhite", "Saturation", "ShutterSpeedValue", "SpectralSensitivity", "WhiteBalance",
            "WhitePoint", "ExposureTime", "FNumber", "ISOSpeedRatings"
    };
    public SensorManager sensorManager;
    /**
     * Stays -1 until the first sensor event; set to -1000000 when the device has no light sensor.
     */
    public float lastLux = -1.0f;
    /**
     * -2 means no accuracy callback has arrived yet, since real sensor status values are not
     * negative.
     */
    public int accuracy = -2;
    /**
     * Holds sensor details together with fixed reference lux levels, and is serialized whole by
     * getSensorSummary.
     */
    public Map<String, String> readings = new HashMap<String, String>();
    public boolean ready = false;
    public String resultJson;
    public File cacheDir;
    /**
     * Stays -1 without a sensor, so the out-of-range check in onSensorChanged, which needs a
     * positive range, is then skipped.
     */
    public float maxRange = -1.0f;
    public int zeroCount = 0;
    public List<Float> outOfRangeValues = new ArrayList<Float>();
    /**
     * Bound to the main looper, so the capture fallback runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the fallback runnable and the picture callback; the first one to report sets it to
     * null so the other one does not report a second time.
     */
    public APICallback<String> callback = null;

    
    /**
     * Opens the cache directory used for the temporary image and registers for the fastest sensor
     * rate, so readings begin arriving right after construction.
     */
    public LightProbe(Context context) {
        cacheDir = context.getCacheDir();
        sensorManager =(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
            maxRange = lightSensor.getMaximumRange();
            readings.put("MAX_RANGE", String.valueOf(maxRange));
            // A maximum range of zero is logged as a sensor anomaly.
            if (maxRange == 0.0f) {
                RecordService.getInstance().recordEvent(2, "sensorEx",
                        "maxRange", String.valueOf(maxRange));
            }
        } else {
            // No light sensor: report as ready with a sentinel value
            ready = true;
            // The sentinel is also written as MAX_RANGE, so the summary shows that the sensor was
            // missing.
            readings.put("MAX_RANGE", String.valueOf(-1000000));
            lastLux = -1000000;
        }
        // Fixed reference lux levels, from darkness to full sunlight, that go into the same
        // summary map as the sensor values.
        readings.put("NO_MOON", String.valueOf(0.001f));
        readings.put("FULLMOON", String.valueOf(0.25f));
        readings.put("CLOUDY", String.valueOf(100f));
        readings.put("SUNRISE", String.valueOf(400f));
        readings.put("OVERCAST", String.valueOf(10000f));
        readings.put("SHADE", String.valueOf(20000f));
        readings.put("SUNLIGHT", String.valueOf(110000f));
        readings.put("SUNLIGHT_MAX", String.valueOf(120000f));
    }

    public boolean isReady() {
        return ready;
    }

    public float getLastLux() {
        return lastLux;
    }

    public String getSensorSummary() {
        return MapJsonUtil.toJson(readings);
    }

    /**
     * Logs only when zero or out-of-range readings were seen. Setting sensorManager to null makes
     * a second call skip unregistering.
     */
    public void release() {
        if (zeroCount > 0 || outOfRangeValues.size() > 0) {
            RecordService.getInstance().recordEvent(2, "sensorEx",
                    "zeroValueCount", String.valueOf(zeroCount), "outOfRangeValues",
                    Arrays.toString(outOfRangeValues.toArray()), "maxRange", String.valueOf(maxRange));
            // Only the out-of-range list is cleared here; zeroCount keeps its value.
            outOfRangeValues.clear();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
        // Only the first sensor description is kept, while the accuracy value is overwritten on
        // each call.
        if (!readings.containsKey("SENSOR_INFO")) {
            readings.put("SENSOR_INFO", sensor.toString());
        }
        readings.put("SENSOR_ACCURACY", String.valueOf(accuracy));
        // SENSOR_STATUS_ACCURACY_HIGH is 3, so for example a report of 2 (medium) is logged as an
        // event.
        if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            RecordService.getInstance().recordEvent(2, "sensorEx",
                    "accuracy", String.valueOf(accuracy));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any event marks the probe ready, even one that is not from the light sensor.
        ready = true;
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            lastLux = event.values[0];
            if (lastLux == 0.0f) {
                zeroCount++;
            }
            // Example: with maxRange 10000, a reading of 12000 is added to the list. When maxRange
            // is not positive, nothing is ever added.
            if (maxRange > 0.0f && lastLux > maxRange) {
                outOfRangeValues.add(lastLux);
            }
        }
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Must be given a camera that can take a picture. With no client config, or when the picture
     * upload flag is set, a picture is taken; otherwise a result with only the version, model and
     * source fields is reported at once.
     */
    public void capturePhoto(final Camera camera, APICallback<String> resultCallback) {
        try {
            this.callback = resultCallback;
            AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
            Upload upload = androidClientConfig != null ? androidClientConfig.getUpload() : null;
            if (upload == null || upload.photinusPicture) {
                // Fallback: report a basic result if no picture arrives in time
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            JSONObject result = new JSONObject();
                            result.put("sdkVersion", "2.3.35");
                            result.put("device-name", Build.MODEL);
                            result.put("data-source", "antfincloud-production-android-2");
                            resultJson = result.toJSONString();
                            callback.onSuccess(resultJson);
                        }
                        callback = null;
                        try {
                            camera.startPreview();
                        } catch (Throwable e) {
                        }
                    }
                }, 800);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera0) {
                        try {
                            try {
                                // Cancels the pending fallback. This callback and the fallback
                                // both clear the callback field, so the caller gets only one
                                // result.
                                handler.removeCallbacksAndMessages(null);
                                if (callback == null) {
                                    // The finally block restarts the preview again afterwards.
                                    camera0.startPreview();
                                    RecordService.getInstance().recordEvent(2,
                                            "onPictureTaken", "errMsg", "photoExifCallbackIsNull");
                                } else {
                                    // The JPEG is written to a file first so that ExifInterface
                                    // can read its tags from a path.
                                    File probeImageFile = new File(cacheDir, "probe.jpg");
                                    try (FileOutputStream fos = new FileOutputStream(probeImageFile)) {
                                        fos.write(data);
                                    }
                                    ExifInterface exifInterface = new ExifInterface(probeImageFile.getAbsolutePath());
                                    JSONObject result = new JSONObject();
                                    result.put("iso-speed", readExifFloat(exifInterface, "ISOSpeedRatings"));
                                    result.put("exposure-time", readExifFloat(exifInterface, "ExposureTime"));
                                    result.put("f-number", readExifFloat(exifInterface, "FNumber"));
                                    result.put("brightness-value", readExifFloat(exifInterface, "BrightnessValue"));
                                    // View angles come from the current camera parameters, not
                                    // from the image.
                                    result.put("horizontal-view-angle",
                                            camera0.getParameters().getHorizontalViewAngle());
                                    result.put("vertical-view-angle",
                                            camera0.getParameters().getVerticalViewAngle());
                                    result.put("sdkVersion", "2.3.35");
                                    result.put("light-sensor-config", getSensorSummary());
                                    result.put("device-name", Build.MODEL);
                                    result.put("data-source", "antfincloud-production-android-2");
                                    JSONObject extraExif = new JSONObject();
                                    for (String name : EXIF_TAGS) {
                                        String value = exifInterface.getAttribute(name);
                                        if (value != null && !value.isEmpty()) {
                                            extraExif.put(name, value);
                                        }
                                    }
                                    // Adds the current time in the EXIF date layout when the image
                                    // has no DateTime tag.
                                    if (!extraExif.containsKey("DateTime")) {
                                        extraExif.put("DateTime",
                                                new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
                                    }
                                    result.put("extra-exif", extraExif);
                                    resultJson = result.toJSONString();
                                    // The temporary image is deleted only on success; when an
                                    // exception occurs it stays in the cache directory.
                                    if (probeImageFile.exists() && probeImageFile.isFile()) {
                                        probeImageFile.delete();
                                    }
                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    // Clearing the callback after reporting the error stops the
                                    // finally block from also reporting success.
                                    callback.onError(null, RecordService.getStackTraceString(e), null);
                                }
                                callback = null;
                            }
                        } finally {
                            // Reports the new result, unless the error was reported above.
                            if (callback != null) {
                                callback.onSuccess(resultJson);
                            }
                            try {
                                camera0.startPreview();
                            } catch (Throwable e) {
                            }
                        }
                    }
                });
            } else if (callback != null) {
                JSONObject result = new JSONObject();
                result.put("sdkVersion", "2.3.35");
                result.put("device-name", Build.MODEL);
                result.put("data-source", "antfincloud-production-android-2");
                resultJson = result.toJSONString();
                callback.onSuccess(resultJson);
            }
        } catch (Throwable e) {
            // Cancels any fallback that was already posted. The callback field is not cleared
            // here, so it still refers to this request.
            handler.removeCallbacksAndMessages(null);
            if (this.callback != null) {
                this.callback.onError(null, RecordService.getStackTraceString(e), null);
            }
        }
    }

    /**
     * Returns null when the tag is missing or empty. A present but non-numeric value yields NaN
     * from the default, for example "abc" becomes NaN, not null.
     */
    public static Float readExifFloat(ExifInterface exifInterface, String name) {
        String strValue = exifInterface.getAttribute(name);
        if (strValue != null && !strValue.isEmpty()) {
            return (float) exifInterface.getAttributeDouble(name, Double.NaN);
        }
        return null;
    }
}
