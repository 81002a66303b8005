// Stand-in for the support library's ShareCompat under its short name; its intent builder sends
// ACTION_SEND through Intent.createChooser.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class ao {

    public static class a {
        private final Activity activity;
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private CharSequence chooserTitle;

        private a(Activity activity) {
            this.activity = activity;
        }

        public static a a(Activity activity) {
            return new a(activity);
        }

        /**
         * Sets the chooser title.
         */
        public a a(CharSequence title) {
            chooserTitle = title;
            return this;
        }

        /**
         * Sets the text to share.
         */
        public a b(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /**
         * Sets the type.
         */
        public a a(String type) {
            intent.setType(type);
            return this;
        }

        /**
         * Starts the chooser.
         */
        public void c() {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }
}
