/*
 * Settings screen that offers a home-screen shortcut and a one-time generated link. initViews
 * reads the private "conf" preferences. If "gen" is "true", it restores the saved "urlid" index,
 * shows the download button, password field and link, and hides the generate button; otherwise, or
 * if reading fails, only the generate button shows. GenerateClickListener and
 * DownloadClickListener receive this activity and work on its view fields and selectedUrlIndex.
 * Checking the shortcut radio broadcasts a launcher request for a shortcut to Main.
 */
package com.landeto.androviewbluetooth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

public class Configs extends Activity implements CompoundButton.OnCheckedChangeListener {

	RadioButton newShortcutRadio;
	EditText premiumPasswordField;
	EditText linkField;
	Button generateButton, downloadButton;
	/**
	 * Indexed by selectedUrlIndex and the saved "urlid" value.
	 */
	String[] urlLinks = { "http://goo.gl/oMIYQh", "http://goo.gl/oMIYQh", "http://goo.gl/oMIYQh", "http://goo.gl/oMIYQh", "http://goo.gl/oMIYQh" };
	int selectedUrlIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);
		initViews();
	}

	public void initViews() {

		SharedPreferences conf = getSharedPreferences("conf", MODE_PRIVATE);
		newShortcutRadio = (RadioButton) findViewById(R.id.newshortcut);
		newShortcutRadio.setOnCheckedChangeListener(this);
		premiumPasswordField = (EditText) findViewById(R.id.passwordpremium);
		linkField = (EditText) findViewById(R.id.linkEditText);
		downloadButton = (Button) findViewById(R.id.configDownload);
		generateButton = (Button) findViewById(R.id.buttonGerar);

		// A missing "gen" key returns null, so toString throws and the catch block shows the
		// ungenerated state; an unparsable "urlid" lands there too.
		try {
			String isGerado = conf.getString("gen", null).toString();

			if (isGerado.equals("true")) {
				generateButton.setVisibility(View.INVISIBLE);
				downloadButton.setVisibility(View.VISIBLE);
				premiumPasswordField.setVisibility(View.VISIBLE);
				String lastID = conf.getString("urlid", null);
				selectedUrlIndex = Integer.parseInt(lastID.toString());
				premiumPasswordField.setText(getResources().getString(R.string.onlypro).toString());
				linkField.setVisibility(View.VISIBLE);
				linkField.setText(urlLinks[Integer.parseInt(lastID)]);
			} else {
				downloadButton.setVisibility(View.INVISIBLE);
				premiumPasswordField.setVisibility(View.INVISIBLE);
				linkField.setVisibility(View.INVISIBLE);
				generateButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			downloadButton.setVisibility(View.INVISIBLE);
			premiumPasswordField.setVisibility(View.INVISIBLE);
			linkField.setVisibility(View.INVISIBLE);
			generateButton.setVisibility(View.VISIBLE);
		}

		// Listeners are attached after whichever branch ran, so both buttons work whichever one is
		// visible.
		generateButton.setOnClickListener(new GenerateClickListener(this));
		downloadButton.setOnClickListener(new DownloadClickListener(this));
	}

	public void createShortcut() throws ClassNotFoundException {
		// Main is loaded by name, hence the ClassNotFoundException that onCheckedChanged catches.
		Intent shortcut = new Intent(getApplicationContext(), Class.forName("com.landeto.androviewbluetooth.Main"));
		shortcut.setAction(Intent.ACTION_MAIN);
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "AndroView BT Free");
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher));
		// The request is sent as a broadcast; the shortcut starts Main with ACTION_MAIN under the
		// fixed label and the app icon.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the radio's own state, so unchecking does nothing and each change to checked sends
		// a new request.
		if (newShortcutRadio.isChecked()) {
			try {
				createShortcut();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

}
