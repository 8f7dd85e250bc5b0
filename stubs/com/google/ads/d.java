// Stand-in for the ad SDK, which no registry serves here: only the members that this app calls.
package com.google.ads;

import android.content.Context;

public interface d {
	boolean b(Context context);
}
