// Stand-in for Google Play services' banner AdView: a plain view that holds the place. No network
// is used and no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Load: no ad is served here.
     */
    public void a(c_2 request) {
        Log.d("AdView", "load");
    }

    /**
     * Resume.
     */
    public void a() {
        Log.d("AdView", "resume");
    }

    /**
     * Pause.
     */
    public void b() {
        Log.d("AdView", "pause");
    }

    /**
     * Destroy.
     */
    public void c() {
        Log.d("AdView", "destroy");
    }
}
