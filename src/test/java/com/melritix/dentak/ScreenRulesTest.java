/*
 * Checks two screen rules in isolation: which five layouts the layout selector picks for each
 * screen, and when the rating prompt appears. Size cases set qualifiers and build a plain
 * activity. They then compare the selector's main, display, keypad, history and list layouts
 * against a table keyed by size class. Rating cases preset the launch count and install date,
 * build an AppRater against a running main activity and look for its dialog by tag.
 */
package com.melritix.dentak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tklinkco.mycalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
    /**
     * One day in milliseconds, for install ages.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    // main, display, keypad, history, list
    private static int[] layouts(int sizeClass) {
        // Classes 1 and 2 are portrait, 3 to 6 landscape, and any other number the too-small set;
        // several classes share the display, keypad and list layouts.
        switch (sizeClass) {
            case 1: return new int[]{R.layout.activity_main, R.layout.display, R.layout.key_pad, R.layout.history_list, R.layout.list};
            case 2: return new int[]{R.layout.activity_main_large, R.layout.display, R.layout.key_pad, R.layout.history_list, R.layout.list};
            case 3: return new int[]{R.layout.activity_main_multi, R.layout.display_multi, R.layout.key_pad_multi, R.layout.history_list_multi, R.layout.list_multi};
            case 4: return new int[]{R.layout.activity_main_land_under_bunner, R.layout.display_land_under_bunner, R.layout.key_pad_land, R.layout.history_list_land_under_bunner, R.layout.list_land_under_bunner};
            case 5: return new int[]{R.layout.activity_main_land, R.layout.display_land, R.layout.key_pad_land, R.layout.history_list_land, R.layout.list_land};
            case 6: return new int[]{R.layout.activity_main_land_large, R.layout.display_land, R.layout.key_pad_land, R.layout.history_list_land_large, R.layout.list_land};
            default: return new int[]{R.layout.activity_main_too_small, R.layout.display_land_too_small, R.layout.key_pad, R.layout.history_list_land_too_small, R.layout.list_land_under_bunner};
        }
    }

    @Test
    public void sizeClassesPickLayouts() {
        // The two 1080-pixel portrait cases differ only in density, so pixel width alone does not
        // pick the wide layout. In landscape the layout changes between 529 and 530 dp, and a
        // 1920-pixel screen picks the large set only at ratio 1.6.
        Object[][] cases = {
                {"w320dp-h480dp-port-mdpi", 1},
                {"w539dp-h900dp-port-xhdpi", 1},   // 1078 px: not wide
                {"w480dp-h800dp-port-360dpi", 1},  // 1080 px at density 2.25: not wide
                {"w540dp-h900dp-port-xhdpi", 2},   // 1080 px at density 2.0
                {"w529dp-h320dp-land-mdpi", 3},
                {"w530dp-h320dp-land-mdpi", 4},
                {"w640dp-h360dp-land-mdpi", 5},
                {"w960dp-h540dp-land-xhdpi", 5},   // 1920x1080 px: ratio 1.78
                {"w960dp-h600dp-land-xhdpi", 6},   // 1920x1200 px: ratio 1.6
                {"w319dp-h600dp-port-mdpi", 99},
        };
        for (Object[] c : cases) {
            // The new qualifiers apply to activities built afterwards, so each case builds its
            // own.
            RuntimeEnvironment.setQualifiers((String) c[0]);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LayoutSelector s = new LayoutSelector(activity);
            int[] actual = {s.getMainLayout(), s.getDisplayLayout(), s.getKeypadLayout(), s.getHistoryLayout(), s.getListLayout()};
            // Comparing as strings makes a mismatch print every layout id, with the qualifiers as
            // the message.
            assertEquals((String) c[0], Arrays.toString(layouts((Integer) c[1])), Arrays.toString(actual));
        }
    }

    /**
     * Set by the rating test before prompts is called.
     */
    private MainActivity activity;
    private SharedPreferences prefs;

    // Presets the launch count and install age, builds an AppRater and reports whether the prompt is showing.
    private boolean prompts(int savedLaunches, long installAgeMillis) {
        prefs.edit().putInt("mLaunchCount", savedLaunches)
                .putLong("mInstallDate", System.currentTimeMillis() - installAgeMillis).commit();
        // Building an AppRater counts one launch, as the stored count going from 2 to 3 shows, and
        // may post the prompt, which the idle then shows.
        new AppRater(activity.getApplicationContext(), activity);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) activity.getFragmentManager().findFragmentByTag("default");
        if (shown == null) return false;
        assertTrue(shown instanceof AppRater.ThanksDialog);
        // Dismissing and running the pending transaction removes the dialog, so the next call's
        // lookup by tag starts clean.
        shown.dismiss();
        shown.getFragmentManager().executePendingTransactions();
        return true;
    }

    @Test
    public void ratingPromptNeedsFourLaunchesAndMoreThanThreeDaysAndShowsOnce() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // The activity's own start counted one launch and recorded an install time without
        // prompting.
        assertEquals(1, prefs.getInt("mLaunchCount", 0));
        assertTrue(prefs.getLong("mInstallDate", 0) > 0);
        assertNull(activity.getFragmentManager().findFragmentByTag("default"));

        // 2 saved plus this one is 3, short of four launches.
        assertEquals(false, prompts(2, 10 * DAY));
        assertEquals(3, prefs.getInt("mLaunchCount", 0));
        // Plenty of launches, but ten minutes short of three days: no prompt, and not marked as
        // shown.
        assertEquals(false, prompts(10, 3 * DAY - 10 * 60 * 1000));
        assertEquals(false, prefs.getBoolean("isDialog", false));
        // 3 + 1 = 4 launches and ten minutes past three days: the prompt shows and isDialog is
        // set.
        assertEquals(true, prompts(3, 3 * DAY + 10 * 60 * 1000));
        assertEquals(true, prefs.getBoolean("isDialog", false));
        // Once isDialog is set, no count or age brings the prompt back.
        assertEquals(false, prompts(10, 10 * DAY));
    }
}
