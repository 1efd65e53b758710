/*
 * Plain holder tying one view to its presenter, state, callback and label.
 */
package unnamed;

import android.view.View;

public final class ViewHolderEntry {
   public EntryPresenter presenter;
   public View view;
   public EntryState state;
   public EntryCallback callback;
   public String label;
}
