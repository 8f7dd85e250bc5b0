/*
 * Helpers shared by the tests and Launch that shape the shadow phone and drive time. setUp must
 * run before an activity starts, since Main reads the sensor list at creation. send delivers one
 * event to every listener of the default sensor of a type. elapse advances the main looper so that
 * posted ticks and countdowns run.
 */
package com.landeto.androviewbluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The stand-in phone of the start and the tests: the sensors given, each with range 5, and Bluetooth on. */
final class Phone {

	static final int[] SENSORS = { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION, Sensor.TYPE_GYROSCOPE,
			Sensor.TYPE_PROXIMITY };

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static void setUp(int... types) {
		for (int type : types) {
			Sensor sensor = ShadowSensor.newInstance(type);
			// The name becomes, for example, sensor1 for the accelerometer, which MainTest expects
			// on the Name line.
			shadowOf(sensor).setName("sensor" + type);
			shadowOf(sensor).setMaximumRange(5);
			shadowOf(sensors()).addSensor(sensor);
		}
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	static void send(int type, float... values) {
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sensors().getDefaultSensor(type), values).build());
	}

	static void elapse(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
