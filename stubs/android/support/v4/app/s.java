// Stand-in for the support library's FragmentTransaction under its short name; hands on to
// android.app.FragmentTransaction.
package android.support.v4.app;

public class s {
    private final android.app.FragmentTransaction transaction;

    s(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Adds the fragment to the container.
     */
    public s a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /**
     * Commits.
     */
    public int a() {
        return transaction.commit();
    }
}
