/*
 * Typed view binding for the room chat activity layout. It exposes the layout's container, toolbar
 * and title view as final fields, and creates instances either from an existing root view or by
 * inflating the layout, passing the same fixed layout resource to the BaseViewDataBinding helpers
 * in both cases.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRoomChatBinding extends BaseViewDataBinding {
   public final FrameLayout container;
   public final AppToolBar toolbar;
   public final TextView titleView;

   public ActivityRoomChatBinding(View root, FrameLayout container, AppToolBar toolbar, TextView titleView) {
      super(root, 0, null);
      this.container = container;
      this.toolbar = toolbar;
      this.titleView = titleView;
   }

   public static ActivityRoomChatBinding bind(View view) {
      // The cast works only if the helper returns an ActivityRoomChatBinding for this layout
      // resource.
      return (ActivityRoomChatBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_room_chat);
   }

   @NonNull
   public static ActivityRoomChatBinding inflate(LayoutInflater inflater) {
      // The parent is null and the attach flag is false, so the caller must place the returned
      // root itself.
      return (ActivityRoomChatBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.activity_room_chat, null, false, null);
   }
}
