// Stand-in for the support library's DialogFragment under its short name; hands on to
// android.app.DialogFragment.
package android.support.v4.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.f;

public class j extends DialogFragment {

    /**
     * onCreateDialog under its short name.
     */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /**
     * Shows the dialog.
     */
    public void a(FragmentManager manager, String tag) {
        show(manager.fragmentManager, tag);
    }

    public f g() {
        return (f) getActivity();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    /**
     * onStart under its short name.
     */
    public void o() {
        super.onStart();
    }

    @Override
    public void onStart() {
        o();
    }
}
