/*
 * Runs the calculator screen: it chooses layouts through LayoutSelector, adds keypad, display and
 * history fragments, binds each keypad button to Calculator.onKey through a string tag, and acts
 * as the Calculator's listener for display text, history entries and the clear-button state. State
 * crosses restarts through SharedPreferences: onPause saves the visible texts and calls
 * calc.saveState, while onResume rebuilds the history adapter, restores theme, vibration and
 * operator text, and calls calc.initDefaults. Whether the layout has a nav_view2 view decides if
 * history is a fixed pane or sits in the navigation drawer. Ads are created on the first onResume
 * and follow the lifecycle.
 */
package com.melritix.dentak;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tklinkco.mycalculator.R;

import java.text.SimpleDateFormat;
import java.util.Random;

import talmetec.com.views.ResizeTextView;

public class MainActivity extends AppCompatActivity
        implements Calculator.DisplayListener, Calculator.AcStateListener
        , Calculator.HistoryListener
        , HistoryFragment.HistoryDeleteListener, HistoryFragment.HistoryItemClickListener {
    private static SimpleDateFormat mSdf = new SimpleDateFormat("yyyy年　MM月dd日　HH:mm:ss");
    //setupMultiScreenButtonsで使う
    private View mPopupButton;
    private View mDrawerButton;
    private View mDrawerCloseButton;
    private final String logTag = "MainActivity";
    private SharedPreferences mSharedPreferences;
    /**
     * Loaded from the vibrationKey preference in restoreState; while false, neither the click nor
     * the touch listener vibrates.
     */
    private boolean mVibrationBool = false;
    /**
     * Supplies the main and history-row layouts here; the keypad and display fragments build their
     * own LayoutSelector.
     */
    private LayoutSelector mLayoutSelector;
    private Vibrator mVibrator;

    //SharedPreferencesの要素
    private final String vibrationKey = "vibrationBool";
    /**
     * Read in restoreState, with "themeBlack" as the default when nothing is saved.
     */
    private final String themeKey = "themeColor";
    private final String localDigitKey = "useLocalDigit";
    private final String ltrStateKey = "ltrState";
    private final String valueListKey = "valueList";
    /**
     * Keys under which saveState stores the texts of the four display labels.
     */
    private final String displayKey = "display";
    private final String opeDisplayKey = "ope_display";
    private final String memoryDisplayKey = "memory_display";
    private final String formulaDisplayKey = "formula_display";
    private final String myEnterKey = "my_enter";
    private final String currentOpeKey = "current_ope";
    private final String currentEnterKey = "current_enter";
    private final String keyEnterKey = "key_enter";
    private final String initialKey = "initial";
    private final String answerStateKey = "answer_state";
    private final String acStateKey = "ac_state";
    private final String mapperKey = "mapper";
    private final String historyKey = "history";
    private final String memoryKey = "memory";
    private final String versionKey = "version";
    /**
     * Created once in onCreate with this activity as its listener; applyTheme copes with it still
     * being null.
     */
    private Calculator calc;
    /**
     * Both ad helpers stay null until the first onResume creates them; later resumes call resume
     * or reload on the existing ones.
     */
    private AdController mAdController;
    private InterstitialAdManager mInterstitialAd;
    private DisplayFragment mDisplayFragment;
    private KeypadFragment mKeypadFragment;
    private HistoryFragment mHistoryFragment;
    /**
     * Replaced by a new adapter on every onResume, so appendHistory relies on being called after
     * the first resume.
     */
    private ArrayAdapter historyAdapter;
    private AppRater mAppRater;
    /**
     * Lets the touch listener vibrate only on the first touch event of a press: it clears the
     * flag, and a vibrating click sets it back to true, so the move and up events of the same
     * press stay silent.
     */
    private boolean canVibrateOnTouch = true;

    //初回起動処理
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved fragments are not handed back: setupFragments adds fresh ones for the new
        // layout, and the calculator's state comes back from the preferences in onResume.
        super.onCreate(null);
        // Layouts are chosen before setContentView, since the toolbar and fragment containers
        // looked up below come from that layout.
        mLayoutSelector = new LayoutSelector(this);
        setContentView(mLayoutSelector.getMainLayout());

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The same default preferences that restoreState and saveState use.
        mSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //ダイアログ形式の条件分岐
        if (!mSharedPreferences.getBoolean("isDialog", false)) {
            // mAppRater is only created while the "isDialog" preference is false, which is
            // also the default when it was never saved.
            mAppRater = new AppRater(getApplicationContext(), this);
        }
        // Adds the three fragments here once; the later calls from onResume find the fields set
        // and add nothing.
        setupFragments();

        // This activity is passed as the listener for display, AC-state and history callbacks, all
        // of which it implements.
        calc = new Calculator(getApplicationContext(), this, 14);

        // Each label is right-aligned only when it is found in the view tree at this point.
        if (findViewById(R.id.display) != null) {
            ((TextView) findViewById(R.id.display)).setGravity(Gravity.RIGHT);
        }
        if (findViewById(R.id.textView_memory) != null) {
            ((TextView) findViewById(R.id.textView_memory)).setGravity(Gravity.RIGHT);
        }
        if (findViewById(R.id.textView_formula) != null) {
            ((TextView) findViewById(R.id.textView_formula)).setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Routes Calculator output by stringType: 0 the main display, 1 the operator label, 2 the
     * memory label, 3 the formula label; any other value changes nothing. A missing view raises a
     * NullPointerException that is printed, and a view of the wrong class raises a
     * ClassCastException, logged with the text and type.
     */
    @Override
    public void showDisplay(String text, int stringType) {

        try {
            switch (stringType) {
                case 0: //Display
                    ResizeTextView displayView = (ResizeTextView) findViewById(R.id.display);
                    // The font size is reset before the text is set, so a ResizeTextView shrunk
                    // for a long number starts again from main_text_size.
                    displayView.setFontSize(R.dimen.main_text_size);
                    displayView.setText(text);
                    break;
                case 1: //Operator
                    TextView operator = ((TextView) findViewById(R.id.textView_ope));
                    operator.setText(text);
                    break;
                case 2:
                    TextView memory = ((TextView) findViewById(R.id.textView_memory));
                    memory.setText(text);
                    break;
                case 3:
                    TextView formula = ((TextView) findViewById(R.id.textView_formula));
                    formula.setText(text);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            Log.e(logTag, "" + text + ", " + stringType);
            e.printStackTrace();
        }

    }

    @Override
    public void appendHistory(String str) {
        // Index 0 puts the newest calculation at the top of the history list.
        historyAdapter.insert(str, 0);
    }

    @Override
    public void onHistoryItemClick(AdapterView<?> parent, int position) {
        // The entry is copied as shown in the list, then the drawer is closed if history lives in
        // it.
        ClipboardHelper.copyToClipboard(this, (String) parent.getItemAtPosition(position));
        closeHistoryDrawer();
    }

    @Override
    public void onDeleteButtonClick(View view) {
        try {
            // Buttons of the history fragment arrive here and are told apart by view id; other ids
            // are ignored.
            switch (view.getId()) {
                case R.id.delete_button:
                    // The list and the Calculator's stored history are cleared together so the
                    // view and the model stay in step.
                    historyAdapter.clear();
                    calc.clearHistory();
                    closeHistoryDrawer();
                    break;

                case R.id.intentButton:
                    showPopupMenu(view);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 履歴がDrawerに表示されている場合、Drawerを閉じる
     */
    private void closeHistoryDrawer() {
        // When a nav_view2 pane exists, history stays visible and nothing is closed; without it
        // the drawer is closed 300 ms later through hideDrawerDelayed.
        try {
            // Throws NullPointerException when the layout has no nav_view2 pane
            findViewById(R.id.nav_view2).toString();
        } catch (NullPointerException e) {
            hideDrawerDelayed(300);
        }
    }

    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);

        //popupMenu作成
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // The popup uses the same menu resource as the options menu, and each item is forwarded to
        // onOptionsItemSelected, so both entry points behave the same.
        menuInflater.inflate(R.menu.main, popupMenu.getMenu());
        // Showing before the listener is attached works because item clicks are delivered later on
        // the UI thread, after this method returns.
        popupMenu.show();
        //popupMenuclickListener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //MainActivity#onOptionsItemSelected()を呼ぶ
                onOptionsItemSelected(item);
                return true;
            }
        });
    }

    /**
     * Drawerを閉じる
     *
     * @param delayMillis 閉じるまでの時間
     */
    private void hideDrawerDelayed(int delayMillis) {
        // A main-looper Handler runs closeDrawers on the UI thread after the delay.
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The drawer is looked up when the delay ends, not when the runnable was posted.
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawerLayout.closeDrawers();

            }
        }, delayMillis);
    }

    /**
     * Wires the popup, drawer-open and drawer-close buttons, which a layout may lack. A missing
     * button throws on setOnClickListener; the outer catch logs it and also skips wiring any
     * button after it, so the order of the three matters.
     */
    private void setupMultiScreenButtons() {
        try {
            mPopupButton = findViewById(R.id.multi_popup_button);
            mDrawerButton = findViewById(R.id.multi_drawer_button);
            mDrawerCloseButton = findViewById(R.id.multi_drawer_close_button);
            mPopupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showPopupMenu(v);
                    } catch (NullPointerException e) {
                        Log.e(logTag, "getPopup");
                    }
                }
            });
            mDrawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e(logTag, "MultiDrawer");
                    }
                }
            });
            mDrawerCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e(logTag, "MultiDrawerClose");
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("MultiScreenButtons", "NullPointerException");
        }
    }

    /**
     * Called from onPause; onResume looks the views up again through setupMultiScreenButtons.
     */
    private void clearMultiButtons() {
        mDrawerButton = null;
        mPopupButton = null;
    }

    private ResizeTextView mDisplayView;

    /**
     * Tapping the main display copies its number without group separators.
     */
    private void setupDisplayClick() {
        try {
            mDisplayView = (ResizeTextView) findViewById(R.id.display);
            mDisplayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String clipedStr = "";
                        if (mDisplayView != null) {
                            clipedStr = mDisplayView.getText().toString();
                        }

                        // An empty display puts nothing on the clipboard.
                        if (!clipedStr.equals("")) {
                            // The separator comes from calc, so the removal follows whatever
                            // grouping the Calculator shows.
                            String separator = calc.getSeparator();
                            if (clipedStr.contains(separator)) {
                                // replaceAll reads the separator as a regular expression; with ","
                                // as separator, "1,234,567" is copied as "1234567".
                                clipedStr = clipedStr.replaceAll(separator, "");
                            }
                            ClipboardHelper.copyToClipboard(getApplicationContext(), clipedStr);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e("DisplayClick", "Catch NullPointerException");
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("DisplayClick_setup", "Catch NullPointerException");
        }
    }

    private void clearDisplayView() {
        mDisplayView = null;
    }

    /**
     * Runs after onCreate and on each return to the screen. setupFragments adds only fragments
     * still missing, a new adapter is bound to historyList, restoreState then loads theme,
     * vibration and model state, and the buttons and display click are wired after that.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupFragments();
        historyAdapter = new ArrayAdapter<String>(getApplicationContext()
                , mLayoutSelector.getListLayout());
        ((ListView) findViewById(R.id.historyList)).setAdapter(historyAdapter);
        restoreState();
        setupKeypadButtons();
        setupMultiScreenButtons();
        setupDisplayClick();

//AD
        if (mAdController == null)
            mAdController = new AdController(this);
        else mAdController.resume();
        // Same pattern for the interstitial: created once, then reloaded on each later resume.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAdManager(this);
        } else mInterstitialAd.reload();

    }

    /**
     * saveState runs before the view references are dropped and before super.onPause, because it
     * reads the texts straight from the views.
     */
    @Override
    public void onPause() {
//AD
        if (mAdController != null)
            mAdController.pause();
        // The interstitial is released on every pause and reloaded in onResume.
        if (mInterstitialAd != null)
            mInterstitialAd.release();
        saveState();
        clearMultiButtons();
        clearDisplayView();
        super.onPause();
    }

    /**
     * The banner is destroyed here; the interstitial is handled in onPause and onResume.
     */
    @Override
    public void onDestroy() {
//AD
        if (mAdController != null)
            mAdController.destroy();
        super.onDestroy();
    }

    /**
     * Sends an app view and a screen view named "Main" to the analytics tracker. If the
     * Application is not an AnalyticsSampleApp, the cast fails and nothing is sent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
            Tracker tracker =
                    application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
            tracker.enableAdvertisingIdCollection(true);
            tracker.setScreenName("Main");
            tracker.send(new HitBuilders.AppViewBuilder().build());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (ClassCastException e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles items from both the toolbar menu and the popup menu. action_settings opens Setting
     * and returns; action_settings2 and action_settings3 open the app's store page through a
     * market: URI, with any failure to start it only printed; action_settings4 opens a plain-text
     * share chooser; about shows AboutDialog. All but action_settings end in the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), Setting.class));
            return true;
        } else if (
                id == R.id.action_settings2 ||
                        id == R.id.action_settings3) {
            Uri myAppUri = Uri.parse
                    ("market://details?id=com.tklinkco.mycalculator");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    myAppUri);
            try {
                startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (id == R.id.action_settings4) {
            try {
                final ShareCompat.IntentBuilder shareIntent =
                        ShareCompat.IntentBuilder.from(this);
                shareIntent.setChooserTitle(getText(R.string.chooser_app_shaer_title));
                // The shared text is the message and the store link joined by a space.
                shareIntent.setText(getText(R.string.app_shaer_message1) + " " +
                        getText(R.string.market_url_calculator));
                shareIntent.setType("text/plain");
                shareIntent.startChooser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (id == R.id.about) {
            AboutDialog dialog = new AboutDialog();
            // The fragment manager keeps the dialog under the tag "test".
            dialog.show(getSupportFragmentManager(), "test");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In portrait an open drawer is closed first and the activity stays; otherwise the default
     * back action runs, then the interstitial ad is shown by chance. Landscape skips the drawer
     * check.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById
                    (R.id.drawer_layout);
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);
            else {
                super.onBackPressed();

                Random rand = new Random();
                // nextInt(10) gives 0 to 9, and only 0 and 1 pass n < 2, so the ad shows on 2
                // presses in 10 on average.
                int n = rand.nextInt(10);
                if (n < 2) mInterstitialAd.show();
            }
        } else {
            super.onBackPressed();

            Random rand = new Random();
            int n = rand.nextInt(10);
            if (n < 2) mInterstitialAd.show();
        }
    }

    /**
     * SharedPreferenceから読み取った値を画面とメモリに反映させる。
     */
    private void restoreState() {
        SharedPreferences savedValue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // restore theme
        String theme = savedValue.getString(themeKey, "themeBlack");
        // The theme is applied on every resume, so a changed themeColor value takes effect the
        // next time the screen resumes.
        applyTheme(theme);
        // settings
        mVibrationBool = savedValue.getBoolean(vibrationKey, false);

        if (findViewById(R.id.display) != null) {
        }
        // The operator label is refilled from the saved text, empty when none was saved.
        if (findViewById(R.id.textView_ope) != null) {
            ((TextView) findViewById(R.id.textView_ope)).setText(savedValue.getString(opeDisplayKey, ""));
        }
        if (findViewById(R.id.textView_memory) != null) {
        }
        // restore model's states
        calc.initDefaults();
    }

    /**
     * 画面の数値をSharedPreferenceに保存する。
     */
    private void saveState() {

        // Only labels present in the current layout are written, so a layout without one keeps the
        // value saved earlier under its key.
        SharedPreferences.Editor state = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        if (findViewById(R.id.display) != null) {
            state.putString(displayKey, ((TextView) findViewById(R.id.display)).getText().toString());
        }
        if (findViewById(R.id.textView_ope) != null) {
            state.putString(opeDisplayKey, ((TextView) findViewById(R.id.textView_ope)).getText().toString());
        }
        if (findViewById(R.id.textView_memory) != null) {
            state.putString(memoryDisplayKey, ((TextView) findViewById(R.id.textView_memory)).getText().toString());
        }
        if (findViewById(R.id.textView_formula) != null) {
            state.putString(formulaDisplayKey, ((TextView) findViewById(R.id.textView_formula)).getText().toString());
        }
        // commit writes synchronously, so the texts are stored before calc.saveState runs.
        state.commit();

        calc.saveState();
    }

    /**
     * Provide callback method for updating view accordingly
     *
     * @param showAcButton true / false
     */
    @Override
    public void setAcState(boolean showAcButton) {
        // Hands the Calculator's AC flag to ThemeHelper.applyClearButton for this activity.
        ThemeHelper.applyClearButton(this, showAcButton);

    }

    public void applyTheme(String colorThemeName) {
        // Before calc exists the AC state is taken as true.
        ThemeHelper.applyTheme(colorThemeName, this, calc != null ? calc.isAcState() : true);
    }

    /**
     * Adds the keypad fragment if setupFragments has not, then finds the 25 buttons by id and
     * gives each its tag, click listener and touch listener; the loop expects every id to resolve
     * to an AppCompatButton.
     */
    private void setupKeypadButtons() {
        if (mKeypadFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            mKeypadFragment = new KeypadFragment();
            ft.add(R.id.keyPadContainer, mKeypadFragment);
            ft.commit();
        }

        // buttonIds and buttonTag are parallel. Both must keep 25 entries in the same order,
        // since entry i's tag is what calc.onKey receives; e.g. button_10 sends "00".
        final int[] buttonIds =
                {
                        R.id.button_1,
                        R.id.button_2,
                        R.id.button_3,
                        R.id.button_4,
                        R.id.button_5,
                        R.id.button_6,
                        R.id.button_7,
                        R.id.button_8,
                        R.id.button_9,
                        R.id.button_0,
                        R.id.button_10,
                        R.id.button_plus,
                        R.id.button_kakeru,
                        R.id.button_minos,
                        R.id.button_waru,
                        R.id.button_ikoru,
                        R.id.button_clear,
                        R.id.button_dot,
                        R.id.button_percent,
                        R.id.button_mr,
                        R.id.button_mPlus,
                        R.id.button_mMinos,
                        R.id.button_mc,
                        R.id.button_BS,
                        R.id.button_plamai
                };

        // Tag passed to the Calculator for each button above
        final String[] buttonTag = {"1", "2",
                "3", "4",
                "5", "6",
                "7", "8",
                "9", "0",
                "00",
                "+", "×", "-",
                "÷", "=",
                "C/AC", ".",
                "%", "mr",
                "mp", "mm", "mc", "BS",
                "+/-"};

        final AppCompatButton[] buttons = new AppCompatButton[buttonIds.length];

        for (int i = 0; i < buttonIds.length; i++) {
            buttons[i] = (AppCompatButton) findViewById(buttonIds[i]);
            buttons[i].setTag(buttonTag[i]);

            // A click sends the button's tag to calc.onKey, then vibrates for 20 ms when enabled
            // and re-arms touch vibration.
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String key = v.getTag().toString();
                        calc.onKey(key);
                        if (mVibrationBool) {
                            mVibrator.vibrate(20);
                            canVibrateOnTouch = true;
                        }
                    } catch (NullPointerException e) {
                        // Recreate the keypad, restore the tags and retry
                        setupKeypadButtons();
                        try {
                            // If the tag is empty, every button's tag is set again from buttonTag
                            // before the click is retried.
                            if (v.getTag().toString().equals("")) {
                                for (int i = 0; i < buttonIds.length; i++) {
                                    buttons[i].setTag(buttonTag[i]);
                                }
                            } else {
                                Log.d("ButtonTag", "is not null");
                            }
                            onClick(v);
                        } catch (NullPointerException ee) {
                            Log.e("ButtonClick", Integer.valueOf(v.getId()).toString());
                            e.printStackTrace();
                        }
                    }
                }
            });

            buttons[i].setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mVibrationBool && canVibrateOnTouch) {
                        mVibrator.vibrate(20);
                        canVibrateOnTouch = false;
                    }
                    // Returning false leaves the event to the button, so its click still fires.
                    return false;
                }
            });
        }
    }

    /**
     * Inflates the keypad layout chosen by LayoutSelector for the hosting activity; attachToRoot
     * is false because the fragment manager adds the view.
     */
    public static class KeypadFragment extends android.support.v4.app.Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(new LayoutSelector(getActivity()).getKeypadLayout()
                    , container, false);
        }
    }

    public static class DisplayFragment extends android.support.v4.app.Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(new LayoutSelector(getActivity()).getDisplayLayout()
                    , container, false);
            // The main display must exist in this layout; its typeface is set to normal
            // sans-serif.
            TextView display = (TextView) view.findViewById(R.id.display);
            display.setTypeface(Typeface.create(Typeface.SANS_SERIF,
                    Typeface.NORMAL));
            return view;
        }

    }

    /**
     * Adds each of the three fragments only while its field is null, in one transaction that is
     * committed only if something was added, so later calls do nothing. History goes into
     * nav_view2 when that view exists, otherwise into nav_view inside the drawer together with a
     * drawer toggle.
     */
    private void setupFragments() {
        boolean isNeededCommit = false;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mKeypadFragment == null) {
            mKeypadFragment = new KeypadFragment();
            transaction.add(R.id.keyPadContainer, mKeypadFragment);
            isNeededCommit = true;
        }
        if (mDisplayFragment == null) {
            mDisplayFragment = new DisplayFragment();
            transaction.add(R.id.displayContainer, mDisplayFragment);
            isNeededCommit = true;
        }

        if (mHistoryFragment == null) {
            mHistoryFragment = new HistoryFragment();

            // Set a Toolbar to replace the ActionBar.
            Toolbar toolbar =
                    (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // With a nav_view2 pane, history is always shown, so the toolbar title is set to the
            // history title.
            try {
                // Throws NullPointerException when the layout has no nav_view2 pane
                findViewById(R.id.nav_view2).toString();
                transaction.add(R.id.nav_view2, mHistoryFragment);
                isNeededCommit = true;
                if (findViewById(R.id.toolbar) != null) {
                    setTitle(R.string.history_title);
                }
            } catch (NullPointerException e) {
                // History is shown in the navigation drawer
                transaction.add(R.id.nav_view, mHistoryFragment);
                isNeededCommit = true;
                // The toggle shows the history title while the drawer is open and the app name
                // after it closes; bringToFront keeps the opened drawer above the other children.
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                        R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close) {
                    @Override
                    public void onDrawerOpened(View view) {
                        if (MainActivity.this.findViewById(R.id.toolbar) != null) {
                            MainActivity.this.setTitle(R.string.history_title);
                        }
                        view.bringToFront();
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        if (MainActivity.this.findViewById(R.id.toolbar) != null) {
                            MainActivity.this.setTitle(R.string.app_name);
                        }
                    }
                };
                drawerLayout.setDrawerListener(drawerToggle);
                // syncState matches the toggle's icon to whether the drawer is open now.
                drawerToggle.syncState();
            }
        }

        if (isNeededCommit) transaction.commit();

    }
}
