/*
 * Closes Main's warning dialog only when the click came from its OK button; other views are
 * ignored.
 */
package com.landeto.androviewbluetooth;

import android.view.View;

class WarningDialogDismissListener implements View.OnClickListener {

	final Main main;

	WarningDialogDismissListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (v == main.warningOkButton) {
			main.warningDialog.dismiss();
		}

	}

}
