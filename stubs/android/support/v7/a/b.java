// Stand-in for the support library's drawer toggle (ActionBarDrawerToggle) under its short name:
// the drawer's listener, and the toolbar's navigation button opens or closes the drawer.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class b implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
             int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /**
     * The drawer has opened.
     */
    @Override
    public void a(View drawerView) {
    }

    /**
     * The drawer has closed.
     */
    @Override
    public void b(View drawerView) {
    }

    /**
     * Puts the toggle on the toolbar's navigation button.
     */
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(openDescription);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = drawerLayout.g(Gravity.START);
                if (open) {
                    drawerLayout.f(Gravity.START);
                } else {
                    drawerLayout.e(Gravity.START);
                }
                toolbar.setNavigationContentDescription(open ? openDescription : closeDescription);
            }
        });
    }
}
