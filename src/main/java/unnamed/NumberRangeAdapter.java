/*
 * Wheel adapter over the inclusive integer range from minValue to maxValue, holding a two-digit
 * zero-padded format and a label. The padding is read from resources when the adapter is
 * constructed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.caltevio.mobile.R;

import java.util.LinkedList;

public final class NumberRangeAdapter implements WheelAdapter {
    public final int minValue;
    public final int maxValue;
    public final String format;
    public int textPadding;
    public final Context context;
    public final String label;
    public LinkedList cachedViews;
    public PickerConfig observer;

    public NumberRangeAdapter(Context context, int minValue, int maxValue, String label) {
        this.textPadding = 0;
        this.context = context;
        // Reads the textview_default_padding dimension in pixels, overwriting the 0 set just
        // above.
        this.textPadding = context.getResources().getDimensionPixelSize(R.dimen.textview_default_padding);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = "%02d";
        this.label = label;
    }

    public final int getItemCount() {
        // Both ends are counted: min 0 and max 59 give 60 items. If max is more than one below min
        // the count goes negative, for example min 5 and max 3 give -1.
        return this.maxValue - this.minValue + 1;
    }
}
