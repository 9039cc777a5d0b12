// Stand-in for Google Mobile Ads (play-services-ads), whose served versions need AndroidX: no ads
// are served. initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
