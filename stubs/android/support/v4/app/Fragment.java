// Stand-in for the support library's Fragment (also named k); hands on to android.app.Fragment.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v7.a.f;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /**
     * The host activity.
     */
    public f g() {
        return (f) getActivity();
    }

    /**
     * onCreateView under its short name.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}
