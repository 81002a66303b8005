// Stand-in for Google Play services' +1 button: a view that shows a word. No sign-in service is
// used.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlusOneButton extends TextView {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /**
     * Sets the page the button stands for; with no sign-in service there is nothing to keep.
     */
    public void initialize(String url, int activityRequestCode) {
    }
}
