package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's native banner, which is not served here: a load never
 * fills, so the banner stays empty.
 */
public class NativeBannerAd {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
