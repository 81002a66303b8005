// Stand-in for the support library's Fragment: android.app.Fragment, whose getActivity and
// onCreateView the code uses as they are.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
