/*
 * Runs the app's main screen. It reads the accelerometer, proximity, orientation and gyroscope
 * sensors, shows their readings and details on switchable layouts, tracks touches on a touch pad
 * view, and sends the data over Bluetooth as one text frame. Sensor and touch callbacks only
 * update the display strings and the letter-tagged frame segments. sendState then copies the
 * current screen's string into the values view and, while connected is true, writes the joined
 * segments through btConnection. onCreate sets the layout and preferences before initViews, which
 * finds the views, builds the connection and registers the listeners; the connected flag and the
 * "cache" preferences tie the connect, disconnect and dialog flows together.
 */
package com.landeto.androviewbluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import unnamed.BluetoothConnectException;
import unnamed.DeviceNotFoundException;
import unnamed.BluetoothConnection;
import unnamed.NotConnectedException;
import unnamed.BluetoothDisabledException;
import unnamed.NoAdapterException;

/**
 * Serves as the listener for sensor events, for clicks on every button registered in initViews,
 * and for touches on the touch pad view, so each callback dispatches by sensor type or by
 * comparing the view reference.
 */
public class Main extends Activity implements SensorEventListener, View.OnClickListener, View.OnTouchListener {

	RelativeLayout joysLayout;
	RelativeLayout sensorLayout;
	RelativeLayout mainLayout;
	/**
	 * The four managers each hold the result of getSystemService(SENSOR_SERVICE), so unregistering
	 * through any one of them drops this listener from every sensor.
	 */
	SensorManager accelManager;
	SensorManager proxiManager;
	SensorManager orienManager;
	SensorManager gyrosManager;
	TextView nameText;
	TextView vendorText;
	TextView versionText;
	TextView powerText;
	TextView maxRangeText;
	TextView resolutionText;
	TextView valuesText;
	/**
	 * The "cache" preferences file; it holds the last connected device name under "nbt" and is
	 * also read for the "aviso1Ok" warning key.
	 */
	SharedPreferences prefs;
	Dialog connectDialog;
	Button dialogCancelButton;
	Button dialogConnectButton;
	EditText deviceNameEdit;
	/**
	 * Name passed to btConnection.connect; it has to be set before connect() runs.
	 */
	String deviceName;
	/**
	 * Stays null when the device has no Bluetooth adapter, because construction in initViews
	 * throws and only a toast follows.
	 */
	BluetoothConnection btConnection;
	Dialog warningDialog;
	Button warningDownButton;
	Button warningOkButton;
	Handler handler;
	Button touchButton;
	SharedPreferences.Editor editor;
	Button connectButton;
	TextView touchText;
	ImageView helpImage;
	Button joysButton;
	Button configButton;
	Button accelButton;
	Button orienButton;
	Button lightButton;
	Button pressButton;
	Button proxiButton;
	Button magnetButton;
	Button gyrosButton;
	Button classifyButton;
	Button buyProButton;
	/**
	 * True only after connect() sees btConnection.isConnected(); sendState writes frames only
	 * while it is set, and every disconnect path clears it.
	 */
	boolean connected = false;
	/**
	 * Display strings, one per sensor screen; onSensorChanged fills them and showScreen or
	 * sendState copies the current one into valuesText.
	 */
	String accelText = " "; // Aceleerometro
	String lightText = " ";
	String orienText = " "; // Orientacion IDEM Magnetometro
	String magnetText = " ";
	String pressText = " "; // Barometro
	String proxiText = " ";
	String gyrosText = " ";
	/**
	 * Frame segments, each a letter tag followed by a value, in the order sendState joins them.
	 * With no readings yet the frame is "a0b0c0d0e0f0g0h0i0j0k0l0m0n0o0p0q0r0s0t0u0v0w0x0y0".
	 */
	String accelCodeHead = "a0b0c0"; // Reservado Aceleerometro
	String lightCode = "d0e0"; // Reservado Luz
	String magnetCode = "f0g0h0"; // Reservado Magnetometro
	String orienCode = "i0j0k0l0"; // Idem Magnetometro
	String pressCode = "m0n0"; // Reservado Barometro
	String proxiCode = "o0p0"; // Reservado Proximidad
	String gyrosCode = "q0r0s0"; // Reservado Giroscopo
	String touchCode = "t0u0v0w0"; // Touch
	String accelCodeTail = "x0y0"; // Reservado Aceleerometro
	/**
	 * Suffix pieces appended only by disconnect(), so the last frame of a session ends with
	 * "z0A0B0C".
	 */
	String closeCodeA = "z0";
	String closeCodeB = "A0";
	String closeCodeC = "B0C";
	/**
	 * Key of the visible screen, one of "main", "joys", "touch", "accel", "light", "magnet",
	 * "proxi", "orien", "gyros" or "press"; sendState uses it to pick which text to refresh.
	 */
	String currentScreen = "main";
	String unusedText = " ";
	/**
	 * Service UUID handed to the BluetoothConnection constructor.
	 */
	String bluetoothUuid = "2076b461-6001-4659-2241-225576cA6bd7";
	/**
	 * Scratch values for building the accelerometer tail segment; see onSensorChanged for a worked
	 * example.
	 */
	int zInt = 0; // Variables auxiliares z aceleerometro
	int zTenths = 0; // z x 10
	int zRemainder = 0;
	int xSign = 0; // signo de x
	int unusedCount = 0;
	/**
	 * Seconds shown on the ad dialog's close button; showAdDialog resets it to 5 each time it
	 * opens the dialog.
	 */
	int adCountdown = 5; // Cuenta atras para continuar
	int adRefreshInterval = 3600;
	boolean adShown = false;
	/**
	 * Created at field initialization with this activity, then posted by onCreate and removed
	 * again in onDestroy.
	 */
	private Runnable refreshTask = new MainPollRunnable(this);

