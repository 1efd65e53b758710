/*
 * Dismiss listener that, when a dialog closes, clears a reference held by the room detail fragment
 * behind the handler. Kind 0 clears the fragment's microphoneHelper, and every other kind clears
 * its tempDialog. The handler's target must be a BaseRoomDetailFragment, or the cast throws
 * ClassCastException on dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;

public final class RoomDetailDialogDismissListener implements DialogInterface.OnDismissListener {
   public final int kind;
   public final RoomToolbarActionHandler handler;

   public RoomDetailDialogDismissListener(final RoomToolbarActionHandler handler, final int kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override
   public final void onDismiss(final DialogInterface dialogInterface) {
      switch (this.kind) {
         case 0: {
            final RoomToolbarActionHandler roomToolbarActionHandler = this.handler;
            final BaseRoomDetailFragment baseRoomDetailFragment = (BaseRoomDetailFragment)roomToolbarActionHandler.target;
            baseRoomDetailFragment.microphoneHelper = null;
            break;
         }
         default: {
            final RoomToolbarActionHandler roomToolbarActionHandler = this.handler;
            final BaseRoomDetailFragment baseRoomDetailFragment = (BaseRoomDetailFragment)roomToolbarActionHandler.target;
            baseRoomDetailFragment.tempDialog = null;
            break;
         }
      }
   }
}
