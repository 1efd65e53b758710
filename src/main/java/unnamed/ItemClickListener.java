/*
 * Click listener on a cached view holder that reports the tapped item to the adapter's item click
 * listener.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final BaseItemProvider adapter;
    public final CachedViewHolder holder;

    public ItemClickListener(BaseItemProvider baseItemProvider, CachedViewHolder itemViewHolder2) {
        this.adapter = baseItemProvider;
        this.holder = itemViewHolder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // Position -1 means the holder has no adapter position, so such clicks are ignored, as are
        // clicks when no listener is set.
        if (this.adapter.itemClickListener != null && adapterPosition != -1) {
            // The adapter position is converted against the item count before it is reported.
            int position = ScreenMetricsUtil.toItemPosition(this.holder.getAdapterPosition(), this.adapter.items.size());
            this.adapter.itemClickListener.onItemClick(position, view);
        }
    }
}