	/**
	 * Uses the first accelerometer in the list, delivered at game rate. The button is hidden when
	 * there is no accelerometer or registration fails, so the user cannot open a screen whose
	 * details lookup needs the sensor.
	 */
	private void registerAccelListener() {
		accelManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (accelManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() == 0) {
			accelButton.setVisibility(Button.INVISIBLE);
		} else {
			Sensor accelSensor = accelManager.getSensorList(
					Sensor.TYPE_ACCELEROMETER).get(0);
			if (!accelManager.registerListener(this, accelSensor,
					SensorManager.SENSOR_DELAY_GAME)) {
				accelButton.setVisibility(Button.INVISIBLE);
			}
		}
	}

	/**
	 * Same pattern as the accelerometer: the first proximity sensor is registered, and the proxi
	 * button is hidden if there is none or registration fails.
	 */
	private void registerProxiListener() {
		proxiManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (proxiManager.getSensorList(Sensor.TYPE_PROXIMITY).size() == 0) {
			proxiButton.setVisibility(Button.INVISIBLE);
		} else {
			Sensor proxiSensor = proxiManager.getSensorList(
					Sensor.TYPE_PROXIMITY).get(0);
			if (!proxiManager.registerListener(this, proxiSensor,
					SensorManager.SENSOR_DELAY_GAME)) {
				proxiButton.setVisibility(Button.INVISIBLE);
			}
		}
	}

	/**
	 * Registers the first orientation sensor. Its events fill orienText and the f/g/h frame
	 * segment.
	 */
	private void registerOrienListener() {
		orienManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (orienManager.getSensorList(Sensor.TYPE_ORIENTATION).size() == 0) {
			orienButton.setVisibility(Button.INVISIBLE);
		} else {
			Sensor orienSensor = orienManager.getSensorList(
					Sensor.TYPE_ORIENTATION).get(0);
			if (!orienManager.registerListener(this, orienSensor,
					SensorManager.SENSOR_DELAY_GAME)) {
				orienButton.setVisibility(Button.INVISIBLE);
			}
		}
	}

