/*
 * Opens the settings screen: it sets the activity_setting layout and places a SettingsFragment
 * into pref_container through the platform fragment manager.
 */
package com.melritix.dentak;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tklinkco.mycalculator.R;

public class Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        getIntent();
        getFragmentManager().beginTransaction()
                .replace(R.id.pref_container, new SettingsFragment())
                .commit();
    }
}
