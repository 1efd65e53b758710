/*
 * Builds a scrolling list dialog from the items added before show. addItem keeps a label and its
 * listener at the same index in two parallel lists. show lays out, in code, an optional bold title
 * and one tappable row per item. A tap, or performItemClick, closes the dialog first and then
 * calls the listener at that position; touching outside cancels it.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices under an optional title; picking one closes the dialog and runs its listener.
 */
public class CustomAlertDialog extends Dialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final List<CharSequence> items = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    /**
     * Stored here and not passed to the dialog's own title, so it appears only as the bold row
     * inside the list.
     */
    private CharSequence title;

    public CustomAlertDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(CharSequence item, onSeparateItemClickListener listener) {
        items.add(item);
        // Added alongside the label so both lists keep the same length. A null listener is
        // allowed, and its row then only closes the dialog.
        listeners.add(listener);
    }

    public int getItemCount() {
        return items.size();
    }

    /** Runs the choice at a position, as a tap on it does. */
    public void performItemClick(int position) {
        dismiss();
        // position must be below getItemCount, or List.get throws IndexOutOfBoundsException after
        // dismiss has already run.
        onSeparateItemClickListener listener = listeners.get(position);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        // 16dp of padding, which is 32 pixels at density 2.0.
        int padding = dp(context, 16);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty or null title adds no row.
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, padding, padding, padding);
            list.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so that each row's listener keeps its own index.
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setText(items.get(i));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setMinHeight(dp(context, 48));
            itemView.setPadding(padding, 0, padding, 0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(position);
                }
            });
            list.addView(itemView);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // The content is rebuilt on every show, so items added after one show appear the next
        // time.
        setContentView(scroll);
        super.show();
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels with the screen density and truncates the result; 48dp at density
        // 1.5 is 72 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
