/*
 * Classifies the screen once, at construction, into a size class from its dp size, real pixel size
 * and density. Each getter maps that class to a layout resource for the main screen, display,
 * keypad, history or list rows. Classes 1 and 2 are portrait, 3 to 6 are landscape with growing dp
 * width, and 99 is a screen under 320 dp wide, which each getter sends to a fallback layout.
 */
package com.melritix.dentak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public class LayoutSelector {

    private final String logTag = getClass().toString();
    /**
     * The pixel sizes cover the full real display, while the dp sizes come from getMetrics, which
     * can leave out system bars, so the two pairs need not describe the same area.
     */
    private int screenHeightPx;
    private int screenWidthPx;
    private float screenHeightDp;
    private float screenWidthDp;
    private float density;
    /**
     * Set once in the constructor to 1 through 6 or 99.
     */
    private int sizeClass;

    public LayoutSelector(Activity activity){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        density = displayMetrics.density;

        // Each call queries the display again; the size is (0, 0) when getRealScreenSize cannot
        // read it.
        screenWidthPx = getRealScreenSize(activity).x;
        screenHeightPx = getRealScreenSize(activity).y;

        screenWidthDp = displayMetrics.widthPixels / density;
        screenHeightDp = displayMetrics.heightPixels / density;
        sizeClass = computeSizeClass();
    }

    /**
     * Examples at density 2.0, ignoring system bars: 1200 x 1920 px is 600 x 960 dp portrait and
     * wide, giving 2. 1920 x 1200 px has ratio 1.6 and gives 6, while 1920 x 1080 px has ratio
     * about 1.78 and gives 5. A 480 dp wide landscape screen gives 3.
     */
    private int computeSizeClass(){

        int result;

        // Checked first, so a narrow screen counts as too small in either orientation.
        if (screenWidthDp < 320.0f) {
            // Too Small
            result = 99;

        } else if (screenWidthDp < screenHeightDp) {  // Portrait mode

            if (isWideScreen()) {
                // Large screen Port
                result = 2;
            } else {
                // Small screen Port
                result = 1;
            }

        } else {   // Landscape mode

            // Equal dp width and height also land in this landscape branch.
            if (screenWidthDp < 530.0f) {
                // Lower than Tablet Land
                result = 3;
            } else if (screenWidthDp < 640.0f){

                // Lower Tablet Land
                result = 4;

            } else if (screenWidthDp >= 640.0f) {

                if (!isWideScreen()) {
                    // Standard Tablet Land
                    result = 5;
                } else {
                    // Large screen Land
                    result = 6;
                }
            } else {
                result = 1;
            }
        }

        return result;
    }

    /**
     * Wide means at least 1080 real pixels across at density 2.0 or lower, and either portrait by
     * dp or no wider than 1.6 by real pixels. A zero pixel width fails the first test, so the
     * ratio is then never computed.
     */
    private boolean isWideScreen(){
        return screenWidthPx >= 1080 && density <= 2.0f &&
                (screenHeightDp > screenWidthDp || (float) screenWidthPx / screenHeightPx <= 1.6f );
    }

    /**
     * Every class other than 1 to 6 gets the too-small layout.
     */
    public int getMainLayout() {

        int result;

        if (sizeClass == 1) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main;
        } else if (sizeClass == 2 ) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_large;
        } else if (sizeClass == 3 ) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_multi;
        } else if (sizeClass == 4) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_land_under_bunner;
        } else if (sizeClass == 5 ) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_land;
        } else if (sizeClass == 6) {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_land_large;
        } else {
            result  = com.tklinkco.mycalculator.R.layout.activity_main_too_small;
        }

        return  result ;
    }

    public int getDisplayLayout(){
        int result;
        if (sizeClass == 1 || sizeClass == 2) {
            // portrate
            result  = com.tklinkco.mycalculator.R.layout.display;
        } else if (sizeClass == 3) {
            result  = com.tklinkco.mycalculator.R.layout.display_multi;
        } else if (sizeClass == 4) {
            result  = com.tklinkco.mycalculator.R.layout.display_land_under_bunner;
        } else if (sizeClass == 5) {
            // Classes 5 and 6 share one display layout.
            result  = com.tklinkco.mycalculator.R.layout.display_land;
        } else if (sizeClass == 6) {
            result  = com.tklinkco.mycalculator.R.layout.display_land;
        } else {
            result  = com.tklinkco.mycalculator.R.layout.display_land_too_small;
        }
        return  result;
    }

    /**
     * Starts at the portrait keypad, which class 99 keeps because no branch handles it.
     */
    public int getKeypadLayout(){
        int result = com.tklinkco.mycalculator.R.layout.key_pad;
        if (sizeClass == 1 || sizeClass == 2) {
            // portrate
            result  = com.tklinkco.mycalculator.R.layout.key_pad;
        } else if (sizeClass == 3) {
            result  = com.tklinkco.mycalculator.R.layout.key_pad_multi;
        } else if (sizeClass == 4) {
            // Classes 4, 5 and 6 share one landscape keypad.
            result  = com.tklinkco.mycalculator.R.layout.key_pad_land;
        } else if (sizeClass == 5) {
            result  = com.tklinkco.mycalculator.R.layout.key_pad_land;
        } else if (sizeClass == 6) {
            result  = com.tklinkco.mycalculator.R.layout.key_pad_land;
        }
        return  result;
    }

    public int getHistoryLayout(){
        int result;
        if (sizeClass == 1 || sizeClass == 2) {
            // portrate
            result  = com.tklinkco.mycalculator.R.layout.history_list;
        } else if (sizeClass == 3) {
            result  = com.tklinkco.mycalculator.R.layout.history_list_multi;
        } else if (sizeClass == 4) {
            result  = com.tklinkco.mycalculator.R.layout.history_list_land_under_bunner;
        } else if (sizeClass == 5) {
            result  = com.tklinkco.mycalculator.R.layout.history_list_land;
        } else if (sizeClass == 6) {
            result  = com.tklinkco.mycalculator.R.layout.history_list_land_large;
        } else {
            result  = com.tklinkco.mycalculator.R.layout.history_list_land_too_small;
        }
        return  result;
    }

    public int getListLayout(){
        int result;
        if (sizeClass == 1 || sizeClass == 2) {
            // portrate
            result  = com.tklinkco.mycalculator.R.layout.list;
        } else if (sizeClass == 3) {
            result  = com.tklinkco.mycalculator.R.layout.list_multi;
        } else if (sizeClass == 4) {
            result  = com.tklinkco.mycalculator.R.layout.list_land_under_bunner;
        } else if (sizeClass == 5) {
            result  = com.tklinkco.mycalculator.R.layout.list_land;
        } else if (sizeClass == 6) {
            result  = com.tklinkco.mycalculator.R.layout.list_land;
        } else {
            // The too-small class reuses the list_land_under_bunner row layout.
            result  = com.tklinkco.mycalculator.R.layout.list_land_under_bunner;
        }
        return  result;
    }

    /**
     * Returns the full physical display size: getRealSize from API 17, otherwise getRawWidth and
     * getRawHeight found by reflection from API 13. On older versions, or if reflection fails, the
     * point stays (0, 0).
     */
    @SuppressLint("NewApi")
    public static Point getRealScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            display.getRealSize(size);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
            try {
                Method method = Display.class.getMethod("getRawWidth");
                Method method2 = Display.class.getMethod("getRawHeight");
                size.set((Integer) method.invoke(display),
                        (Integer) method2.invoke(display));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }
}
