// Stand-in for the support library's AlertDialog under its short name; its builder hands on to
// android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {

    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * Sets the message.
         */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Sets the positive button.
         */
        public a a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /**
         * Sets the negative button.
         */
        public a b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /**
         * Creates the dialog.
         */
        public Dialog b() {
            return builder.create();
        }
    }
}
