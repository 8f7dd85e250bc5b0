/*
 * Robolectric tests of Main's Bluetooth link against a shadow adapter with one paired device named
 * HC-05. The tests rely on Main getting the same socket created in setup: closing it makes the
 * next connect fail, and its output sink holds whatever Main writes. connectTo drives the connect
 * button and dialog, and sent drains the bytes written so far. The tests cover name matching,
 * failure toasts, the per-tick frame, the closing frame, and teardown on stop and destroy.
 */
package com.landeto.androviewbluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {

	private BluetoothAdapter adapter;
	private BluetoothSocket socket;
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void pairHc05() throws IOException {
		// Sensors and the adapter state are set before Main is built, since the activity checks
		// Bluetooth as it starts (the unsupported case toasts at creation).
		Phone.setUp(Phone.SENSORS);
		adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		// Main finds the device by this name; the address is only needed to create the shadow
		// device.
		shadowOf(device).setName("HC-05");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private void connectTo(String name) {
		main.connectButton.performClick();
		main.deviceNameEdit.setText(name);
		main.dialogConnectButton.performClick();
	}

	/**
	 * Reads only what is available now, so each call returns the bytes written since the previous
	 * call.
	 */
	private String sent() throws IOException {
		InputStream sink = shadowOf(socket).getOutputStreamSink();
		byte[] bytes = new byte[sink.available()];
		sink.read(bytes);
		return new String(bytes);
	}

	@Test
	public void connectFindsThePairedDeviceByNameOrUpperCasedAndOffersItNextTime() {
		// Lower-case input still finds HC-05. The toast, the button label (note its two spaces),
		// the saved pref nbt and the closed dialog confirm the connection.
		connectTo("hc-05");
		assertTrue(ShadowToast.showedToast("Connected with HC-05"));
		assertEquals("Connected with  HC-05", main.connectButton.getText().toString());
		assertEquals("HC-05", main.prefs.getString("nbt", null));
		assertFalse(main.connectDialog.isShowing());

		// The next click disconnects and resets the label; the click after that reopens the
		// dialog, prefilled with the saved name.
		main.connectButton.performClick();
		assertEquals("Connect", main.connectButton.getText().toString());
		main.connectButton.performClick();
		assertEquals("HC-05", main.deviceNameEdit.getText().toString());
	}

	@Test
	public void connectFailuresToastTheirCause() throws IOException {
		// HC-06 is not paired: a specific toast shows, then the general connection error as the
		// latest.
		connectTo("HC-06");
		assertTrue(ShadowToast.showedToast("Device not found among the paired devices"));
		assertEquals("Bluetooth connection error", ShadowToast.getTextOfLatestToast());
		assertEquals("Connect", main.connectButton.getText().toString());

		// Closing the shared socket makes Main's connect fail: exactly two toasts are shown, the
		// last being the general error.
		socket.close();
		ShadowToast.reset();
		connectTo("HC-05");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Bluetooth connection error", ShadowToast.getTextOfLatestToast());
		assertEquals("Connect", main.connectButton.getText().toString());

		// With the adapter off, Main toasts, asks for the enable activity and finishes itself.
		shadowOf(adapter).setEnabled(false);
		connectTo("HC-05");
		assertTrue(ShadowToast.showedToast("Please turn Bluetooth on"));
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
				shadowOf(main).getNextStartedActivityForResult().intent.getAction());
		assertTrue(main.isFinishing());

		// Without Bluetooth support, a fresh Main toasts at start, and connecting afterwards only
		// gives the general error.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		main = Robolectric.setupActivity(Main.class);
		assertTrue(ShadowToast.showedToast("This device has no Bluetooth"));
		connectTo("HC-05");
		assertEquals("Bluetooth connection error", ShadowToast.getTextOfLatestToast());
		assertEquals("Connect", main.connectButton.getText().toString());
	}

	@Test
	public void cancelClosesTheConnectDialog() {
		main.connectButton.performClick();
		main.dialogCancelButton.performClick();
		assertFalse(main.connectDialog.isShowing());
	}

	@Test
	public void eachTickSendsOneFrameOfTheReadings() throws IOException {
		connectTo("HC-05");
		Phone.send(Sensor.TYPE_ACCELEROMETER, 1.5f, -2.3f, 9.87f);
		Phone.send(Sensor.TYPE_ORIENTATION, 120.5f, -10.2f, 3.3f);
		Phone.send(Sensor.TYPE_GYROSCOPE, 0.4f, 1.6f, -2.2f);
		Phone.send(Sensor.TYPE_PROXIMITY, 3);
		main.touchButton.performClick();
		main.touchText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120.7f, 45.2f, 0));
		// Traced fields: accelerometer 1.5, -2.3, 9.87 truncate toward zero to 1, -2, 9 after a,
		// b, c. Orientation gives 120, -10, 3 after f, g, h. Proximity gives 3 after o and the
		// range 5 after p. The gyroscope gives 0, 1, -2 after q, r, s. The touch gives 120, 45
		// after t, u, and the touch view's width and height come after v, w.
		String frame = "a1b-2c9d0e0f120g-10h3i0j0k0l0m0n0o3p5q0r1s-2t120u45v" + main.touchText.getWidth() + "w"
				+ main.touchText.getHeight() + "x1y8z";
		// 150 ms of main-looper time must produce exactly three identical frames.
		Phone.elapse(150);
		assertEquals(frame + frame + frame, sent());
	}

	@Test
	public void disconnectSendsTheClosingFrame() throws IOException {
		connectTo("HC-05");
		main.connectButton.performClick();
		// Disconnecting writes one frame with every field zero, including fields A, B and C past
		// z, before closing.
		assertEquals("a0b0c0d0e0f0g0h0i0j0k0l0m0n0o0p0q0r0s0t0u0v0w0x0y0z0A0B0C", sent());
		assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
		assertEquals("Connect", main.connectButton.getText().toString());
		assertFalse(main.btConnection.isConnected());
	}

	@Test
	public void leavingTheAppClosesTheLinkWithoutTheClosingFrameAndDestroyReleasesSensorsAndTicks()
			throws IOException {
		connectTo("HC-05");
		assertTrue(main.btConnection.isConnected());
		controller.pause().stop();
		// Stopping the activity closes the link without writing any frame.
		assertEquals("", sent());
		assertFalse(main.btConnection.isConnected());
		assertEquals("Connect", main.connectButton.getText().toString());

		controller.destroy();
		// Destroy must unregister Main as a sensor listener.
		assertFalse(shadowOf(Phone.sensors()).hasListener(main));
		// The ad's countdown ends after 5 s, so only a poll that outlived the activity stays scheduled.
		Phone.elapse(6000);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
