package com.velverel.multipalblander.lovephotoblander.model;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

public class VelveRelBannerad {
    private static final String PLACEMENT_ID = "banner";
    private NativeBannerAd nativeBannerAd;

    /**
     * The banner's place stays hidden while no ad has filled it.
     */
    public void loadbannerad(Context context, NativeAdLayout container) {
        nativeBannerAd = new NativeBannerAd(context, PLACEMENT_ID);
        nativeBannerAd.loadAd();
        container.setVisibility(nativeBannerAd.isAdLoaded() ? View.VISIBLE : View.GONE);
    }
}
