/*
 * Click listener that first dismisses its ConfirmDialog and then invokes the dialog's listener.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final ConfirmDialog dialog;

   public DismissClickListener(ConfirmDialog dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ConfirmDialog dialog = this.dialog;
      dialog.dismiss();
      dialog.listener.invoke();
   }
}
