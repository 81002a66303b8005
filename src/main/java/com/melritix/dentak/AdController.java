/*
 * Loads a banner ad into the activity's adView and forwards lifecycle calls to it. The constructor
 * finds the view and calls loadAdAsync, which builds the AdRequest on a new thread and then posts
 * loadAd back through runOnUiThread, because views may only be touched on the UI thread. resume,
 * pause and destroy do nothing when no adView was found.
 */
package com.melritix.dentak;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tklinkco.mycalculator.R;

public class AdController {
    AdView adView;

    public AdController(Activity activity){

        try {
            adView = activity.findViewById(R.id.adView);
            loadAdAsync(activity);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    public void loadAdAsync(final Activity activity){
        Thread thread = new Thread(){
            @Override
            public void run() {
                requestAd(activity);
            }
        };
        thread.start();}

    private void requestAd(Activity activity){

        if (this.adView != null) {
            // Copied into a final local so the anonymous Runnable can capture it.
            final AdView testAdView = this.adView;
            final AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    testAdView.loadAd(adRequest);
                }
            });
        }
    }

    public void resume() {
        if(this.adView != null)
            this.adView.resume();
    }

    public void pause() {
        if(this.adView != null)
            this.adView.pause();
    }
    public void destroy(){
        if(this.adView != null)
            this.adView.destroy();
    }
    }
