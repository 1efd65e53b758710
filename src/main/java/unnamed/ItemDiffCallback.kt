/*
 * Lets DiffUtil match HttpTransaction rows by id, and redraws a matched row only when the old and
 * new objects are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<HttpTransaction>() {
    override fun areItemsTheSame(oldItem: HttpTransaction, newItem: HttpTransaction): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HttpTransaction, newItem: HttpTransaction): Boolean {
        return oldItem == newItem
    }

}
