/*
 * Drives a paged list of members to share with, keeping a running count of selected items.
 * notifyItemChanged flips an item's selection through toggleSelection, and convert fills each
 * row's avatar, selection icon, id, nickname and blocked-account markers. fillInItemsByPageIndex
 * resets the count when the start page, index 0, is loaded and hands the list to the base class
 * with the empty-list hint text. The count stays correct only if every selection change goes
 * through toggleSelection.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.share.ShareMemberInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper;

import java.util.List;

public final class ShareMemberListHolder extends ItemListViewWrapper {
   /**
    * Tracks how many items are selected since the last start-page load.
    */
   public int selectedCount;
   public final FragmentActivity activity;
   public final int emptyHintResId;

   public ShareMemberListHolder(FragmentActivity activity, View view, int emptyHintResId) {
      super(activity, view);
      this.activity = activity;
      this.emptyHintResId = emptyHintResId;
   }

   public final void toggleSelection(ShareMemberInfo info, int position) {
      if (info.isSelect()) {
         // The count follows the old state: a selected item being unselected decrements, e.g. 3
         // becomes 2.
         this.selectedCount--;
      } else {
         this.selectedCount++;
      }

      // x ^ true negates the flag.
      info.setSelect(info.isSelect() ^ true);
      // Calls the base class directly; this class's own notifyItemChanged would call
      // toggleSelection again and undo the flip.
      super.notifyItemChanged(info, position);
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      ShareMemberInfo info = (ShareMemberInfo) item;
      if (info != null) {
         GlideImageLoader.loadImageWithDefaults((ImageView) holder.getView(R.id.iv_avatar), info.getAvatar(), true, 0, 4);
         holder.setImageResource(R.id.iv_choice_state,
               info.isSelect() ? R.mipmap.ic_share_item_state_select : R.mipmap.ic_share_item_state_normal);
         // The banned icon and its mask both follow the same blocked-account flag.
         holder.setVisible(R.id.ivBanned, info.isBlockedAccount());
         holder.setVisible(R.id.bannedMask, info.isBlockedAccount());
         View choiceState = holder.getView(R.id.iv_choice_state);
         choiceState.setVisibility(View.VISIBLE);
         holder.setText(R.id.tv_ids, String.valueOf(info.getErbanNo()));
         String nick = info.getNick();
         // Line breaks are removed so the nickname shows on a single line.
         holder.setText(R.id.tv_nick, nick.replace("\n", ""));
         ArrayMap cores = ServiceLocator.instanceCache;
         UserInfo loginUserInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
         // official outer-tube accounts always see the member ids
         if (loginUserInfo != null && loginUserInfo.isOuterTube() && loginUserInfo.getOfficialLv() == 1) {
            holder.setVisible(R.id.tv_ids, true);
         }
      }

   }

   @Override
   public final boolean enableRefresh() {
      return false;
   }

   @Override
   public final void fillInItemsByPageIndex(List list) {
      // Only a load of the start page clears the count, so later pages add to the existing
      // selection.
      if (this.getCurrentPage() == this.setDefaultPageStart()) {
         this.selectedCount = 0;
      }

      super.fillInItemsByPageIndex(list, this.setDefaultPageStart(), this.activity.getString(this.emptyHintResId));
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.activity_share_to_list_item;
   }

   @Override
   public final void notifyItemChanged(Object item, int position) {
      // Any item-changed notification from the base list becomes a selection toggle.
      this.toggleSelection((ShareMemberInfo) item, position);
   }

   @Override
   public final int setDefaultPageStart() {
      return 0;
   }
}
