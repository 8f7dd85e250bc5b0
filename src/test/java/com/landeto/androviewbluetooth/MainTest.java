/*
 * Robolectric tests of Main, the sensor screen. Each test first declares the shadow phone's
 * sensors with Phone.setUp and then starts Main, since the sensor list, language and preferences
 * are read at creation. The tests cover the localized help image, the warning and ad dialogs shown
 * at start, the sensor detail screens fed through Phone.send, the touch pad, and the menu and
 * buttons that open About, Configs and the store pages. startedUri consumes one started activity
 * per call, so clicks and reads stay paired.
 */
package com.landeto.androviewbluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static Main start() {
		return Robolectric.setupActivity(Main.class);
	}

	private static String startedUri(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startShowsHelpInPhoneLanguageWarningAdAndOnlyPresentSensors() {
		// The gyroscope is left out, so its button must be hidden while the present sensors'
		// buttons stay visible.
		Phone.setUp(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION, Sensor.TYPE_PROXIMITY);
		Main main = start();
		assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
		assertEquals(R.drawable.helpen, shadowOf(main.helpImage.getDrawable()).getCreatedFromResId());
		assertTrue(main.warningDialog.isShowing());
		// The latest dialog is the ad, shown on top of the warning.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(main.adShown);
		assertEquals(View.VISIBLE, main.accelButton.getVisibility());
		assertEquals(View.INVISIBLE, main.gyrosButton.getVisibility());

		// Each new Main picks its help image from the current locale: es gives helpes and pt gives
		// helppt.
		RuntimeEnvironment.setQualifiers("es");
		assertEquals(R.drawable.helpes, shadowOf(start().helpImage.getDrawable()).getCreatedFromResId());
		RuntimeEnvironment.setQualifiers("pt");
		assertEquals(R.drawable.helppt, shadowOf(start().helpImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void warningOkClosesItUntilNextStartAndDownloadOpensConfigsForGood() {
		Phone.setUp(Phone.SENSORS);
		Main main = start();
		// OK only hides the warning for this run; the next start shows it again.
		main.warningOkButton.performClick();
		assertFalse(main.warningDialog.isShowing());
		main = start();
		assertTrue(main.warningDialog.isShowing());

		// Download opens Configs and saves aviso1Ok=ok, after which a new Main never creates the
		// warning dialog.
		main.warningDownButton.performClick();
		assertFalse(main.warningDialog.isShowing());
		assertEquals(Configs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("ok", main.prefs.getString("aviso1Ok", null));
		assertNull(start().warningDialog);
	}

	@Test
	public void adDialogCountsDownToAnEnabledCloseButton() {
		Phone.setUp(Phone.SENSORS);
		start();
		Dialog ad = ShadowDialog.getLatestDialog();
		Button close = (Button) ad.findViewById(R.id.Button01);
		// The close button stays disabled while counting 5s down to 1s, one label per 1000 ms of
		// looper time; after the fifth second it reads X, is enabled and closes the ad.
		for (String label : new String[] { "5s", "4s", "3s", "2s", "1s" }) {
			assertEquals(label, close.getText().toString());
			assertFalse(close.isEnabled());
			Phone.elapse(1000);
		}
		assertEquals("X", close.getText().toString());
		assertTrue(close.isEnabled());
		close.performClick();
		assertFalse(ad.isShowing());
	}

	@Test
	public void sensorScreensShowDetailsAndLiveValues() {
		Phone.setUp(Phone.SENSORS);
		Main main = start();
		Phone.send(Sensor.TYPE_ACCELEROMETER, 1.5f, -2.3f, 9.87f);
		Phone.send(Sensor.TYPE_ORIENTATION, 120.5f, -10.2f, 3.3f);
		Phone.send(Sensor.TYPE_GYROSCOPE, 0.4f, 1.6f, -2.2f);
		Phone.send(Sensor.TYPE_PROXIMITY, 3);
		// Values truncate toward zero: -2.3 shows -2, 9.87 shows 9 and 0.4 shows 0. Proximity
		// keeps one decimal and cm.
		Object[][] screens = { { main.accelButton, Sensor.TYPE_ACCELEROMETER, "X:  1  Y:  -2  Z:  9" },
				{ main.orienButton, Sensor.TYPE_ORIENTATION, "X:  120  Y:  -10  Z:  3" },
				{ main.gyrosButton, Sensor.TYPE_GYROSCOPE, "X:  0  Y:  1  Z:  -2" },
				{ main.proxiButton, Sensor.TYPE_PROXIMITY, "Read:  3.0 cm" } };
		for (Object[] screen : screens) {
			((Button) screen[0]).performClick();
			assertEquals(View.VISIBLE, main.sensorLayout.getVisibility());
			// The name comes from Phone.setUp, for example sensor1 for the accelerometer, followed
			// by a trailing space.
			assertEquals("Name:  sensor" + screen[1] + " ", main.nameText.getText().toString());
			assertEquals(screen[2], main.valuesText.getText().toString());
		}
		Phone.send(Sensor.TYPE_PROXIMITY, 5);
		// After 50 ms of main-looper time, the shown proximity follows the new reading of 5.
		Phone.elapse(50);
		assertEquals("Read:  5.0 cm", main.valuesText.getText().toString());

		for (Button proOnly : new Button[] { main.lightButton, main.magnetButton, main.pressButton }) {
			proOnly.performClick();
			assertEquals("Name:  Only in the Pro version ", main.nameText.getText().toString());
		}
		// The joystick shows its own layout, hides the sensor layout and toasts the Pro notice.
		main.joysButton.performClick();
		assertEquals(View.VISIBLE, main.joysLayout.getVisibility());
		assertEquals(View.INVISIBLE, main.sensorLayout.getVisibility());
		assertEquals("Only in the Pro version", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void touchPadShowsTheTouchAndResetsOnRelease() {
		Phone.setUp(Phone.SENSORS);
		Main main = start();
		main.touchButton.performClick();
		assertEquals(View.VISIBLE, main.touchText.getVisibility());
		assertEquals(View.INVISIBLE, main.mainLayout.getVisibility());
		// Coordinates truncate (120.7 to 120 and 45.2 to 45) and are shown over the touch view's
		// width and height; releasing restores the prompt.
		main.touchText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120.7f, 45.2f, 0));
		assertEquals("Touching X= 120/" + main.touchText.getWidth() + " Y= 45/" + main.touchText.getHeight(),
				main.touchText.getText().toString());
		main.touchText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120.7f, 45.2f, 0));
		assertEquals("Touch here", main.touchText.getText().toString());
		// The same button toggles the touch pad off and the main layout back on.
		main.touchButton.performClick();
		assertEquals(View.INVISIBLE, main.touchText.getVisibility());
		assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
	}

	@Test
	public void menuAndButtonsOpenScreensAndStoreLinks() {
		Phone.setUp(Phone.SENSORS);
		Main main = start();
		// Menu item 1 opens About, and item 2 opens Configs, as does the config button.
		shadowOf(main).clickMenuItem(1);
		assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(2);
		assertEquals(Configs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.configButton.performClick();
		assertEquals(Configs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		main.classifyButton.performClick();
		// With no activity checks yet, the market URIs are started as they are.
		assertEquals("market://details?id=com.landeto.androviewbluetooth", startedUri(main));
		main.buyProButton.performClick();
		assertEquals("market://details?id=com.landeto.androviewbluetoothpro", startedUri(main));
		// Without a store app, only the web pages resolve.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The enable request is registered so the later startActivityForResult still resolves once
		// checks are on.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(enable, new ResolveInfo());
		for (String app : new String[] { "androviewbluetooth", "androviewbluetoothpro" }) {
			shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=com.landeto." + app)), new ResolveInfo());
		}
		// The market intents now fail to resolve, so both buttons must open the web store pages.
		main.classifyButton.performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.landeto.androviewbluetooth", startedUri(main));
		main.buyProButton.performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.landeto.androviewbluetoothpro", startedUri(main));

		main.startActivityForResult(enable, 0);
		// A cancelled result for the enable request makes Main finish.
		shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
	}
}
