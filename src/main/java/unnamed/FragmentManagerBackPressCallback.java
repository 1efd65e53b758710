/*
 * Back-press callback that starts disabled through super(false); on each press it calls x(true) on
 * the wrapped fragment manager object, then Q() when its h reports enabled, or g.c() otherwise.
 */
package unnamed;

public final class FragmentManagerBackPressCallback extends BackPressCallback2 {
   public final androidx.fragment.app.v fragmentManager;

   public FragmentManagerBackPressCallback(final androidx.fragment.app.v fragmentManager) {
      super(false);
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final void handleOnBackPressed() {
      final androidx.fragment.app.v fragmentManager = this.fragmentManager;
      fragmentManager.x(true);
      if (fragmentManager.h.isEnabled()) {
         fragmentManager.Q();
      }
      else {
         fragmentManager.g.c();
      }
   }
}
