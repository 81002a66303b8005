/*
 * Preference screen for the calculator, inflated from R.xml.preferences. The vibration, theme and
 * local-digit preferences share one change listener that mirrors the new value into
 * SharedPreferences and then closes the host Setting activity after 200 ms, so each change ends
 * the settings screen. The "rate" and "feedback" entries share a click listener that opens the
 * store page. onAttach must run before any change is handled, because finishActivityDelayed uses
 * the activity stored there.
 */
package com.melritix.dentak;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.tklinkco.mycalculator.R;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment {
    public Preference.OnPreferenceChangeListener changeListener;   // This changeListener will check for updating preferences.
    public Preference.OnPreferenceClickListener clickListener;     // This clickListener opens the app's store page.

    private Setting settings;

    /**
     * Looked up once in onCreate; onCreate dereferences these without null checks, so a missing
     * key in the XML ends in a NullPointerException.
     */
    ListPreference themeList;
    CheckBoxPreference vibrationBox;
    CheckBoxPreference localDigitBox;

    /**
     * These strings must equal the android:key values in the preference XML for findPreference to
     * return the widgets.
     */
    private final String vibrationKey = "vibrationBool";
    private final String themeKey = "themeColor";
    private final String localDigitKey = "useLocalDigit";

    /**
     * Set in onCreate from the default locale; when false the local-digit checkbox is shown
     * disabled.
     */
    private boolean localDigitSupported = false;

    public SettingsFragment() {

        changeListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // The three widgets are looked up again on every change rather than reusing the
                // fields set in onCreate.
                CheckBoxPreference vibrationPref = (CheckBoxPreference)findPreference(vibrationKey);
                ListPreference themePref = (ListPreference)findPreference(themeKey);
                CheckBoxPreference localDigitPref = (CheckBoxPreference)findPreference(localDigitKey);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor edit = prefs.edit();

                // Checkbox values arrive as Boolean, so toString yields "true" or "false"; any
                // other object leaves the box unchecked.
                if (preference.getKey().equals(vibrationKey)) {

                    if (o.toString().equals("true")) {
                        vibrationPref.setChecked(true);
                    }
                    else {
                        vibrationPref.setChecked(false);
                    }
                    edit.putBoolean(vibrationKey, vibrationPref.isChecked());
                    edit.apply();
                }
                if (preference.getKey().equals(themeKey)) {
                    // The theme is also copied under "themePref", separate from the "themeColor"
                    // value the ListPreference persists itself once this listener returns true.
                    edit.putString("themePref", o.toString());
                    edit.apply();
                    // findIndexOfValue returns -1 for a value not listed in the entry values,
                    // which would make this array access throw.
                    themePref.setSummary(themePref.getEntries()[themePref.findIndexOfValue(o.toString())]);
                }
                if (preference.getKey().equals(localDigitKey)) {
                    if (o.toString().equals("true")) {
                        localDigitPref.setChecked(true);
                    }
                    else {
                        localDigitPref.setChecked(false);
                    }
                    edit.putBoolean(localDigitKey, localDigitPref.isChecked());
                    edit.apply();
                }

                // Runs for every handled key, so any change closes the settings screen.
                finishActivityDelayed();
                // Returning true lets each preference also store the new value under its own key.
                return true;
            }
        };

        clickListener = new Preference.OnPreferenceClickListener() {            // Opens the app's page in the store.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tklinkco.mycalculator"));
                try {
                    getActivity().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returning true marks the click as handled.
                return true;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);                      // This is inflating the preference.xml (fragment layout xml) into this class.

        // Locale.toString gives language_COUNTRY, so only these six exact pairs match; for example
        // a plain "ar" locale or one with a variant does not enable local digits.
        if (Locale.getDefault().toString().equals("ar_EG") || Locale.getDefault().toString().equals("fa_IR") || Locale.getDefault().toString().equals("mr_IN") || Locale.getDefault().toString().equals("ar_IL") || Locale.getDefault().toString().equals("bn_BD") || Locale.getDefault().toString().equals("bn_IN")) {
            localDigitSupported = true;
        }

        vibrationBox = (CheckBoxPreference)findPreference(vibrationKey);    // Checkbox for turning vibration on or off.
        themeList = (ListPreference)findPreference(themeKey);               // List of theme colors.
        localDigitBox = (CheckBoxPreference)findPreference(localDigitKey);    // Checkbox for using English or local language digits.

        Preference rate = findPreference("rate");
        Preference feedback = findPreference("feedback");

        vibrationBox.setOnPreferenceChangeListener(changeListener);     // Added a listener for vibration checkbox.
        themeList.setOnPreferenceChangeListener(changeListener);        // Added a listener for theme changing.
        localDigitBox.setOnPreferenceChangeListener(changeListener);    // Added a listener for digits changing (local vs english digits).
        rate.setOnPreferenceClickListener(clickListener);
        feedback.setOnPreferenceClickListener(clickListener);

        // Shows the label of the currently stored theme on opening; later changes update it in the
        // change listener.
        themeList.setSummary(themeList.getEntry());

        if (!localDigitSupported) {
            localDigitBox.setEnabled(false);        // Disable local Digit option from preference if the language is not supported.
        }

    }

    /**
     * Posts to the main looper so the finish runs on the UI thread 200 ms later, after the
     * listener has returned.
     */
    public void finishActivityDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // settings is set in onAttach; if the fragment was never attached this is null.
                settings.finish();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (isAdded()) {

            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must be a Setting, or this cast throws ClassCastException when the
        // fragment is attached.
        settings = (Setting)activity;
        super.onAttach(activity);
    }
}
