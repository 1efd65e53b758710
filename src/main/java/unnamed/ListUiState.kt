/*
 * Value holder pairing a remaining count with an item list; equality, the hash (remainCount times
 * 31 plus the list's hash) and the text all use both fields.
 */
package unnamed

import java.util.ArrayList

class ListUiState(
    val remainCount: Int,
    val items: ArrayList<*>
) {

    override fun equals(other: Any?): Boolean = this === other || other is ListUiState && remainCount == other.remainCount && items == other.items

    override fun hashCode(): Int =
        remainCount.hashCode().times(31).plus(items.hashCode())

    override fun toString(): String = "ListUiState(remainCount=" + remainCount + ", items=" + items + ")"
}
