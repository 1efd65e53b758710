package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class GridFocusNavigator {

    public int spanIndex;
    public boolean hasFocus;
    public int columnCount;
    public int rowCount;
    public int firstIndex;
    public int lastIndex;
    public final Rect tempRect = new Rect();
    /**
     * Next focus index in a paged grid of i3 rows by i4 columns, with direction i2; for example
     * with 2 rows by 3 columns, 0 goes to 3, while 3 goes to 1.
     */
    public static int nextFocusIndex(int i, int i2, int i3, int i4, RecyclerView.State state) {
        int i5 = i3 * i4;
        if (i2 == 0) {
            int i6 = i % i5;
            int i7 = i5 - 1;
            if (i6 != i7) {
                int i8 = i % i4;
                int i9 = i6 / i4;
                if (i9 != i3 - 1) {
                    int i10 = i + i4;
                    // Moves down a row if that item exists, else goes to the next column's top in
                    // the same page.
                    if (i10 < state.getItemCount() || i8 == i4 - 1) {
                        return i10;
                    }
                    return (i - (i9 * i4)) + 1;
                }
                return (i - (i9 * i4)) + 1;
            }
            // Last cell of a page goes to the first cell of the next page.
            return i + 1;
        }
        return i + 1;
    }
    /**
     * Reverse of nextFocusIndex: page start goes to i-1, top row goes to the page's bottom row one
     * column back, otherwise up a row.
     */
    public static int previousFocusIndex(int i, int i2, int i3, int i4) {
        int i5 = i3 * i4;
        if (i2 == 0) {
            int i6 = i % i5;
            if (i6 == 0) {
                return i - 1;
            }
            if (i6 / i4 == 0) {
                return (i - 1) + ((i3 - 1) * i4);
            }
            return i - i4;
        }
        return i - 1;
    }
}
