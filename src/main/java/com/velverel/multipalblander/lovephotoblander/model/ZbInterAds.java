package com.velverel.multipalblander.lovephotoblander.model;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * One interstitial for the whole app: a screen loads it, and a later step shows it if it filled.
 */
public class ZbInterAds {
    private static final String PLACEMENT_ID = "interstitial";
    private static ZbInterAds instance;
    private InterstitialAd interstitialAd;

    public static ZbInterAds getInstance() {
        if (instance == null) {
            instance = new ZbInterAds();
        }
        return instance;
    }

    public void LoadBFInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, PLACEMENT_ID);
        interstitialAd.loadAd();
    }

    public void showFacebookInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
