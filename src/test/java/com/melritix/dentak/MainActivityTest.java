/*
 * Drives the calculator app through Robolectric as a user would, one behaviour per test. Tests
 * press keys found by their view tags and check shown text, key backgrounds, clipboard, toasts,
 * saved preferences, started intents and log output. start builds the activity and runs the main
 * looper, and every helper reads the activity field it sets, so start comes first. The
 * package-private start, press and text helpers are also driven from the rules test. Tests that
 * need another launch or configuration call start again or recreate through the controller.
 */
package com.melritix.dentak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tklinkco.mycalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app driven from its start as a person would use it, one test for each thing it does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected data string of the store-page intents started from the menus, settings and rating
     * prompt.
     */
    private static final String STORE = "market://details?id=com.tklinkco.mycalculator";
    /**
     * Application context, so the preferences and clipboard read here are the app's own.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can run lifecycle steps such as pause, stop, destroy and recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    void start() {
        // setup runs create, start and resume; the idle that follows lets work posted during setup
        // run before the test looks at the screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs the tasks currently due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void press(String keys) {
        // Keys are space-separated view tags such as "1", "+", "C/AC" or "mp". Each is looked up
        // anywhere in the window and clicked, so a tag missing from the layout fails with a null
        // pointer.
        for (String key : keys.split(" ")) {
            activity.getWindow().getDecorView().findViewWithTag(key).performClick();
        }
    }

    String text(int id) {
        // The id must belong to a TextView; the text is read as shown, grouping commas included.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // Returns the drawable resource a view's background was inflated from, which tells which
        // theme's key images are in use.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it fails if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Collects messages logged under one tag in order; ad and tracker code log there, and
        // tests compare those sequences.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void clickDialogButton(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        // Idles so the button's effect, such as the next dialog, is in place before the caller
        // looks it up.
        idle();
    }

    @Test
    public void launcherOpensThemedCalculatorWithHistoryAndToolbar() {
        // The launcher entry must point at the main activity before any activity is built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        start();
        assertEquals("0", text(R.id.display));
        assertTrue(activity.findViewById(R.id.historyList) instanceof ListView);
        assertNotNull(activity.getActionBar());
        // The default theme uses the black key set, and the clear key shows its all-clear look
        // while nothing is being typed.
        assertEquals(R.drawable.black_1, background(R.id.button_1));
        assertEquals(R.drawable.black_ca, background(R.id.button_clear));
    }

    @Test
    public void typingDigitsPointSignAndBackspace() {
        start();
        press("1 2 3 4 5 6 7");
        assertEquals("1,234,567", text(R.id.display));
        // BS drops the last digit, leaving 123456; then . 0 5 and +/- give -123,456.05.
        press("BS . 0 5 +/-");
        assertEquals("-123,456.05", text(R.id.display));
        // Of the 15 nines pressed after clearing, only 14 fit the limit.
        press("C/AC 00 9 9 9 9 9 9 9 9 9 9 9 9 9 9 9");
        assertEquals("99,999,999,999,999", text(R.id.display));
    }

    @Test
    public void arithmeticChainsSwapsRepeatsAndOverflows() {
        start();
        // A second operator completes the pending one: 12 + 3 shows 15 when × is pressed.
        press("1 2 + 3 ×");
        assertEquals("15", text(R.id.display));
        // Pressing - straight after × replaces the operator instead of computing, so the formula
        // reads 15 - 5.
        press("- 5 =");
        assertEquals("10", text(R.id.display));
        assertEquals("15 - 5 = 10", text(R.id.textView_formula));
        // A new 5 then × = squares it.
        press("5 × =");
        assertEquals("25", text(R.id.display));
        // 14 nines × 9 passes 14 digits and shows E.
        press("9 9 9 9 9 9 9 9 9 9 9 9 9 9 × 9 =");
        assertEquals("E", text(R.id.display));
    }

    @Test
    public void percentOfFirstAndSecondOperand() {
        start();
        // With no operator pending, % divides the entry by 100.
        press("5 0 %");
        assertEquals("0.5", text(R.id.display));
        // After +, % turns 10 into 10% of 200, which = then adds.
        press("C/AC 2 0 0 + 1 0 %");
        assertEquals("20", text(R.id.display));
        press("=");
        assertEquals("220", text(R.id.display));
    }

    @Test
    public void memoryAddSubtractRecallAndClear() {
        start();
        // Memory plus adds the display and memory minus subtracts it: 12 - 3 = 9.
        press("1 2 mp C/AC 3 mm");
        assertEquals("M = 9", text(R.id.textView_memory));
        press("C/AC mr");
        assertEquals("9", text(R.id.display));
        press("mc");
        assertEquals("", text(R.id.textView_memory));
    }

    @Test
    public void clearEntryThenClearAllWithTheClearKeysTwoLooks() {
        start();
        press("7 + 8");
        // While an operand is being typed, the clear key shows its clear-entry image.
        assertEquals(R.drawable.black_c, background(R.id.button_clear));
        // The first press clears only the entry; the pending + and 7 remain, as the next formula
        // shows.
        press("C/AC");
        assertEquals("0", text(R.id.display));
        assertEquals("+", text(R.id.textView_ope));
        assertEquals(R.drawable.black_ca, background(R.id.button_clear));
        press("2 =");
        assertEquals("7 + 2 = 9", text(R.id.textView_formula));
        // With nothing typed after a result, C/AC clears everything, the formula line included.
        press("C/AC");
        assertEquals("0", text(R.id.display));
        assertEquals("", text(R.id.textView_formula));
    }

    @Test
    public void historyListsResultsCopiesOnTapAndDeletes() {
        start();
        press("1 + 2 =");
        ListView list = (ListView) activity.findViewById(R.id.historyList);
        // A completed calculation appears in the history list as its formula text.
        assertEquals("1 + 2 = 3", list.getItemAtPosition(0));
        // The drawer is opened first so the test can see the item tap close it.
        drawer().openDrawer(Gravity.START);
        shadowOf(list).performItemClick(0);
        assertEquals("1 + 2 = 3", clip());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 + 2 = 3"));
        // Lets 300 ms of delayed work run, after which the drawer must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        // Delete empties both the list and the saved history preference, which then reads [].
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals(0, list.getCount());
        assertEquals("[]", prefs().getString("history", null));
    }

    @Test
    public void tappingTheDisplayCopiesTheNumberWithoutSeparators() {
        start();
        press("1 2 3 4 5 6 7");
        // The copy drops the grouping commas.
        activity.findViewById(R.id.display).performClick();
        assertEquals("1234567", clip());
    }

    @Test
    public void stateSurvivesPauseAndRestart() {
        start();
        // Leaves a result in memory, a new entry and a pending + before the activity is torn down
        // completely.
        press("1 2 + 3 = mp 5 +");
        controller.pause().stop().destroy();
        // A new activity restores the entry, operator, memory, formula and history from what the
        // old one saved.
        start();
        assertEquals("5", text(R.id.display));
        assertEquals("+", text(R.id.textView_ope));
        assertEquals("M = 15", text(R.id.textView_memory));
        assertEquals("12 + 3 = 15", text(R.id.textView_formula));
        assertEquals("12 + 3 = 15", ((ListView) activity.findViewById(R.id.historyList)).getItemAtPosition(0));
        // 5 + 2 = 7 shows the restored operand and operator still drive the calculation.
        press("2 =");
        assertEquals("7", text(R.id.display));
        // In a locale with its own digits the formula and history keep the "a op b = c" form.
        RuntimeEnvironment.setQualifiers("ar-rEG");
        // Cycles pause and resume rather than recreating, so the same activity must show the new
        // locale's text afterwards.
        controller.pause().resume().pause().resume();
        assertEquals("5 + 2 = 7", text(R.id.textView_formula));
        assertEquals("5 + 2 = 7", ((ListView) activity.findViewById(R.id.historyList)).getItemAtPosition(0));
    }

    @Test
    @Config(qualifiers = "w480dp-h320dp-land")
    public void multiWindowLayoutOpensAndClosesTheDrawerFromItsButtons() {
        start();
        activity.findViewById(R.id.multi_drawer_button).performClick();
        assertTrue(drawer().isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.multi_drawer_close_button).performClick();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.multi_popup_button).performClick();
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void wideLandscapeShowsHistoryInAFixedPane() {
        start();
        // A wide landscape screen has no drawer; the history sits in a fixed pane, and the title
        // names it.
        assertNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.nav_view2).findViewById(R.id.historyList));
        assertEquals(activity.getString(R.string.history_title), activity.getTitle());
    }

    @Test
    public void turningTheScreenLeavesOneWorkingKeypadInTheNewLayout() {
        start();
        press("1 2 +");
        // +land adds landscape to the current qualifiers and recreate rebuilds the activity, which
        // must carry over the pending 12 +.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.recreate().get();
        idle();
        assertNotNull(activity.findViewById(R.id.multi_drawer_button));
        ArrayList<View> threes = new ArrayList<>();
        // Exactly one view with text 3 shows the old keypad was not left in the window beside the
        // new one.
        activity.getWindow().getDecorView().findViewsWithText(threes, "3", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, threes.size());
        // Pressing 3 and = in the new layout must finish 12 + 3 = 15.
        threes.get(threes.size() - 1).performClick();
        press("=");
        assertEquals("15", text(R.id.display));
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndBackClosesItFirst() {
        start();
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        View toggle = null;
        // The drawer toggle is the toolbar's ImageButton child; the last one found is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        toggle.performClick();
        assertTrue(drawer().isDrawerOpen(Gravity.START));
        // The title shows the history title while the drawer is open and the app name once it
        // closes.
        assertEquals(activity.getString(R.string.history_title), activity.getTitle());
        toggle.performClick();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
        toggle.performClick();
        // Back first closes an open drawer without finishing; a second back finishes the activity.
        activity.onBackPressed();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menusOpenSettingsStorePageShareAndAbout() {
        start();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_settings);
        // Settings starts the settings activity. The next two items start the store page and a
        // share chooser whose plain-text message ends with the app's store URL string.
        assertEquals(Setting.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_settings2);
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.action_settings4);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.market_url_calculator)));
        shadow.clickMenuItem(R.id.about);
        idle();
        // The about dialog is found under the tag test and shows the version name.
        AboutDialog about = (AboutDialog) activity.getFragmentManager().findFragmentByTag("test");
        assertEquals("v.1.0", ((TextView) about.getDialog().findViewById(R.id.about_version_name)).getText());

        activity.findViewById(R.id.intentButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup item is fired through its listener directly and must start the same store
        // page.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_settings3));
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsSaveVibrationAndThemeThenCloseAndTheThemeShows() {
        // Settings are exercised through their preference listeners, where the saving and
        // follow-up actions happen.
        ActivityController<Setting> settingController = Robolectric.buildActivity(Setting.class).setup();
        Setting setting = settingController.get();
        idle();
        SettingsFragment fragment = (SettingsFragment) setting.getFragmentManager().findFragmentById(R.id.pref_container);
        CheckBoxPreference vibration = (CheckBoxPreference) fragment.findPreference("vibrationBool");
        // A listener returning true lets the change be stored; the theme value is set by hand
        // because calling the listener does not store it.
        assertTrue(vibration.getOnPreferenceChangeListener().onPreferenceChange(vibration, true));
        ListPreference theme = (ListPreference) fragment.findPreference("themeColor");
        if (theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "themeGreen")) {
            theme.setValue("themeGreen");
        }
        assertFalse(fragment.findPreference("useLocalDigit").isEnabled());
        Preference rate = fragment.findPreference("rate");
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertEquals(STORE, shadowOf(setting).getNextStartedActivity().getDataString());
        // Advancing the looper 200 ms lets delayed work from these changes run, after which
        // settings must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(setting.isFinishing());

        // A change just before the screen is left still ends it, without a crash.
        settingController = Robolectric.buildActivity(Setting.class).setup();
        fragment = (SettingsFragment) settingController.get().getFragmentManager().findFragmentById(R.id.pref_container);
        fragment.changeListener.onPreferenceChange(fragment.findPreference("vibrationBool"), true);
        settingController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(settingController.get().isFinishing());

        // A fresh main activity reads the saved vibration flag and the green theme, which the key
        // backgrounds show.
        start();
        assertTrue(prefs().getBoolean("vibrationBool", false));
        assertEquals(R.drawable.green_1, background(R.id.button_1));
        assertEquals(R.drawable.green_ca, background(R.id.button_clear));
    }

    @Test
    public void keyTouchVibratesOnlyWhenEnabled() {
        start();
        View key = activity.findViewById(R.id.button_5);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A bare ACTION_DOWN touch is enough; with vibration off, no buzz is requested.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        prefs().edit().putBoolean("vibrationBool", true).commit();
        // Pause and resume make the activity pick up the changed preference before the next touch.
        controller.pause().resume();
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void ratingPromptOnTheFourthLaunchAfterThreeDaysLeadsToStoreOrFeedback() {
        // Three saved launches plus this one make four, and an install four days ago is past three
        // days.
        prefs().edit().putInt("mLaunchCount", 3)
                .putLong("mInstallDate", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        start();
        ShadowActivity shadow = shadowOf(activity);
        // The prompt is a chain. The positive button of the dialog tagged default leads to
        // default2, whose positive button opens the store page and sets isDialog.
        clickDialogButton((DialogFragment) activity.getFragmentManager().findFragmentByTag("default"), AlertDialog.BUTTON_POSITIVE);
        clickDialogButton((DialogFragment) activity.getFragmentManager().findFragmentByTag("default2"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("isDialog", false));

        // A second prompt is shown by hand to walk the negative path; it leads to default3, whose
        // positive button starts a mailto send.
        new AppRater.ThanksDialog().show(activity.getSupportFragmentManager(), "again");
        idle();
        clickDialogButton((DialogFragment) activity.getFragmentManager().findFragmentByTag("again"), AlertDialog.BUTTON_NEGATIVE);
        clickDialogButton((DialogFragment) activity.getFragmentManager().findFragmentByTag("default3"), AlertDialog.BUTTON_POSITIVE);
        Intent feedback = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
    }

    @Test
    public void adsFollowTheActivityLifecycle() throws InterruptedException {
        start();
        // The first ad view log arrives some time after start, so this polls up to 100 times, 20
        // ms apart, idling each time.
        for (int i = 0; i < 100 && logs("AdView").isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        controller.pause().resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // The ad view must follow every lifecycle step in order, and the interstitial is loaded
        // twice over this run.
        assertEquals(List.of("load", "pause", "resume", "pause", "destroy"), logs("AdView"));
        assertEquals(List.of("load", "load"), logs("InterstitialAd"));
    }

    @Test
    public void startSendsTheMainScreenHits() {
        start();
        List<String> hits = logs("Tracker");
        // Start sends exactly two tracker hits, the second a screen hit named Main.
        assertEquals(2, hits.size());
        assertTrue(hits.get(1).startsWith("screen=Main"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    public void longNumbersShrinkToFitTheDisplay() {
        start();
        TextView display = (TextView) activity.findViewById(R.id.display);
        float shortSize = activity.getResources().getDimension(R.dimen.main_text_size);
        press("1 2 3 4 5 6 7 8 9 0 1 2 3 4");
        // Nothing draws here, so the frame that would lay the display out again is asked for.
        display.requestLayout();
        idle();
        float fittedSize = display.getTextSize();
        assertTrue(fittedSize < shortSize);
        // The fitted size must let the whole shown number fit the view's width.
        assertTrue(display.getPaint().measureText(text(R.id.display)) <= display.getWidth());
        // Laying out again with the same text must keep the fitted size rather than shrink
        // further.
        display.requestLayout();
        idle();
        assertEquals(fittedSize, display.getTextSize(), 0);
        // After clearing, the short text returns to the default size.
        press("C/AC");
        display.requestLayout();
        idle();
        assertEquals(shortSize, display.getTextSize(), 0);
    }
}