	/**
	 * Registers the first gyroscope, hiding gyrosButton when the device has none or the listener
	 * cannot be added.
	 */
	private void registerGyrosListener() {
		gyrosManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (gyrosManager.getSensorList(Sensor.TYPE_GYROSCOPE).size() == 0) {
			gyrosButton.setVisibility(Button.INVISIBLE);
		} else {
			Sensor gyrosSensor = gyrosManager.getSensorList(
					Sensor.TYPE_GYROSCOPE).get(0);
			if (!gyrosManager.registerListener(this, gyrosSensor,
					SensorManager.SENSOR_DELAY_GAME)) {
				gyrosButton.setVisibility(Button.INVISIBLE);
			}
		}
	}

	/**
	 * Requires setContentView to have run, since every view comes from findViewById. Buttons are
	 * looked up before the register methods run because those methods may hide them.
	 */
	public void initViews() {
		// Keeps the display on while this window is shown, so the sensor stream does not stop when
		// the screen would time out.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		sensorLayout = (RelativeLayout) findViewById(R.id.sensorlayout);
		joysLayout = (RelativeLayout) findViewById(R.id.joyslayout);
		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
		helpImage = (ImageView) findViewById(R.id.imageHelp);
		// Picks the help image by the localized idioma string; any language other than en, es or
		// pt keeps whatever image the layout sets.
		if (getResources().getString(R.string.idioma).equals("en")) {
			helpImage.setImageResource(R.drawable.helpen);
		}
		if (getResources().getString(R.string.idioma).equals("es")) {
			helpImage.setImageResource(R.drawable.helpes);
		}
		if (getResources().getString(R.string.idioma).equals("pt")) {
			helpImage.setImageResource(R.drawable.helppt);
		}
		nameText = (TextView) findViewById(R.id.nameText);
		nameText.setText(" ");
		vendorText = (TextView) findViewById(R.id.vendorText);
		vendorText.setText(" ");
		versionText = (TextView) findViewById(R.id.versionText);
		versionText.setText(" ");
		powerText = (TextView) findViewById(R.id.powerText);
		powerText.setText(" ");
		maxRangeText = (TextView) findViewById(R.id.maxRangeText);
		maxRangeText.setText(" ");
		resolutionText = (TextView) findViewById(R.id.resolutionText);
		resolutionText.setText(" ");
		valuesText = (TextView) findViewById(R.id.valuesText);
		valuesText.setText(" ");
		connectButton = (Button) findViewById(R.id.conectarBt);
		connectButton.setOnClickListener(this);
		classifyButton = (Button) findViewById(R.id.classificarBt);
		classifyButton.setOnClickListener(this);
		buyProButton = (Button) findViewById(R.id.buyPro);
		buyProButton.setOnClickListener(this);
		pressButton = (Button) findViewById(R.id.pressbt);
		pressButton.setOnClickListener(this);
		lightButton = (Button) findViewById(R.id.lightbt);
		lightButton.setOnClickListener(this);
		joysButton = (Button) findViewById(R.id.joysbt);
		joysButton.setOnClickListener(this);
		configButton = (Button) findViewById(R.id.configbt);
		configButton.setOnClickListener(this);
		accelButton = (Button) findViewById(R.id.accelbt);
		accelButton.setOnClickListener(this);
		gyrosButton = (Button) findViewById(R.id.gyrosbt);
		gyrosButton.setOnClickListener(this);
		proxiButton = (Button) findViewById(R.id.proxibt);
		proxiButton.setOnClickListener(this);
		orienButton = (Button) findViewById(R.id.orienbt);
		orienButton.setOnClickListener(this);
		magnetButton = (Button) findViewById(R.id.magnetbt);
		magnetButton.setOnClickListener(this);
		touchButton = (Button) findViewById(R.id.touchbt);
		touchButton.setOnClickListener(this);
		touchText = (TextView) findViewById(R.id.touch);
		touchText.setOnTouchListener(this);
		touchText.setText(getResources().getString(R.string.main_touch)
				.toString());
		// On NoAdapterException only a toast is shown and btConnection stays null, which connect()
		// later tolerates through its catch-all and null check.
		try {
			btConnection = new BluetoothConnection(bluetoothUuid);
		} catch (NoAdapterException ex) {
			Toast.makeText(
					getBaseContext(),
					getResources().getString(R.string.main_nobluetooth)
							.toString(), Toast.LENGTH_SHORT).show();
		}
		registerAccelListener();
		registerProxiListener();
		registerOrienListener();
		registerGyrosListener();
		// The warning dialog is shown until an "aviso1Ok" entry exists in the "cache" preferences;
		// a null lookup means it was never stored.
		final String warning = getSharedPreferences("cache", MODE_PRIVATE).getString("aviso1Ok", null);
		if (warning == null) {
			showWarningDialog();
		}
	}

