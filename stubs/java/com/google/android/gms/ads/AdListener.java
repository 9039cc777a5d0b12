// Stand-in for Google Mobile Ads (play-services-ads) ad listener: every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
