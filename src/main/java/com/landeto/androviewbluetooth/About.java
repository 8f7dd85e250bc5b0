package com.landeto.androviewbluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class About extends Activity implements View.OnClickListener {

	Button facebookButton, gplusButton, linkedinButton, siteButton, gplayButton;
	TextView versionText;

	public void initViews() {
		facebookButton = (Button) findViewById(R.id.facebookBt);
		facebookButton.setOnClickListener(this);
		gplusButton = (Button) findViewById(R.id.gplusBt);
		gplusButton.setOnClickListener(this);
		linkedinButton = (Button) findViewById(R.id.linkedinBt);
		linkedinButton.setOnClickListener(this);
		gplayButton = (Button) findViewById(R.id.gplayBt);
		gplayButton.setOnClickListener(this);
		siteButton = (Button) findViewById(R.id.siteBt);
		siteButton.setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.version);

		PackageInfo pInfo = null;
		try {
			pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionStr = pInfo.versionName.toString();
		// The end year comes from the device clock when the screen is built, and Html.fromHtml
		// turns the h3, p and br tags into styled text for the TextView.
		String copyRights = "<h3>AndroView Bluetooth Free v" + versionStr + "</h3><p>© Copyright 2012-" + Calendar.getInstance().get(Calendar.YEAR) + " - Sam Example<br/>" + getString(R.string.rights) + "</p>";
		versionText.setText(Html.fromHtml(copyRights));
	}

	@Override
	public void onClick(View v) {
		// url stays empty unless one of the four link buttons matched, and the length check below
		// relies on that to skip starting a view intent.
		String url = new String("");
		if (v.getId() == facebookButton.getId())
			url = "http://www.facebook.com/samexample";
		if (v.getId() == gplusButton.getId())
			url = "https://plus.google.com/+SamExample";
		if (v.getId() == linkedinButton.getId())
			url = "http://www.linkedin.com/in/samexample";
		if (v.getId() == siteButton.getId())
			url = "http://www.samexample.example";
		if (url.length() > 5) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		}

		if (v.getId() == gplayButton.getId()) {
			try {
				// Tries the store app's market scheme first; if no activity handles it, the same
				// developer page is opened as a web address instead.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sam+Example"));
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sam+Example"));
				startActivity(i);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
