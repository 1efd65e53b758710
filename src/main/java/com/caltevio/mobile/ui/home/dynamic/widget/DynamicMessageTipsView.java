/*
 * A centred layout with a message icon and an unread-count label. setNumber hides the label for
 * counts of zero or below and caps its text at "99+".
 */
package com.caltevio.mobile.ui.home.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevio.mobile.R;

public class DynamicMessageTipsView extends RelativeLayout {

    public final TextView numberTextView;

    public DynamicMessageTipsView(Context context) {
        this(context, null);
    }

    public DynamicMessageTipsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.dynamic_message_tips_view, this);
        setGravity(Gravity.CENTER);

        DynamicMessageIconImageView icon = findViewById(R.id.main_tab_msg);
        numberTextView = findViewById(R.id.msg_number);
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        // The text is still set when hidden, so for example -3 leaves "-3" in a view that is GONE.
        int visibility = number <= 0 ? GONE : VISIBLE;
        numberTextView.setVisibility(visibility);
        // Example: 100 shows "99+", 99 shows "99" and 5 shows "5".
        if (number > 99) {
            numberTextView.setText("99+");
        } else {
            numberTextView.setText(String.valueOf(number));
        }
    }
}
