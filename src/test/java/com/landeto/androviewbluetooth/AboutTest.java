/*
 * Robolectric test that starts About and checks two things: that its version text holds the app
 * version and a year range ending at the current year, and which URI each social, site and store
 * button opens. The store button is checked twice. First no activity checks are made, so its
 * market URI is started as is. Then activity resolution is turned on with only the web store page
 * registered, and the same click must open that page instead.
 */
package com.landeto.androviewbluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Each call consumes one started activity, so every click is read exactly once, in order.
	 */
	private static String opened(About about, Button button) {
		button.performClick();
		return shadowOf(about).getNextStartedActivity().getDataString();
	}

	@Test
	public void showsVersionAndYearsAndOpensEachLink() {
		About about = Robolectric.setupActivity(About.class);
		String text = about.versionText.getText().toString();
		assertTrue(text, text.contains("AndroView Bluetooth Free v1.0"));
		assertTrue(text, text.contains("2012-" + Calendar.getInstance().get(Calendar.YEAR)));
		assertEquals("http://www.facebook.com/samexample", opened(about, about.facebookButton));
		assertEquals("https://plus.google.com/+SamExample", opened(about, about.gplusButton));
		assertEquals("http://www.linkedin.com/in/samexample", opened(about, about.linkedinButton));
		assertEquals("http://www.samexample.example", opened(about, about.siteButton));
		assertEquals("market://developer?id=Sam+Example", opened(about, about.gplayButton));

		String page = "https://play.google.com/store/apps/developer?id=Sam+Example";
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)),
				new ResolveInfo());
		assertEquals(page, opened(about, about.gplayButton));
	}
}
