/*
 * Banner listener that only stores the bk it is constructed with.
 */
package com.google.ads;

class bo implements unnamed.BannerListener {
    private final bk a;

    public bo(bk a) {
        this.a = a;
    }
}
