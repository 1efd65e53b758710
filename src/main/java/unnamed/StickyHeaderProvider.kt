package unnamed

import android.view.View

/**
 * What a list's date-header decoration asks of its screen: the group (day) of the row at a
 * position, and the header view drawn above the first row of each group; null for a position that
 * has no row or no date.
 */
interface StickyHeaderProvider {
    fun formatRecordDate(position: Int): String?

    fun createRecordHeaderView(position: Int): View?
}
