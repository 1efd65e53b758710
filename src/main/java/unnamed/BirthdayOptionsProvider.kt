package unnamed

import com.caltevio.mobile.ui.widget.WheelAdapter

/**
 * The numbers of a birthday wheel (years, months or days), from minValue to maxValue inclusive;
 * the screens narrow the range as the other wheels change.
 */
class BirthdayOptionsProvider(var minValue: Int, var maxValue: Int) : WheelAdapter<Int> {
    override fun getItemsCount(): Int = maxValue - minValue + 1

    override fun getItem(index: Int): Int = minValue + index

    /** The position of a number; one outside the range gives a position outside the wheel. */
    override fun indexOf(item: Int): Int = item - minValue
}
