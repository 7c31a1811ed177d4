package com.velverel.multipalblander.lovephotoblander.model;

import android.content.Context;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

public class VelveRelBannerad {
    private static final String PLACEMENT_ID = "banner";
    private NativeBannerAd nativeBannerAd;

    /**
     * Requests a banner for the container; it stays empty until the network fills one.
     */
    public void loadbannerad(Context context, NativeAdLayout container) {
        nativeBannerAd = new NativeBannerAd(context, PLACEMENT_ID);
        nativeBannerAd.loadAd();
    }
}
