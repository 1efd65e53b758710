/*
 * Click handler for the gift avatar widget that toggles selecting all mic members. It locks the
 * avatar image, reads the name label's selected state and flips it, sets the label text to match,
 * then marks every member and updates the adapter's selected position before redrawing the rows
 * and unlocking. Every binding and adapter access is null-checked on its own, so a partly built
 * widget skips those steps instead of failing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.adapter.GiftAvatarAdapter;
import com.caltevio.mobile.room.gift.widget.GiftAvatarView;
import com.pelridor.erban.databinding.LayoutWidgetGiftAvatarBinding;
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo;

import java.util.List;

public final class MicSelectAllListener implements View.OnClickListener {
    public final GiftAvatarView avatarView;
    public final Context context;

    public MicSelectAllListener(GiftAvatarView giftAvatarView, Context context) {
        this.avatarView = giftAvatarView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        List<MicMemberInfo> list;
        GiftAvatarView giftAvatarView = avatarView;
        LayoutWidgetGiftAvatarBinding binding = giftAvatarView.binding;
        // Disabled while the update runs and re-enabled at the end.
        if (binding != null) {
            View avatarImage = binding.avatarImage;
            if (avatarImage != null) {
                avatarImage.setEnabled(false);
            }
        }
        boolean wasSelected = false;
        LayoutWidgetGiftAvatarBinding binding2 = giftAvatarView.binding;
        View titleView;
        if (binding2 != null && (titleView = binding2.nameText) != null) {
            // Without a binding or label, wasSelected stays false, so the click always selects
            // all.
            wasSelected = titleView.isSelected();
        }
        boolean selectAll = !wasSelected;
        LayoutWidgetGiftAvatarBinding binding3 = giftAvatarView.binding;
        if (binding3 != null) {
            View titleView2 = binding3.nameText;
            if (titleView2 != null) {
                titleView2.setSelected(selectAll);
            }
        }
        LayoutWidgetGiftAvatarBinding binding4 = giftAvatarView.binding;
        if (binding4 != null) {
            TextView textView = binding4.nameText;
            if (textView != null) {
                // The label shows the clear_watch_live_history string while all are selected and
                // all_micro_select after clearing.
                textView.setText(this.context.getString(!wasSelected ? R.string.clear_watch_live_history : R.string.all_micro_select));
            }
        }
        GiftAvatarAdapter giftAvatarAdapter2 = giftAvatarView.avatarAdapter;
        if (giftAvatarAdapter2 != null) {
            list = giftAvatarAdapter2.getData();
        } else {
            list = null;
        }
        // A null or empty list leaves members untouched, but the position and label are still
        // updated.
        if (!(list == null || list.isEmpty())) {
            for (MicMemberInfo micMemberInfo : list) {
                micMemberInfo.setSelect(selectAll);
            }
        }
        GiftAvatarAdapter giftAvatarAdapter3 = giftAvatarView.avatarAdapter;
        if (giftAvatarAdapter3 != null) {
            // Selecting all stores the item count and clearing stores 0: with 3 members, selecting
            // sets 3, each member gets setSelect(true), and rows 0 to 2 are refreshed.
            giftAvatarAdapter3.setSelectedPosition(!wasSelected ? giftAvatarAdapter3.getItemCount() : 0);
        }
        GiftAvatarAdapter giftAvatarAdapter4 = giftAvatarView.avatarAdapter;
        if (giftAvatarAdapter4 != null) {
            int itemCount = giftAvatarAdapter4.getItemCount();
            // The refresh is skipped when there are no rows, since a zero-length range has nothing
            // to redraw.
            if (itemCount > 0) {
                giftAvatarAdapter4.notifyItemRangeChanged(0, itemCount);
            }
        }
        LayoutWidgetGiftAvatarBinding binding5 = giftAvatarView.binding;
        if (binding5 != null) {
            View avatarImage = binding5.avatarImage;
            if (avatarImage != null) {
                avatarImage.setEnabled(true);
            }
        }
    }
}
