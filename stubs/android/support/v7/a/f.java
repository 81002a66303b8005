// Stand-in for the support library's AppCompatActivity under its short name; hands on to
// android.app.Activity.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class f extends Activity {

    /**
     * Makes the toolbar the activity's action bar.
     */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager e() {
        return new FragmentManager(getFragmentManager());
    }
}
