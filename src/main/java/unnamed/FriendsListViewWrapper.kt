/*
 * Binds each ShareMemberInfo into a friends-list row: the avatar, the blocked-account badge and
 * mask, a live-status indicator, the id number and the nickname. When liveStatus equals 2, the
 * static state icon is swapped for an SVGA wave animation; any other positive status shows only
 * the icon. The wrapper turns off pull-to-refresh, numbers pages from 0, and passes a no-attention
 * message to the base class to use as the empty-list text.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.FriendsActivity
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper

class FriendsListViewWrapper(val activity: FriendsActivity, root: View) : ItemListViewWrapper<ShareMemberInfo>(activity, root) {
    override fun convert(holder: BaseViewHolder, item: ShareMemberInfo?) {
        // A null item leaves the recycled row exactly as it was bound before.
        item?.let {
            GlideImageLoader.loadImageWithDefaults(holder.getView<ImageView>(R.id.iv_avatar), it.avatar, true)
            holder.setVisible(R.id.ivBanned, it.isBlockedAccount)
            holder.setVisible(R.id.bannedMask, it.isBlockedAccount)
            if (it.liveStatus == 2) {
                holder.setVisible(R.id.iv_state, false)
                holder.setVisible(R.id.online_state_fl, true)
                val imageView = holder.getView<SVGAImageView>(R.id.svga_wave)
                // If the view already holds a drawable, no new decode from assets is started;
                // otherwise the wave file is decoded and handed to the view through the callback.
                if (imageView!!.getDrawable() != null) {
                    if (!imageView.b_3) {
                        imageView.i()
                    }
                } else {
                    SVGAParserManager.decodeFromAssets(
                        "microredwave.svga",
                        SvgaLoadCallback(imageView, 1)
                    )
                }
            } else {
                // For example, liveStatus 1 shows the state icon and liveStatus 0 hides it; the
                // animation frame is hidden in both cases.
                holder.setVisible(R.id.iv_state, it.liveStatus > 0)
                holder.setVisible(R.id.online_state_fl, false)
            }
            holder.setText(R.id.tv_ids, it.getErbanNo().toString() + "")
            holder.setText(
                R.id.tv_nick,
                it.nick.replace("\n", "")
            )
            val loginUserInfo =
                CacheHolder.getCache(IUserCore::class.java).cacheLoginUserInfo
            // This reduces to a logged-in user with isOuterTube set and officialLv equal to 1. The
            // id view is only ever made visible here and is never hidden in convert.
            if (loginUserInfo != null && (if (loginUserInfo.isOuterTube && loginUserInfo.officialLv == 1) loginUserInfo else null) != null
            ) {
                holder.setVisible(R.id.tv_ids, true)
            }
        }

    }

    override fun getLayoutResId(): Int {
      return R.layout.activity_friends_list_item
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun setDefaultPageStart(): Int {
        return 0
    }

    override fun fillInItemsByPageIndex(list: List<ShareMemberInfo>?) {
        // The base call gets start index 0 and the no-attention string as its empty-state text.
        super.fillInItemsByPageIndex(list, 0, activity.getString(R.string.no_attention_text))
    }

    override fun notifyItemChanged(item: ShareMemberInfo, pageStart: Int) {
        super.notifyItemChanged(item, pageStart)
    }
}
