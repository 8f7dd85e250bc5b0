/*
 * Interstitial listener that only stores the bk it is constructed with.
 */
package com.google.ads;

class bp implements unnamed.InterstitialListener {
    private final bk a;

    bp(bk a) {
        this.a = a;
    }
}
