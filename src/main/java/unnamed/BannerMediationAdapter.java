/*
 * Extends MediationAdapter with one banner request that takes a listener, an activity, typed
 * server parameters, an ad size, the AdConfig and typed extras.
 */
package unnamed;

import android.app.Activity;

public interface BannerMediationAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void requestBannerAd(BannerListener bannerListener, Activity activity, SERVER_PARAMETERS serverParameters, com.google.ads.g adSize, AdConfig adConfig, ADDITIONAL_PARAMETERS additionalParameters);
}
