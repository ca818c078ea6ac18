/*
 * Listens to the device's magnetometer, accelerometer and gyroscope from construction onward and
 * forwards each reading to one GyroListener. Accelerometer events go out with their vector
 * magnitude and magnetic events as raw values. Gyroscope events are integrated over time into
 * cumulative rotation angles in degrees. Events that arrive before onGyroAcceleListener sets a
 * listener are dropped by the null checks, and unRegisterGyro stops all three streams.
 */
package com.velletix.android.device.sdk.crawler.client;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CollectGyroAcceleInfo implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor magneticSensor;
    private Sensor accelerometerSensor;
    private Sensor gyroSensor;
    private Context context;
    private GyroListener listener;

    // 时间戳
    private static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Nanosecond timestamp of the previous gyroscope event; zero means none has been seen yet, so
     * the first event only seeds it and adds no rotation.
     */
    private long lastGyroTimestamp;
    // 角度积分
    private float[] integratedRotation = new float[3];

    /**
     * Holds the running rotation in degrees. The same array is passed to every gyro() call and
     * overwritten on each event.
     */
    private float[] rotationDegrees = new float[3];

    public CollectGyroAcceleInfo(Context context) {
        this.context = context;
        registerSensors();
    }

    /**
     * All three sensors share this object as their listener at SENSOR_DELAY_GAME, so
     * onSensorChanged has to tell them apart by sensor type.
     */
    private void registerSensors(){
        sensorManager = (SensorManager)context.
                getSystemService(Context.SENSOR_SERVICE);

        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroSensor =  sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        sensorManager.registerListener(this, magneticSensor,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, gyroSensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onGyroAcceleListener(GyroListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Length of the acceleration vector; for example x=3, y=4, z=0 gives 5.
            float acceleration = (float) Math.sqrt(x * x + y * y + z * z);
            if(listener != null) {
                listener.acceler(event.values,acceleration);
            }
        } else if(Sensor.TYPE_GYROSCOPE == event.sensor.getType()) {
            if (lastGyroTimestamp != 0) {
                // Angular speed is in rad/s and dT is in seconds, so each step adds an angle in
                // radians. For example, 0.5 rad/s with events 20,000,000 ns apart gives a dT of
                // 0.02 s and adds 0.01 rad, about 0.57 degrees.
                final float dT = (event.timestamp - lastGyroTimestamp) * NS2S;
                integratedRotation[0] += event.values[0] * dT;
                integratedRotation[1] += event.values[1] * dT;
                integratedRotation[2] += event.values[2] * dT;

                // Converted from the running sums, so the degrees give the total rotation since
                // this object's first gyroscope event, not the change since the last event.
                rotationDegrees[0] = (float) Math.toDegrees(integratedRotation[0]);
                rotationDegrees[1] = (float) Math.toDegrees(integratedRotation[1]);
                rotationDegrees[2] = (float) Math.toDegrees(integratedRotation[2]);
                if(listener != null) {
                    listener.gyro(rotationDegrees);
                }
            }
            lastGyroTimestamp = event.timestamp;
        } else if (Sensor.TYPE_MAGNETIC_FIELD == event.sensor.getType()) {
            if(listener != null) {
                listener.magnetic(event.values);
            }
        }
    }

    /**
     * Removes this object from every sensor it was registered with; destroy is called only when a
     * sensor manager was obtained and a listener is set.
     */
    public void unRegisterGyro() {
        if(sensorManager != null) {
            sensorManager.unregisterListener(this);
            if (listener != null) {
                listener.destroy();
            }
        }
    }


    public interface GyroListener {

        void acceler(float[] value,float accelevalue);

        void gyro(float[] value);

        void magnetic(float[] value);

        void destroy();
    }

}
