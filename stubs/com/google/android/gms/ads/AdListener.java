package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: the callbacks of an ad's life, each doing nothing
 * unless overridden.
 */
public class AdListener {

    /**
     * The error code for a request that found no ad.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
