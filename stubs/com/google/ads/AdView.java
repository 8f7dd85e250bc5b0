// Stand-in for the ad SDK, which no registry serves here: only the members that this app calls.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		// There is no ad network here: no ad is loaded or shown.
	}
}
