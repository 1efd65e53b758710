package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over the child views of a ViewGroup; remove() detaches the last returned child.
 */
class ViewGroupIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {
    override fun hasNext() = position < viewGroup.childCount
    /**
     * Reading the child moves position forward, so remove() can step back to it.
     */
    override fun next() = viewGroup.getChildAt(position++) ?: throw IndexOutOfBoundsException()
    /**
     * Decrementing position before removing keeps the next call on the child that moved into the
     * freed slot.
     */
    override fun remove() = viewGroup.removeViewAt(--position)
    var position = 0
}
