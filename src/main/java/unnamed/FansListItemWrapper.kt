/*
 * Binds one fan row from a FansInfo item: name, blocked-account overlay, follow button, avatar and
 * a live-status marker. The follow button's selected state comes from the friend core at each bind
 * and is written back onto the item. A live status of 2 swaps the static state icon for an SVGA
 * wave, which is decoded from assets once per view and restarted when a reused view has stopped
 * animating.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.message.activity.FansListActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper

class FansListItemWrapper(
    val activity: FansListActivity,
    view: View
) : ItemListViewWrapper<Any?>(activity, view) {

    override fun getLayoutResId(): Int = R.layout.fans_list_item

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item returns without binding; a non-null item of another type throws
        // ClassCastException at this cast.
        val fansInfo = item as FansInfo? ?: return
        helper.addOnClickListener(R.id.attention_img)
        helper.setText(R.id.tv_userName, fansInfo.nick)
        helper.setVisible(R.id.ivBanned, fansInfo.isBlockedAccount)
        helper.setVisible(R.id.bannedMask, fansInfo.isBlockedAccount)
        // Blocked accounts show the ban icon and mask and lose the follow button.
        helper.setVisible(R.id.attention_img, !fansInfo.isBlockedAccount)
        
        val attentionView = helper.getView<TextView>(R.id.attention_img)
        val uuid = fansInfo.uid.toString()
        val isMyFriend = ServiceLocator.get(IIMFriendCore::class.java).isMyFriend(uuid)
        attentionView.isSelected = isMyFriend
        // Storing the result on the item keeps its flag equal to what the button showed at the
        // last bind.
        fansInfo.isMyFriend = isMyFriend
        
        val avatarView = helper.getView<ImageView>(R.id.imageView)
        GlideImageLoader.loadImageWithDefaults(avatarView, fansInfo.avatar, true, 0, 4)
        
        // Any status other than 2 hides the wave frame: 1 shows the state icon, while 0 or a
        // negative value hides it.
        if (fansInfo.liveStatus != 2) {
            helper.setVisible(R.id.iv_state, fansInfo.liveStatus > 0)
            helper.setVisible(R.id.online_state_fl, false)
            return
        }
        
        helper.setVisible(R.id.iv_state, false)
        helper.setVisible(R.id.online_state_fl, true)
        
        val svgaImageView = helper.getView<SVGAImageView>(R.id.svga_wave)
        // Only a view without a drawable decodes; a reused view that already holds the wave just
        // restarts it if stopped.
        if (svgaImageView.drawable == null) {
            SVGAParserManager.decodeFromAssets("microredwave.svga", object : SvgaAnimationCallback {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }

                // A wave that fails to decode leaves the live marker without its animation.
                override fun onError() {}
            })
        } else if (!svgaImageView.isAnimating) {
            svgaImageView.startAnimation()
        }
    }

    override fun fillInItemsByPageIndex(items: List<Any?>?) {
        // Always passes 0 and the no-fan string to the three-argument overload.
        fillInItemsByPageIndex(items, 0, activity.getString(R.string.no_fan_text))
    }
}
