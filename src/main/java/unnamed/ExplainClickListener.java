package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.room.dialog.packet.RoomLuckyBagDialog;

/** The explain button of the lucky bag dialog: the rules show in place of the bags. */
public final class ExplainClickListener implements View.OnClickListener {
   public final RoomLuckyBagDialog dialog;

   public ExplainClickListener(RoomLuckyBagDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Hides the content group (View.GONE) and shows the rule group (View.VISIBLE). Either may be
      // null and is then skipped.
      Group group = this.dialog.getContentGroup();
      if (group != null) {
         group.setVisibility(View.GONE);
      }

      group = this.dialog.getRuleGroup();
      if (group != null) {
         group.setVisibility(View.VISIBLE);
      }

   }
}
