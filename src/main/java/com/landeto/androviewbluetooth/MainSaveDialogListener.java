/*
 * On the connect button, copies the typed device name into Main.deviceName, calls connect, then
 * closes the connect dialog.
 */
package com.landeto.androviewbluetooth;

import android.view.View;

class MainSaveDialogListener implements View.OnClickListener {

	final Main main;

	MainSaveDialogListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (v == main.dialogConnectButton) {

			main.deviceName = main.deviceNameEdit.getText().toString();
			main.connect();
			main.connectDialog.dismiss();
		}
	}

}
