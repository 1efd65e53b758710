/*
 * A horizontal radio group that starts hidden, inflates its seat buttons from a layout and keeps
 * multiSeatsCount in step with the checked button. Callers read the count through
 * getMultiSeatsCount and must make the view visible themselves.
 */
package com.caltevio.mobile.room.avroom.widget.seat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caltevio.mobile.R;


public final class SeatsView extends RadioGroup {

    public static final int DEFAULT_CHECKED_ID = 0;

    public final RadioButton fourRadioButton;
    /**
     * This starts at 4 and changes only through the checked-change listener. Because the layout is
     * inflated before that listener is set, a button checked by the layout itself does not update
     * it.
     */
    public int multiSeatsCount = 4;

    public SeatsView(Context context) {
        this(context, null);
    }

    public SeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_widget_seats, this, true);
        fourRadioButton = findViewById(R.id.rb_four);
        // The multi-video room has four or six seats: the four button picks four, the other six.
        setOnCheckedChangeListener((group, checkedId) -> multiSeatsCount = checkedId == R.id.rb_four ? 4 : 6);

    }

    public final int getMultiSeatsCount() {
        return multiSeatsCount;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setBackgroundResource(0);
    }

}
