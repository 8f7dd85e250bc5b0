/*
 * Closes Main's connect dialog when the click came from its cancel button; other views are
 * ignored.
 */
package com.landeto.androviewbluetooth;

import android.view.View;

class ConnectDialogCancelListener implements View.OnClickListener {

	final Main main;

	ConnectDialogCancelListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (v == main.dialogCancelButton) {
			main.connectDialog.dismiss();
		}

	}

}
