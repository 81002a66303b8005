// Stand-in for the support library's fragment manager (the type that f.e() returns); hands on to
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Begins a transaction.
     */
    public s a() {
        return new s(fragmentManager.beginTransaction());
    }
}
