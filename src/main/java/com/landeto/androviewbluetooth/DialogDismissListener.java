package com.landeto.androviewbluetooth;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final Dialog d;
	final Main main;
	
	DialogDismissListener(Main main, Dialog d) {
	this.main = main;
	this.d = d;
	}

	@Override
	public void onClick(View arg0) {
	// Any click closes the dialog and clears main.adShown.
	d.dismiss();
	main.adShown = false;
	}

}
