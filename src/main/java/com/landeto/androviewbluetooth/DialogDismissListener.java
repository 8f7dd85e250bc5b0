/*
 * Closes the dialog it was given on any click, then sets Main's adShown flag to false.
 */
package com.landeto.androviewbluetooth;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final Dialog dialog;
	final Main main;
	
	DialogDismissListener(Main main, Dialog dialog) {
	this.main = main;
	this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	dialog.dismiss();
	main.adShown = false;
	}

}
