/*
 * Inserts received clip content into a TextView's editable text and reports the whole payload as
 * consumed by returning null. Payloads whose source is 2 are the exception and come back
 * untouched.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextViewReceiveContentListener implements ReceiveContentHandler {
    @Override
    public final IntentResult onReceive(final View view, final IntentResult intentResult) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + intentResult);
        }
        ContentPayload info = intentResult.info;
        if (info.getSource() == 2) {
            return intentResult;
        }
        ClipData clip = info.getClip();
        int flags = info.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence coerceToStyledText;
            // Flag bit 1 asks for plain text: each item is coerced to text, and any styled spans
            // are dropped by converting it to a String. Otherwise styling is kept. Items that
            // yield no text are skipped.
            if ((flags & 1) != 0) {
                coerceToStyledText = itemAt.coerceToText(context);
                if (coerceToStyledText instanceof Spanned) {
                    coerceToStyledText = coerceToStyledText.toString();
                }
            } else {
                coerceToStyledText = itemAt.coerceToStyledText(context);
            }
            if (coerceToStyledText != null) {
                if (!inserted) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The first item replaces the selection, with its bounds clamped to 0. With
                    // selection 3..7 it replaces characters 3 to 7, and with no selection (-1, -1)
                    // it goes in at 0. Each later item goes after a newline inserted at the
                    // current selection end.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, coerceToStyledText);
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), coerceToStyledText);
                }
                inserted = true;
            }
        }
        return null;
    }
}
