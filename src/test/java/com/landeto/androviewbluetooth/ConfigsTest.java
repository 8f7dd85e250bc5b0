/*
 * Robolectric tests of the Configs screen and its preferences file conf. The first test generates
 * a link and checks it equals urlLinks[selectedUrlIndex] and is saved as urlid. It then opens a
 * second Configs that reads the same preferences and shows the saved link with Generate hidden;
 * that screen's download button starts an ACTION_VIEW for the link. The other tests check the
 * fallback for a bad saved index and the install-shortcut broadcast.
 */
package com.landeto.androviewbluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigsTest {

	@Test
	public void generateShowsAndSavesALinkThatDownloadOpensAndReopeningRestores() {
		Configs configs = Robolectric.setupActivity(Configs.class);
		assertEquals(View.INVISIBLE, configs.linkField.getVisibility());
		configs.generateButton.performClick();
		String link = configs.linkField.getText().toString();
		assertEquals(configs.urlLinks[configs.selectedUrlIndex], link);
		assertEquals(View.VISIBLE, configs.downloadButton.getVisibility());
		assertEquals(Integer.toString(configs.selectedUrlIndex),
				configs.getSharedPreferences("conf", Context.MODE_PRIVATE).getString("urlid", null));

		// The preferences persist within the test, so this instance starts from the saved gen and
		// urlid values.
		Configs reopened = Robolectric.setupActivity(Configs.class);
		assertEquals(View.INVISIBLE, reopened.generateButton.getVisibility());
		assertEquals(link, reopened.linkField.getText().toString());
		reopened.downloadButton.performClick();
		Intent opened = shadowOf(reopened).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(link, opened.getDataString());
	}

	@Test
	public void badSavedIndexFallsBackToGenerate() {
		// Index 9 is one the test expects Configs to reject, so the screen falls back to its
		// ungenerated state with Generate shown and the link and download button hidden.
		RuntimeEnvironment.getApplication().getSharedPreferences("conf", Context.MODE_PRIVATE).edit().putString("gen", "true")
				.putString("urlid", "9").commit();
		Configs configs = Robolectric.setupActivity(Configs.class);
		assertEquals(View.VISIBLE, configs.generateButton.getVisibility());
		assertEquals(View.INVISIBLE, configs.downloadButton.getVisibility());
		assertEquals(View.INVISIBLE, configs.linkField.getVisibility());
	}

	@Test
	public void shortcutRadioAsksTheLauncherForAShortcutToMain() {
		Configs configs = Robolectric.setupActivity(Configs.class);
		// Checking the radio alone must send exactly one broadcast, whose shortcut intent targets
		// Main and which carries an icon resource.
		configs.newShortcutRadio.setChecked(true);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
		Intent shortcut = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Main.class.getName(), shortcut.getComponent().getClassName());
		assertTrue(sent.get(0).hasExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
	}
}
