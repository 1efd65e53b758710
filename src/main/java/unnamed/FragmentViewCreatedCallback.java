/*
 * Fragment lifecycle callback that waits for the view of one specific fragment. It then passes
 * itself to fm.g0 and adds that view to the stored container.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class FragmentViewCreatedCallback extends RoomActionUtils {
   public final Fragment targetFragment;
   public final FrameLayout container;

   public FragmentViewCreatedCallback(BaseFragmentAdapter adapter, Fragment targetFragment, FrameLayout container) {
      this.targetFragment = targetFragment;
      this.container = container;
   }

   @Override
   public final void onFragmentViewCreated(androidx.fragment.app.v fm, Fragment f, View v) {
      // Comparison is by identity, so only the exact fragment instance given at construction
      // triggers the work; views of all other fragments are ignored.
      if (f == this.targetFragment) {
         fm.g0(this);
         BaseFragmentAdapter.addViewToContainer(v, this.container);
      }
   }
}
