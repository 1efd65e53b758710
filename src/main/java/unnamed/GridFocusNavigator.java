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
     * Next focus index in a paged grid of rows by columns, in the given direction; for example
     * with 2 rows by 3 columns, 0 goes to 3, while 3 goes to 1.
     */
    public static int nextFocusIndex(int position, int direction, int rows, int columns, RecyclerView.State state) {
        int pageSize = rows * columns;
        if (direction == 0) {
            int pageOffset = position % pageSize;
            int lastInPage = pageSize - 1;
            if (pageOffset != lastInPage) {
                int column = position % columns;
                int row = pageOffset / columns;
                if (row != rows - 1) {
                    int below = position + columns;
                    // Moves down a row if that item exists, else goes to the next column's top in
                    // the same page.
                    if (below < state.getItemCount() || column == columns - 1) {
                        return below;
                    }
                    return (position - (row * columns)) + 1;
                }
                return (position - (row * columns)) + 1;
            }
            // Last cell of a page goes to the first cell of the next page.
            return position + 1;
        }
        return position + 1;
    }
    /**
     * Reverse of nextFocusIndex: page start goes to position-1, top row goes to the page's bottom row one
     * column back, otherwise up a row.
     */
    public static int previousFocusIndex(int position, int direction, int rows, int columns) {
        int pageSize = rows * columns;
        if (direction == 0) {
            int pageOffset = position % pageSize;
            if (pageOffset == 0) {
                return position - 1;
            }
            if (pageOffset / columns == 0) {
                return (position - 1) + ((rows - 1) * columns);
            }
            return position - columns;
        }
        return position - 1;
    }
}
