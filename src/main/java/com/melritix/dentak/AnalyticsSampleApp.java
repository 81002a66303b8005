package com.melritix.dentak;

import android.app.Application;

import com.google.android.gms.analytics.i;

import java.util.HashMap;

/**
 * The application. It hands out one analytics tracker per TrackerName.
 */
public class AnalyticsSampleApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, i> mTrackers = new HashMap<>();

    public synchronized i getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, new i());
        }
        return mTrackers.get(trackerId);
    }
}