	/**
	 * Hides every layout first, so exactly one of main, joystick, touch pad or sensor layout stays
	 * visible. An unknown id leaves all four hidden but still becomes currentScreen.
	 */
	public void showScreen(String screenId) {
		hideScreens();
		currentScreen = screenId;
		if (screenId.equals("main")) {
			mainLayout.setVisibility(View.VISIBLE);
		}
		if (screenId.equals("joys")) {
			joysLayout.setVisibility(View.VISIBLE);
		}
		if (screenId.equals("touch")) {
			touchText.setVisibility(View.VISIBLE);
		}
		// Sensor screens share one layout and differ only in the text written into its seven
		// views. Details come from getDefaultSensor, which expects the matching sensor to exist;
		// its button stays hidden otherwise.
		if (screenId.equals("accel")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getName() + " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getVendor() + " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getVersion() + " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getPower() + " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getMaximumRange() + " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
							.getResolution() + " ");
			valuesText.setText(accelText);
		}
		// The light, magnet and pressure screens show the onlypro string in every detail field
		// instead of reading any sensor.
		if (screenId.equals("light")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			valuesText.setText(lightText);
		}
		if (screenId.equals("magnet")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			valuesText.setText(magnetText);
		}
		if (screenId.equals("proxi")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getName() + " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getVendor() + " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getVersion() + " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getPower() + " ");
			// Only the proximity maximum range gets a " cm" unit; the other screens append a plain
			// space.
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getMaximumRange() + " cm");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
							.getResolution() + " ");
			valuesText.setText(proxiText);
		}
		if (screenId.equals("orien")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getName() + " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getVendor() + " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getVersion() + " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getPower() + " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getMaximumRange() + " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ orienManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
							.getResolution() + " ");
			valuesText.setText(orienText);
		}
		if (screenId.equals("gyros")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getName() + " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getVendor() + " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getVersion() + " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getPower() + " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getMaximumRange() + " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ gyrosManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
							.getResolution() + " ");
			valuesText.setText(gyrosText);
		}
		if (screenId.equals("press")) {
			sensorLayout.setVisibility(View.VISIBLE);
			nameText.setText(getResources()
					.getString(R.string.main_name).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			vendorText.setText(getResources()
					.getString(R.string.main_vendor).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			versionText.setText(getResources().getString(R.string.main_version)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			powerText.setText(getResources()
					.getString(R.string.main_power).toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			maxRangeText.setText(getResources().getString(R.string.main_maxrange)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			resolutionText.setText(getResources().getString(R.string.main_resolution)
					.toString()
					+ "  "
					+ getResources().getString(R.string.onlypro).toString()
					+ " ");
			valuesText.setText(pressText);
		}
	}

	/**
	 * Hides all four top-level views; callers then make one of them visible again.
	 */
	public void hideScreens() {
		joysLayout.setVisibility(View.INVISIBLE);
		mainLayout.setVisibility(View.INVISIBLE);
		sensorLayout.setVisibility(View.INVISIBLE);
		touchText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Unlike disconnect(), sends no closing frame and shows no toast; used when leaving for
	 * settings or when the activity stops.
	 */
	public void disconnectSilently() {
		if (connected) {
			closeConnection();
		}
		connected = false;
	}

	/**
	 * Refreshes the values view for the current sensor screen, then writes the full frame while
	 * connected. If the link has dropped, the write throws NotConnectedException and a toast is
	 * shown, but connected stays true.
	 */
	public void sendState() {
		if (currentScreen.equals("accel")) {
			valuesText.setText(accelText);
		}
		if (currentScreen.equals("light")) {
			valuesText.setText(lightText);
		}
		if (currentScreen.equals("magnet")) {
			valuesText.setText(magnetText);
		}
		if (currentScreen.equals("proxi")) {
			valuesText.setText(proxiText);
		}
		if (currentScreen.equals("orien")) {
			valuesText.setText(orienText);
		}
		if (currentScreen.equals("gyros")) {
			valuesText.setText(gyrosText);
		}
		if (currentScreen.equals("press")) {
			valuesText.setText(pressText);
		}
		if (connected) {
			// Segment order is fixed: accelerometer head, light, orientation (f/g/h), magnet-named
			// i..l segment, pressure, proximity, gyroscope, touch, accelerometer tail.
			final String frame = accelCodeHead + lightCode + magnetCode
					+ orienCode + pressCode + proxiCode + gyrosCode
					+ touchCode + accelCodeTail;
			try {
				btConnection.write(frame);
			} catch (NotConnectedException ex) {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.main_noconnected),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds a new dialog on each call and pre-fills the device name saved under "nbt" by the last
	 * successful connect.
	 */
	public void showConnectDialog() {
		connectDialog = new Dialog(this);
		connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		connectDialog.setContentView(R.layout.connectdialog);
		deviceNameEdit = (EditText) connectDialog
				.findViewById(R.id.nameDevice);
		final String savedName = prefs.getString("nbt", null);
		if (savedName != null) {
			deviceNameEdit.setText(savedName);
		}
		dialogCancelButton = (Button) connectDialog.findViewById(R.id.cancelBt);
		dialogCancelButton.setOnClickListener(new ConnectDialogCancelListener(this));
		dialogConnectButton = (Button) connectDialog
				.findViewById(R.id.connectBtDialog);
		dialogConnectButton.setOnClickListener(new MainSaveDialogListener(this));
		connectDialog.show();
	}

	/**
	 * Clears connected before writing, then sends one last frame with the z0A0B0C suffix so the
	 * receiver can tell the session is ending, and finally closes the link.
	 */
	public void disconnect() {
		if (connected) {
			connected = false;
			final String frame = accelCodeHead + lightCode + magnetCode
					+ orienCode + pressCode + proxiCode + gyrosCode
					+ touchCode + accelCodeTail + closeCodeA + closeCodeB
					+ closeCodeC;
			try {
				btConnection.write(frame);
			} catch (NotConnectedException ex) {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.main_noconnected),
						Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(
					getBaseContext(),
					getResources().getString(R.string.main_disconnected)
							.toString(), Toast.LENGTH_SHORT).show();
			closeConnection();
		}
	}

	/**
	 * Starts the system Bluetooth enable request and then finishes this activity, so the app has
	 * to be opened again after Bluetooth is turned on.
	 */
	public void requestEnableBluetooth() {
		Toast.makeText(getBaseContext(),
				getResources().getString(R.string.main_activebluetooth).toString(),
				Toast.LENGTH_SHORT).show();
		if (!btConnection.isBluetoothEnabled()) {
			final Intent enableBT = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBT, 0);
			finish();
		}
	}

	/**
	 * Drops any existing link first, then connects to deviceName. Exceptions are matched by exact
	 * class, so a subclass of any listed exception falls through to the generic failure toast
	 * only.
	 */
	public void connect() {
		if (connected == true) {
			try {
				btConnection.disconnect();
			} catch (Exception ex) {
			}
			connected = false;
		}
		try {
			btConnection.connect(deviceName);
		} catch (Exception ex) {
			if (ex.getClass() == BluetoothConnectException.class) {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.main_errorbluetooth)
								.toString(), Toast.LENGTH_SHORT).show();
			} else if (ex.getClass() == DeviceNotFoundException.class) {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.main_notfoundbluetooth)
								.toString(), Toast.LENGTH_SHORT).show();
			} else if (ex.getClass() == BluetoothDisabledException.class) {
				requestEnableBluetooth();
			} else if (ex.getClass() == NoAdapterException.class) {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.main_nobluetooth)
								.toString(), Toast.LENGTH_SHORT).show();
			}
		}
		// Success is judged by the connection state after the attempt, not by whether connect
		// threw.
		if (btConnection != null && btConnection.isConnected()) {
			Toast.makeText(
					getBaseContext(),
					"Connected with "
							+ btConnection.getDevice().getName().toString(),
					Toast.LENGTH_SHORT).show();
			connected = true;
		}
		if (connected == true) {
			// Saves the connected device's name so the next connect dialog starts pre-filled with
			// it.
			editor.putString("nbt", btConnection.getDevice().getName());
			editor.commit();
			connectButton.setText(getResources()
					.getString(R.string.main_connectedwith).toString()
					+ "  " + btConnection.getDevice().getName());
		} else {
			Toast.makeText(
					getBaseContext(),
					getResources().getString(R.string.main_errorbluetooth).toString(),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Errors from the disconnect call are ignored so the label and flag are always reset.
	 */
	void closeConnection() {
		try {
			btConnection.disconnect();
		} catch (Exception ex) {
		}
		connectButton.setText(getResources().getString(R.string.main_connect)
				.toString());
		connected = false;
	}

	/**
	 * Its download button opens the settings listener and its OK button dismisses the dialog; the
	 * listener classes take this activity.
	 */
	public void showWarningDialog() {
		warningDialog = new Dialog(this);
		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog.setContentView(R.layout.aviso1);
		warningDownButton = (Button) warningDialog
				.findViewById(R.id.aviso1Down);
		warningDownButton.setOnClickListener(new MainConfigsListener(this));
		warningOkButton = (Button) warningDialog.findViewById(R.id.aviso1Ok);
		warningOkButton
				.setOnClickListener(new WarningDialogDismissListener(this));
		warningDialog.show();

	}

	/**
	 * Opens a dialog that cannot be dismissed by back or outside taps; its only exit is the close
	 * button, which starts disabled with "5s" and is driven by CountdownRunnable through a new
	 * Handler.
	 */
	public void showAdDialog() { // mando a llamar el anuncio

		Dialog customDialog = new Dialog(this);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(R.layout.admob);

		// esto es el layout del anuncio
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.admob, null);

		// Replaces the content set just above with a separately inflated copy, so adLayout and the
		// close button are looked up in the view actually shown.
		customDialog.setContentView(customView);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		LinearLayout adLayout = (LinearLayout) customView
				.findViewById(R.id.adLayout);
		AdView adView = new AdView(this, AdSize.c,
				"ca-app-pub-0000000000000000/0000000000");

		AdRequest request = new AdRequest();

		Set<String> keywords = new HashSet<String>();
		keywords.add("game");
		request.a(keywords);
		adLayout.addView(adView);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(request);

		customDialog.setCancelable(false);
		Button closeButton = (Button) customDialog.findViewById(R.id.Button01);
		closeButton.setText("5s");
		closeButton.setEnabled(false);
		adCountdown = 5;
		Handler countdownHandler = new Handler();
		CountdownRunnable countdownTask = new CountdownRunnable(this, closeButton,
				countdownHandler);
		closeButton.setOnClickListener(new DialogDismissListener(this, customDialog));

		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// esto muestra el diálogo
		customDialog.show();

		// Set only after show() returns; if anything before it throws, onCreate's catch sets
		// adShown to false instead.
		adShown = true;
		customDialog.getWindow().setAttributes(lp);
		customDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
		try {
			// The handler was created in this call, so nothing is pending yet; removing first
			// keeps at most one countdown tick queued.
			countdownHandler.removeCallbacks(countdownTask);
		} catch (Exception e) {
		}
		countdownHandler.postDelayed(countdownTask, 1000);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Any cancelled result, such as declining the Bluetooth enable request, closes the activity
	 * after a toast; request codes are not checked.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED) {
			Toast.makeText(getBaseContext(),
					getResources().getString(R.string.main_activebluetooth).toString(),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == connectButton) {
			if (connected == true) {
				disconnect();
			} else {
				showConnectDialog();
			}
		}
		// Toggles the touch pad: if it is hidden, show it; otherwise return to the main screen.
		if (v == touchButton) {
			if (touchText.getVisibility() == View.INVISIBLE) {
				showScreen("touch");
			} else {
				showScreen("main");
			}
		}
		// Disconnects without the closing frame because the settings screen takes over the
		// foreground.
		if (v == configButton) {
			final Intent intent = new Intent(this, Configs.class);
			startActivity(intent);
			disconnectSilently();
		}
		if (v == accelButton) {
			showScreen("accel");
		}
		if (v == orienButton) {
			showScreen("orien");
		}
		if (v == magnetButton) {
			showScreen("magnet");
		}
		if (v == gyrosButton) {
			showScreen("gyros");
		}
		if (v == proxiButton) {
			showScreen("proxi");
		}
		if (v == pressButton) {
			showScreen("press");
		}
		if (v == lightButton) {
			showScreen("light");
		}
		// The joystick layout is shown, but a toast notes that the feature is limited.
		if (v == joysButton) {
			showScreen("joys");
			Toast.makeText(getBaseContext(),
					getResources().getString(R.string.onlypro).toString(),
					Toast.LENGTH_SHORT).show();
		}
		// Tries the store app's market scheme first; when no app handles it,
		// ActivityNotFoundException triggers the web page fallback.
		if (v == classifyButton) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.landeto.androviewbluetooth")));
			} catch (ActivityNotFoundException ane) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.landeto.androviewbluetooth")));
			}
		}
		if (v == buyProButton) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.landeto.androviewbluetoothpro")));
			} catch (ActivityNotFoundException ane) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.landeto.androviewbluetoothpro")));
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		prefs = getSharedPreferences("cache", MODE_PRIVATE);
		editor = prefs.edit();
		initViews();
		showScreen("main");
		handler = new Handler();
		try {
			handler.removeCallbacks(refreshTask);
		} catch (Exception e) {
		}
		handler.post(refreshTask);
		try {
			showAdDialog();// si ad no esta mas no se muestra
		} catch (Exception e) {
			adShown = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu options) {
		// Menu item ids 1 and 2 are the ones onOptionsItemSelected checks; other ids go to the
		// superclass.
		options.add(1, 1, 0, R.string.main_about);
		options.add(1, 2, 0, R.string.main_config);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == 1) {
			final Intent intent = new Intent(this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			final Intent intent = new Intent(this, Configs.class);
			startActivity(intent);
			disconnectSilently();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Converts readings to display text and frame segments by truncating toward zero. Any
	 * exception, for example from a short values array, is swallowed so one bad event cannot stop
	 * the stream.
	 */
	public void onSensorChanged(SensorEvent event) {
		try {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelText = "X:  " + (int) event.values[0] + "  Y:  "
						+ (int) event.values[1] + "  Z:  "
						+ (int) event.values[2];
				// For values (3.7, -1.2, 9.8) the head becomes "a3b-1c9".
				accelCodeHead = "a" + (int) event.values[0] + "b"
						+ (int) event.values[1] + "c" + (int) event.values[2];
				xSign = 1;
				// Sign is taken from x times ten truncated, so x = -0.05 gives (int)(-0.5) = 0 and
				// a sign of 1.
				if ((int) (event.values[0] * 10) < 0) {
					xSign = -1;
				} else {
					xSign = 1;
				}
				zInt = (int) event.values[2];
				zTenths = (int) (event.values[2] * 10);
				zRemainder = 0;
				// The remainder is the first decimal digit of z with z's sign. z = 9.8 gives 98 -
				// 90 = 8, so the tail is "x1y8z"; z = -2.37 gives -23 - (-20) = -3; z = 0.45 gives
				// 4 from the else branch.
				if (zInt != 0) {
					zRemainder = zTenths - (zInt * 10);
				} else {
					zRemainder = zTenths;
				}
				accelCodeTail = "x" + xSign + "y" + zRemainder + "z";
			}
			if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
				lightText = getResources().getString(R.string.onlypro).toString();
				lightCode = "d0e0";
			}
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magnetText = getResources().getString(R.string.onlypro).toString();
				orienCode = "i0j0k0l0";
			}
			// Segment carries the reading and the sensor's maximum range, both truncated; a 5.0
			// reading with an 8.0 range gives "o5p8".
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				proxiText = getResources().getString(R.string.main_readed) + "  "
						+ event.values[0] + " cm";
				proxiCode = "o" + (int) event.values[0] + "p"
						+ (int) proxiManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
								.getMaximumRange();

			}
			// Orientation readings fill the f/g/h segment of the frame.
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
				orienText = "X:  " + (int) event.values[0] + "  Y:  "
						+ (int) event.values[1] + "  Z:  "
						+ (int) event.values[2];
				magnetCode = "f" + (int) event.values[0] + "g" + (int) event.values[1]
						+ "h" + (int) event.values[2];
			}
			if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
				gyrosText = "X:  " + (int) event.values[0] + "  Y:  "
						+ (int) event.values[1] + "  Z:  "
						+ (int) event.values[2];
				gyrosCode = "q" + (int) event.values[0] + "r" + (int) event.values[1]
						+ "s" + (int) event.values[2];
			}
			if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
				pressText = getResources().getString(R.string.onlypro).toString();
				pressCode = "m0n0";
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Any stop, including the app going to the background, drops the Bluetooth link without
	 * sending the closing frame.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		disconnectSilently();
	}

	/**
	 * Drops the sensor listeners and the 50 ms poll that onCreate started. The four sensor managers
	 * are the same service, so one call drops every listener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		accelManager.unregisterListener(this);
		handler.removeCallbacks(refreshTask);
	}

	/*
	 * aqui es touch view
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motion) {

		if ((motion.getX() <= touchText.getWidth()) && motion.getY() >= 0
				&& touchText.getVisibility() == View.VISIBLE) {
			final String label = getResources().getString(R.string.main_touchin)
					+ " X= " + (int) motion.getX() + "/" + touchText.getWidth()
					+ " Y= " + (int) motion.getY() + "/" + touchText.getHeight();
			touchText.setText(label);
			touchCode = "t" + (int) motion.getX() + "u" + (int) motion.getY()
					+ "v" + touchText.getWidth() + "w" + touchText.getHeight();
		} else {
			touchText.setText(getResources().getString(R.string.main_touch)
					.toString());
		}
		if (motion.getAction() == MotionEvent.ACTION_UP) {
			touchText.setText(getResources().getString(R.string.main_touch)
					.toString());
		}

		return true;
	}

}
