package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Listens to the accelerometer, the magnetometer and the gyroscope while started. */
public class SensorMonitor implements SensorEventListener {
    public interface SensorListener {
        void onAccelerometerChanged(float[] values);

        void onMagneticFieldChanged(float[] values);

        void onGyroscopeChanged(float[] values);
    }

    public final SensorManager sensorManager;
    public SensorListener listener;

    public SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(SensorListener listener) {
        this.listener = listener;
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values.clone();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                listener.onAccelerometerChanged(values);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                listener.onMagneticFieldChanged(values);
                break;
            case Sensor.TYPE_GYROSCOPE:
                listener.onGyroscopeChanged(values);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
