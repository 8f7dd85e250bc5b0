/*
 * Holds an ad type, a testing flag and an availability flag; availability is true when no context
 * is given, otherwise it is the result of adType.b(context).
 */
package unnamed;

import android.content.Context;

public class AdConfig {
    private com.google.ads.d adType;
    private boolean available;
    private boolean testing;

    public AdConfig(com.google.ads.d adType, Context context, boolean testing) {
        this.adType = adType;
        this.testing = testing;
        if (context == null) {
            this.available = true;
        } else {
            this.available = adType.b(context);
        }
    }
}
