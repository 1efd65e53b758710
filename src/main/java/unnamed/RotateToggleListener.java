/*
 * Click handler for a JSON tree row. It rotates the row's arrow, then asks the adapter to toggle
 * that node at the holder's current adapter position.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RotateToggleListener implements View.OnClickListener {
    public final JsonNodeViewHolder holder;
    public final JsonNode node;
    public final JsonTreeAdapter adapter;

    public RotateToggleListener(JsonNodeViewHolder holder, JsonNode jsonNode, JsonTreeAdapter jsonTreeAdapter) {
        this.holder = holder;
        this.node = jsonNode;
        this.adapter = jsonTreeAdapter;
    }

    @Override
    public final void onClick(View view) {
        JsonNodeViewHolder holder = this.holder;
        ViewPropertyAnimator animator = holder.arrowView.animate();
        JsonNode node = this.node;
        // The angle comes from the expanded flag before the toggle: an expanded node turns to 0
        // degrees and a collapsed one to 180, over 300 ms.
        animator.rotation(node.expanded ? 0.0f : 180.0f).setDuration(300L).start();
        this.adapter.onToggle.invoke(node, Integer.valueOf(holder.getAdapterPosition()));
    }
}
