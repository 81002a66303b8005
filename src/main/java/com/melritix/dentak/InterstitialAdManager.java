/*
 * Holds one interstitial ad from the mobile ads SDK for an activity. The constructor builds the ad
 * and starts loading it, and show displays it on the UI thread only once loading has finished.
 * reload replaces it with a freshly loaded ad, and release detaches the listener and drops the ad,
 * after which show does nothing until reload.
 */
package com.melritix.dentak;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tklinkco.mycalculator.R;

public class InterstitialAdManager {

    private Activity activity;
    private InterstitialAd interstitialAd;

    InterstitialAdManager(Activity activity) {
        this.activity = activity;
        this.interstitialAd = buildInterstitial();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * buildInterstitial attaches it.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        // A failed load is only logged; isLoaded stays false, so show does nothing until reload.
        @Override
        public void onAdFailedToLoad(int i) {
            Log.d("ADS", "onAdFailedToLoad");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    };

    private synchronized InterstitialAd buildInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        //AdRequest.Builderを使って、広告データのリクエストの準備をします。
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        //AdRequest.Builderからでデータをロード。
        interstitial.loadAd(interstitialAdRequest);
        //ロードした広告はlistener経由で受け取ります。
        interstitial.setAdListener(adListener);

        return interstitial;
    }

    public void show() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because release may clear the field before this runnable runs.
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    public void reload() {
        interstitialAd = buildInterstitial();
    }

    public void release() {
        clearAd();
    }

    private void clearAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        interstitialAd = null;
    }
}
