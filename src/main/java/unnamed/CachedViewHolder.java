/*
 * RecyclerView holder that caches child views by id in a SparseArray, so a found view costs one
 * findViewById per id; setTextById goes through that cache and sets text only on TextView
 * instances.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CachedViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray views = new SparseArray<>();

    public CachedViewHolder(View view) {
        super(view);
    }

    public final View findView(int id) {
        SparseArray sparseArray = this.views;
        View view = (View) sparseArray.get(id);
        // A null result is also stored, and get returns null again next time, so an id missing
        // from the item keeps calling findViewById.
        if (view == null) {
            view = this.itemView.findViewById(id);
            sparseArray.put(id, view);
        }
        return view;
    }

    public final void setTextById(int id, String str) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        }
    }
}
