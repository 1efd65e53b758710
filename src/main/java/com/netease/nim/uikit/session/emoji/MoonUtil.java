package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

/**
 * Shows chat text with its emoticons. The app ships no emoticon pictures, so emoticon codes stay
 * as their text.
 */
public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void replaceEmoticons(Context context, Spannable editable, int start, int count) {
        // No emoticon pictures: the text is left as it is.
    }
}
