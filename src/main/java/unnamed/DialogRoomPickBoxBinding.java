/*
 * View binding for a room pick-box dialog layout. bind checks three child views under a
 * ConstraintLayout root and keeps two of them, failing with a null-pointer error that names the
 * first missing ID. inflate creates the layout unattached and binds it.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.caltevio.mobile.R;

public final class DialogRoomPickBoxBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot.
     */
    private final ConstraintLayout root_;

   @NonNull
   public final BLLinearLayout llBottom;
   @NonNull
   public final TextView tvTitle;

   public DialogRoomPickBoxBinding(@NonNull ConstraintLayout rootView, @NonNull BLLinearLayout llBottom, @NonNull TextView tvTitle) {
        this.root_ = rootView;
      this.llBottom = llBottom;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static DialogRoomPickBoxBinding bind(@NonNull View rootView) {
      int id = R.id.ll_bottom;
      BLLinearLayout llBottom = (BLLinearLayout)CollectionUtils.findChildViewById(R.id.ll_bottom, rootView);
      if (llBottom != null) {
         ConstraintLayout root = (ConstraintLayout)rootView;
         id = R.id.tv_play_game;
         // tv_play_game must exist for binding to succeed but is not stored, so a layout without
         // it fails even though no field refers to it.
         if ((TextView)CollectionUtils.findChildViewById(R.id.tv_play_game, rootView) != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView)CollectionUtils.findChildViewById(R.id.tv_title, rootView);
            if (tvTitle != null) {
               return new DialogRoomPickBoxBinding(root, llBottom, tvTitle);
            }
         }
      }

      // id names the last lookup attempted, which is the one that returned null.
      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @NonNull
   public static DialogRoomPickBoxBinding inflate(@NonNull LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.dialog_room_pick_box, null, false));
   }

    @Override
    public View getRoot() {
        return root_;
    }
}
