/*
 * On the warning dialog's download button, records that the warning was accepted, opens Configs,
 * disconnects quietly and closes the dialog.
 */
package com.landeto.androviewbluetooth;

import android.content.Intent;
import android.view.View;

class MainConfigsListener implements View.OnClickListener {

	final Main main;

	MainConfigsListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (v == main.warningDownButton) {
			main.editor.putString("aviso1Ok", "ok");
			main.editor.commit();
			main.startActivity(new Intent(main.getBaseContext(), Configs.class));
			main.disconnectSilently();
			main.warningDialog.dismiss();
		}

	}

}
