/*
 * Long-click listener that copies either the key or the value of a JSON tree node, depending on an
 * int fixed at construction.
 */
package unnamed;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final JsonNode holder;

    public LongClickHandler(JsonTreeAdapter jsonTreeAdapter, JsonNode viewHolder, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 0 copies the key and every other kind copies the value. Both branches return true,
        // which consumes the long click.
        switch (this.kind) {
            case 0:
                JsonTreeAdapter.copyText(this.holder.key);
                return true;
            default:
                JsonTreeAdapter.copyText(this.holder.value);
                return true;
        }
    }
}
