/*
 * Click listener that starts an ACTION_VIEW activity for the entry of Configs.urlLinks chosen by
 * Configs.selectedUrlIndex.
 */
package com.landeto.androviewbluetooth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

	/**
	 * Read at click time, so a later change of selectedUrlIndex changes which link opens.
	 */
	final Configs configs;

	DownloadClickListener(Configs configs) {
		this.configs = configs;
	}

	@Override
	public void onClick(View v) {
		// Opens the link that Configs shows: the one Generate picked or initViews restored.
		configs.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configs.urlLinks[configs.selectedUrlIndex])));
	}
}
