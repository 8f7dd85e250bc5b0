/*
 * Handles the generate button in Configs. It hides that button and shows the download button,
 * password field and link, then picks a random link index and saves it.
 */
package com.landeto.androviewbluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Random;

class GenerateClickListener implements View.OnClickListener {

	final Configs configs;

	GenerateClickListener(Configs configs) {
		this.configs = configs;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences conf = configs.getSharedPreferences("conf", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = conf.edit();
		configs.generateButton.setVisibility(View.INVISIBLE);
		configs.downloadButton.setVisibility(View.VISIBLE);
		configs.premiumPasswordField.setVisibility(View.VISIBLE);
		Random r = new Random();
		// nextInt(4) yields 0 to 3, so the saved and shown link is one of the first four entries.
		configs.selectedUrlIndex = r.nextInt(4);
		configs.premiumPasswordField.setText(configs.getResources().getString(R.string.onlypro).toString());
		editor.putString("gen", "true");
		editor.putString("urlid", Integer.toString(configs.selectedUrlIndex));
		// commit writes "gen" and "urlid" synchronously, and Configs.initViews restores this same
		// state on the next launch.
		editor.commit();
		configs.linkField.setVisibility(View.VISIBLE);
		configs.linkField.setText(configs.urlLinks[configs.selectedUrlIndex]);
	}
}
