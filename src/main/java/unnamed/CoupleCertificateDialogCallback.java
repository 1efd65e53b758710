/*
 * Function1 used by CoupleCertificateDialog. Kind 0 configures a BottomViewStateHolder, and any
 * other kind dismisses the dialog, ignoring the View it is given.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.dialog.CoupleCertificateDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoupleCertificateDialogCallback implements Function1 {
   public final CoupleCertificateDialog dialog;
   public final int kind;

   public CoupleCertificateDialogCallback(CoupleCertificateDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
      case 0:
         BottomViewStateHolder holder = (BottomViewStateHolder) value;
         holder.getClass();
         // Installs a kind 1 instance as the click listener, so a click dismisses this same
         // dialog.
         holder.clickListener = new CoupleCertificateDialogCallback(this.dialog, 1);
         break;
      default:
         View view = (View) value;
         this.dialog.dismiss();
         break;
      }

      return Unit.INSTANCE;
   }
}
