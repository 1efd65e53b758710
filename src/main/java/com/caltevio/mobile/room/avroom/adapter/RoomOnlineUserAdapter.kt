/*
 * Binds the rows of a room's online-member list from IMRoomOnlineMember items. Each item's
 * itemType picks one of two layouts registered in init: a title row that shows the audience count,
 * or a member row. For a member row, convert sets the role and admin badges, a pretty-ID badge, a
 * level icon chosen by gender, an animated or static headwear overlay, the nickname and the
 * avatar. It then wires the row so a click posts the member through EventBusUtil. The useWhiteNick
 * flag, assigned in the second init block, sets the text color in both row types.
 */
package com.caltevio.mobile.room.avroom.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.VipIdView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.IMRoomOnlineMember
import com.pelridor.xchat_core.utils.EventBusUtil
import com.pelridor.xchat_core.utils.FastOnClickListener
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import unnamed.FailureUtils
import unnamed.ScreenUtil
import com.opensource.svgaplayer.SVGADrawable
import unnamed.SvgaLoader
import java.util.ArrayList

open class RoomOnlineUserAdapter :
    BaseMultiItemQuickAdapter<IMRoomOnlineMember, BaseViewHolder>(ArrayList()) {

    /**
     * Computed once at construction as 48 dp in pixels, about 96 px at a density of 2.0, and
     * passed as the size for every avatar load.
     */
    var avatarSize = ScreenUtil.dip2px(BasicConfig.INSTANCE.appContext, 48F)

    init {
        // These codes must match the itemType values the items carry; an item with any other type
        // matches neither branch in convert and gets no binding.
        addItemType(10010, R.layout.room_online_user_title_item)
        addItemType(10011, R.layout.list_item_online_user)
    }

    val useWhiteNick: Boolean

    init {
        useWhiteNick = true
    }

    final override fun convert(helper: BaseViewHolder, item: IMRoomOnlineMember?) {
        var items = item as IMRoomOnlineMember
        val context = helper.itemView.context as Context
        when (items.itemType) {
            10010 -> {
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                // The count is turned into text before formatting, so an audienceCount of 25 fills
                // the template with "25".
                tvTitle.text = context.getString(R.string.audience_s, items.audienceCount.toString())
                if (useWhiteNick) {
                    tvTitle.setTextColor(Color.WHITE)
                }
            }
            10011 -> {
                // A member row without imRoomMember returns before any view is touched, so a
                // recycled row keeps what its previous item set.
                items.imRoomMember ?: return
                val ivRole = helper.getView<ImageView>(R.id.iv_role)
                val ivManager = helper.getView<ImageView>(R.id.iv_manager)
                val wearView: SVGAImageView = helper.getView<SVGAImageView>(R.id.avatar_wear)
                // The owner icon takes precedence over the seat icon: an owner who is also on mic
                // shows only the owner icon, and a member who is neither hides the view.
                if (items.isRoomOwer) {
                    ivRole.setImageResource(R.drawable.icon_room_owner)
                    ivRole.visibility = View.VISIBLE
                } else {
                    if (items.isOnMic) {
                        ivRole.setImageResource(R.drawable.icon_seat)
                        ivRole.visibility = View.VISIBLE
                    } else {
                        ivRole.visibility = View.GONE
                    }
                }
                ivManager.visibility = if (items.isAdmin) View.VISIBLE else View.GONE

                // This is only the starting visibility; the headwear branches below set it again
                // for every member.
                wearView.visibility = if (TextUtils.isEmpty(items.imRoomMember.headwear_url)) View.GONE else View.VISIBLE
                val vipIdView: VipIdView = helper.getView<VipIdView>(R.id.vip_id_view)
                // Both conditions are needed, so a member with the flag set but prettyLv 0 gets no
                // badge.
                val vipVisibility = items.imRoomMember.isHasPrettyErbanNo && items.imRoomMember.prettyLv > 0
                vipIdView.visibility = if (vipVisibility) View.VISIBLE else View.GONE
                if (vipVisibility) {
                    vipIdView.setPrettyId(R.dimen.sp_10, (items.imRoomMember.prettyLv), items.imRoomMember.erbanNo)
                }

                val userIcon = helper.getView<ImageView>(R.id.iv_user_level)
                // Only gender 1 shows the experience-level picture; any other value, including 0,
                // shows the charm-level picture.
                if (items.imRoomMember.gender == 1) {
                    GlideImageLoader.loadImageWithCurrentDrawable(userIcon, items.imRoomMember.exper_level_pic)
                } else {
                    GlideImageLoader.loadImageWithCurrentDrawable(userIcon, items.imRoomMember.charm_level_pic)
                }

                val imRoomMember: IMChatRoomMember = items.imRoomMember
                // Three headwear paths: a member with isHasVggPic gets an SVGA load at 46 by 46
                // dp; otherwise a non-empty URL gets a Glide load plus SVGA playback; otherwise
                // the overlay is hidden.
                if (imRoomMember.isHasVggPic) {
                    wearView.visibility = View.VISIBLE
                    try {
                        // The URL passes through CryptoUtils.encode with a fixed string before
                        // loading, and the custom-headwear flag and nick go along to the loader.
                        SvgaLoader.load(
                            wearView,
                            CryptoUtils.encode(imRoomMember.headwear_url, "MIIBIjANBgkqhkiG9w0B"),
                            true,
                            DensityUtils.dpToPx(46F),
                            DensityUtils.dpToPx(46F),
                            imRoomMember.isCustomHeadwear,
                            imRoomMember.nick
                        )
                    } catch (e: Exception) {
                        // On failure the error is reported, the headwear is hidden and the rest
                        // of the binding (nick, avatar, click) still runs for this row.
                        FailureUtils.report(e)
                        wearView.visibility = View.GONE
                    }
                } else if (!imRoomMember.headwear_url.isNullOrEmpty()) {
                    wearView.visibility = View.VISIBLE
                    GlideImageLoader.loadImageNoFade(wearView, imRoomMember.headwear_url)
                    val headwearUrl = imRoomMember.headwear_url
                    wearView.visibility = View.VISIBLE
                    wearView.a()
                    run playWear@{
                        // 相同地址且动画未清除时只需继续播放
                        if (wearView.tag == headwearUrl && !headwearUrl.isNullOrEmpty()) {
                            val drawable = wearView.drawable as? SVGADrawable
                            if (drawable != null && !drawable.cleared) {
                                if (!wearView.isAnimating) {
                                    wearView.i()
                                }
                                return@playWear
                            }
                        }
                        // The view remembers the address it plays, so a rebind with the same one
                        // keeps playing.
                        wearView.tag = headwearUrl
                        if (!headwearUrl.isNullOrEmpty()) {
                            // Loading waits until the view has a measured size; until then only a
                            // layout pass is requested. Because the tag is already set, a later
                            // rebind with the same URL reaches the check above, and it loads again
                            // only if no uncleared SVGADrawable is in place yet.
                            if (wearView.width > 0 && wearView.height > 0) {
                                SvgaLoader.load(wearView, headwearUrl)
                            } else {
                                wearView.requestLayout()
                            }
                        } else {
                            wearView.l()
                        }
                    }
                } else {
                    wearView.visibility = View.GONE
                }

                val container = helper.getView<View>(R.id.container)
                val nick = helper.getView<TextView>(R.id.nick)
                val avatar = helper.getView<RoundedImageView>(R.id.avatar)
                nick.text = imRoomMember.nick
                if (useWhiteNick) {
                    nick.setTextColor(Color.WHITE)
                } else {
                    // mContext is the adapter's own context field, not the holder's context used
                    // above.
                    nick.setTextColor(ColorUtils.getColor(mContext, R.color.text_1A1A1A))
                }
                GlideImageLoader.loadImageIfValid(avatar, items.imRoomMember.avatar, false, avatarSize)
                // The click posts the IMChatRoomMember itself, not the IMRoomOnlineMember wrapper,
                // so a receiver must handle that type.
                container.setOnClickListener(FastOnClickListener {
                    EventBusUtil.post(imRoomMember)
                })
            }
        }
    }
}
