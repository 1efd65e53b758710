package com.caltevio.mobile.ui;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** What a user meets of a control: it is shown, takes room once laid out, and draws a word or a picture. */
public final class Drawn {
    private Drawn() {
    }

    public static void assertShows(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " measures " + view.getWidth() + " x " + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " draws no word or picture", draws(view));
    }

    private static boolean draws(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) return true;
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) if (drawable != null) return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (draws(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
