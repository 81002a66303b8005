/*
 * Builds the about dialog: it inflates the about layout, writes the installed version name
 * prefixed with "v." into it, points the +1 button at the store URL held in sURL_HTTPS, and wraps
 * the view in an AlertDialog. getAppVersion reads versionName from the PackageManager for the
 * context's own package and returns an empty string when that lookup fails, so the label then
 * reads just "v.".
 */
package com.melritix.dentak;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.tklinkco.mycalculator.R;

/**
 * Dialog to show the app version.
 */

public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the AlertDialog builder supplies the container
        // through setView.
        View dialogBody =
                View.inflate(getActivity(), R.layout.dialog_about, null);

        try {
            ((TextView) dialogBody.findViewById(R.id.about_version_name))
                    .setText("v." + getAppVersion(getActivity()));
        } catch (NullPointerException e) {

        }

        PlusOneButton button =
                ((PlusOneButton) dialogBody
                        .findViewById(R.id.plus_one_button2));
        button.initialize(
                sURL_HTTPS,
                0
        );


        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        builder.setView(dialogBody);

        return builder.create();
    }

    /**
     * Instance field, set when the fragment is constructed and so before onCreateDialog reads it.
     */
    private final String sURL_HTTPS =
            "https://market.android.com/details?" +
                    "id=com.tklinkco.mycalculator";

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Get app version of this Activity.
     *
     * @param context いつものやつ
     * @return versionName
     */
    public static String getAppVersion(Context context) {

        PackageInfo packageInfo = null;
        PackageManager packageManager =
                context.getPackageManager();

        try {
            // Flags 0 asks for no extra package details; versionName is filled in anyway.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.versionName;
    }
}
