package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.room.dialog.packet.RoomLuckyBagDialog;

public final class LuckyBagToggleListener implements View.OnClickListener {
   public final RoomLuckyBagDialog dialog;

   public LuckyBagToggleListener(RoomLuckyBagDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Hides the content group (View.GONE) and shows the rule group (View.VISIBLE). Either may be
      // null and is then skipped.
      Group group = this.dialog.contentGroup;
      if (group != null) {
         group.setVisibility(8);
      }

      group = this.dialog.ruleGroup;
      if (group != null) {
         group.setVisibility(0);
      }

   }
}
