/*
 * Extends MediationAdapter with one interstitial request that takes a listener, an activity, typed
 * server parameters, the AdConfig and typed extras, but no size.
 */
package unnamed;

import android.app.Activity;

public interface InterstitialMediationAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void requestInterstitialAd(InterstitialListener interstitialListener, Activity activity, SERVER_PARAMETERS serverParameters, AdConfig adConfig, ADDITIONAL_PARAMETERS additionalParameters);
}
