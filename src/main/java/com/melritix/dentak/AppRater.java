/*
 * Tracks launches and install time in the default SharedPreferences and shows a one-time chain of
 * rating dialogs once the app has been used enough. The constructor does all the work: it loads
 * the three stored values into static fields, stamps the install time on the first run, bumps the
 * launch counter and checks both thresholds. ThanksDialog sends a yes to RateDialog, which opens
 * the store listing, and a no to FeedbackDialog, which opens a mail composer; in both follow-up
 * dialogs a no shows a thank-you toast. Because prefs is assigned only in the constructor, the
 * other methods depend on an instance having been built first.
 */
package com.melritix.dentak;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tklinkco.mycalculator.R;

import java.math.BigDecimal;

public class AppRater {

    /**
     * Static so the nested dialog fragments, which have no reference to an AppRater instance, can
     * use it for their toasts.
     */
    private static Context appContext;

    /**
     * Mirrors the stored "isDialog" flag; once true, showRatingDialog does nothing, even across
     * app restarts.
     */
    private static boolean dialogShown;

    private static int launchCount;
    /**
     * Epoch milliseconds of the first run; 0 means "not yet recorded", which recordInstallDate
     * relies on.
     */
    private static long installDate;
    private static SharedPreferences prefs;

    private static AppCompatActivity host;

    public AppRater(Context context, AppCompatActivity activity) {
        appContext = context;
        host = activity;

        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        dialogShown = prefs.getBoolean("isDialog", false);
        installDate = prefs.getLong("mInstallDate", 0);
        launchCount = prefs.getInt("mLaunchCount", 0);

        // Must run before the threshold check, otherwise an unset installDate of 0 would make
        // daysSinceInstall count from the epoch and pass at once on a fresh install.
        recordInstallDate();
        incrementLaunchCount();

        // Both comparisons are strict: counting from a stored 0, the fourth launch gives
        // launchCount 4, and the days must be above 3.000, so exactly three days is not enough.
        if (launchCount > 3 && daysSinceInstall() > 3)      // User launch count greater than 3 times. Also days since install is greater than 3 days.
            showRatingDialog(host);

    }

    /**
     * Adds one to the in-memory count and writes it back synchronously with commit, so every
     * constructor call counts as one launch.
     */
    public void incrementLaunchCount() {
        launchCount++;
        prefs.edit().putInt("mLaunchCount", launchCount).commit();     // This will update the SharePreferences launch count.

    }

    /**
     * Divides the millisecond difference by 86,400,000 and rounds half-up to three decimals; for
     * example 388,800,000 ms gives 4.5 and is returned as 4.5.
     */
    public double daysSinceInstall() {                                  // Find the difference between current date and install date in multiply of days.
        float days = (new Float(System.currentTimeMillis()) - new Float(installDate))
                / (1000 * 60 * 60 * 24);
        return new BigDecimal(days).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns true only on the call that actually stores a new time; later calls see a non-zero
     * installDate and return false without writing.
     */
    public boolean recordInstallDate() {                                // Find the date when the app is first installed.
        boolean result = false;
        if (installDate == 0) {
            installDate = System.currentTimeMillis();
            prefs.edit().putLong("mInstallDate", installDate).commit();      // This will update the SharePreferences install date.
            result = true;
        }
        return result;
    }

    /**
     * The flag is saved right after show, so the dialog appears at most once per stored flag
     * regardless of which button the user picks.
     */
    public void showRatingDialog(AppCompatActivity activity) {
        if (dialogShown == false) {     // It will check if dialog box is opened before. If yes, then return.

            ThanksDialog dialog = new ThanksDialog();
            // Each dialog in the chain uses its own tag ("default", "default2", "default3") in the
            // activity's fragment manager.
            dialog.show(activity.getSupportFragmentManager(),"default");   // This will open up the dialog box. It will call rest of the classes.
            dialogShown = true;
            prefs.edit().putBoolean("isDialog", dialogShown).commit();
        }
    }

    public static class FeedbackDialog extends DialogFragment { // This dialog will open if user clicks NO on the thanks dialog.
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(getString(R.string.asking_panel_improve) + "\n(" + getString(R.string.asking_panel_onece) + ")")
                    .setPositiveButton(R.string.asking_panel_yes, new DialogInterface.OnClickListener() {   // If clicking Yes, user can send a feedback mail.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_SENDTO with a mailto URI limits the chooser to apps that
                            // handle email.
                            Intent feedback = new Intent();
                            feedback.setAction(Intent.ACTION_SENDTO);
                            feedback.setData(Uri.parse("mailto:feedback@mail.example"));
                            // startActivity throws when no app can handle the intent; the
                            // exception is only printed, so the dialog closes with no other
                            // effect.
                            try {
                                startActivity(feedback);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.asking_panel_no, new DialogInterface.OnClickListener() {    // Just to show a Toast message.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(appContext, R.string.asking_thank_you, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

            return builder.create();
        }

    }

    public static class RateDialog extends DialogFragment { // This dialog will open if user clicks YES on the thanks dialog.
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(getString(R.string.asking_panel_review) + "\n(" + getString(R.string.asking_panel_onece) + ")")
                    .setPositiveButton(R.string.asking_panel_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tklinkco.mycalculator"));
                            try {
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.asking_panel_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(appContext, R.string.asking_thank_you, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

            return builder.create();
        }

    }

    public static class ThanksDialog extends DialogFragment { // This dialog is shown once, after enough launches and days since install.
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(getString(R.string.asking_panel_thanks) + "\n" + getString(R.string.asking_panel_like))
                    .setPositiveButton(R.string.asking_panel_yes, new DialogInterface.OnClickListener() {   // This will open up another dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Shown from the hosting activity's fragment manager, so it appears
                            // after this dialog closes on the button press.
                            RateDialog rateDialog = new RateDialog();
                            rateDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),"default2");
                        }
                    })
                    .setNegativeButton(R.string.asking_panel_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog();
                            feedbackDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),"default3");
                        }
                    });
            return builder.create();
        }

    }

}
