// Stand-in for Google Analytics' Tracker: it logs each hit it is sent, with the screen name; no
// network is used.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class i {
    private String screenName;

    /**
     * A tracker setting the code turns on.
     */
    public void c(boolean enabled) {
    }

    /**
     * Sets the screen name.
     */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Sends a hit.
     */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", "screen=" + screenName + " " + hit);
    }
}
