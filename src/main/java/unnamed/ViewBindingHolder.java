/*
 * Concrete item view holder for a given item view, marked with ViewHolderMarker and adding no
 * members.
 */
package unnamed;

import android.view.View;

public final class ViewBindingHolder extends BaseItemViewHolder implements ViewHolderMarker {
    public ViewBindingHolder(View itemView) {
        super(itemView);
    }
}
