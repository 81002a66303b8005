// Stand-in for the support library's PopupMenu under its short name; hands on to
// android.widget.PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class ao {
    private final PopupMenu popupMenu;

    public ao(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
    }

    public Menu a() {
        return popupMenu.getMenu();
    }

    public MenuInflater b() {
        return popupMenu.getMenuInflater();
    }

    /**
     * Shows the menu.
     */
    public void c() {
        popupMenu.show();
    }

    public void a(final b listener) {
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener.a(item);
            }
        });
    }

    public interface b {
        boolean a(MenuItem item);
    }
}
