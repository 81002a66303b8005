/*
 * Copies a string to the system clipboard as a plain-text clip labelled "text_data" and confirms
 * with a short toast showing the text above a resource message.
 */
package com.melritix.dentak;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.tklinkco.mycalculator.R;

public class ClipboardHelper {
    public static void copyToClipboard(Context context, String text){
        ClipData.Item item = new ClipData.Item(text);
        String[] strings = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData cd = new ClipData(new ClipDescription("text_data", strings), item);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever clip the clipboard held.
        cm.setPrimaryClip(cd);

        Toast.makeText(context, text + "\n" + context.getString(R.string.clip_bord_copy),
                Toast.LENGTH_SHORT).show();
    }
}
