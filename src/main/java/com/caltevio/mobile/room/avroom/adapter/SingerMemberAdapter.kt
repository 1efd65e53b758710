/*
 * Binds SingerRoomMemberInfo.SingerInfo rows in one of two modes chosen by inRoomMode. Both modes
 * show the avatar, a formatted nick with erbanNo, a pretty-ID badge, a level icon picked by gender
 * and up to five medal icons. In room mode, the add, remove and sum views are hidden, and the
 * in-room, on-mic and take-mic labels follow the member's status and whether the current user is
 * the room owner or admin, as read from AvRoomDataManager. Otherwise, add or remove is shown from
 * isNotOnList, and only an item flagged isFirstSumData shows the count header. After binding,
 * child-click listeners are registered on the holder, so clicks reach whatever child-click
 * listener the owner of the adapter sets.
 */
package com.caltevio.mobile.room.avroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.VipIdView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo
import com.pelridor.xchat_core.user.bean.MedalBean
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringUtils
import unnamed.ViewUtils
import java.util.ArrayList

class SingerMemberAdapter(layoutId: Int) : BaseQuickAdapter<SingerRoomMemberInfo.SingerInfo, BaseViewHolder>(layoutId) {

    /**
     * Read on every bind, so rows already on screen keep their old layout after a change until
     * they are bound again.
     */
    var inRoomMode = false

    override fun convert(helper: BaseViewHolder?, item: SingerRoomMemberInfo.SingerInfo?) {
        // A null holder or item skips all binding, but a non-null holder with a null item still
        // gets the click listeners registered at the end.
        helper?.run holder@{
            item?.run {
                GlideImageLoader.loadImageWithDefaults(this@holder.getView(R.id.avatar),
                    avatar, false, DensityUtils.dpIntToPx(40), 2)
                val nickView = this@holder.getView<TextView>(R.id.nick)
                // The nick is formatted by StringUtils.formatNickName before it and the erbanNo
                // text fill the template.
                nickView.text = String.format(ViewUtils.getString(R.string.noble_open_in_room_notify_tips),
                    StringUtils.formatNickName(nick), erbanNo.toString())
                val vipIdView = this@holder.getView<VipIdView>(R.id.vip_id_view)
                vipIdView.visibility = if (isHasPrettyErbanNo && prettyLv > 0) View.VISIBLE else View.GONE
                if (vipIdView.getVisibility() == View.VISIBLE) {
                    vipIdView.setPrettyId(R.dimen.sp_10, prettyLv, erbanNo)
                }
                // Gender 1 shows the wealth-level picture; every other value shows the charm-level
                // picture.
                GlideImageLoader.loadImageWithCurrentDrawable(this@holder.getView(R.id.iv_user_level), if (gender == 1) wealthLevelPic else charmLevelPic)
                // In BaseViewHolder, setGone with true makes the view visible and with false makes
                // it GONE, so each call below shows or hides one label.
                if (inRoomMode) {
                    this@holder.setGone(R.id.tv_remove, false)
                    this@holder.setGone(R.id.tv_add, false)
                    this@holder.setGone(R.id.tv_sum, false)
                    if (isOnRoomStatus) {
                        this@holder.setGone(R.id.tv_in_room, true)
                        //房主或者房管身份下
                        if (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin) {
                            if (isOnMic) {
                                this@holder.setGone(R.id.tv_on_mic, true)
                                this@holder.setGone(R.id.tv_take_mic, false)
                            } else {
                                this@holder.setGone(R.id.tv_take_mic, true)
                                this@holder.setGone(R.id.tv_on_mic, false)
                            }
                        } else {
                            if (isOnMic) {
                                this@holder.setGone(R.id.tv_on_mic, true)
                            } else {
                                this@holder.setGone(R.id.tv_on_mic, false)
                            }
                            this@holder.setGone(R.id.tv_take_mic, false)
                        }
                    } else {
                        // A member who is not in the room has all three status labels hidden,
                        // whatever the viewer's role.
                        this@holder.setGone(R.id.tv_in_room, false)
                        this@holder.setGone(R.id.tv_on_mic, false)
                        this@holder.setGone(R.id.tv_take_mic, false)
                    }
                } else {
                    // Add and remove are exclusive: a member not on the list offers add, and any
                    // other member offers remove.
                    if (isNotOnList) {
                        this@holder.setGone(R.id.tv_remove, false)
                        this@holder.setGone(R.id.tv_add, true)
                    } else {
                        this@holder.setGone(R.id.tv_remove, true)
                        this@holder.setGone(R.id.tv_add, false)
                    }
                    // Only the first item of a result set carries the total; for example, a search
                    // with sum 3 fills the search-results template with "3", and otherwise the
                    // already-added template is used.
                    if (isFirstSumData) {
                        val sumTV = this@holder.getView<TextView>(R.id.tv_sum)
                        sumTV.visibility = View.VISIBLE
                        sumTV.text = if (isSearchResult)
                            String.format(ViewUtils.getString(R.string.search_results), sum.toString()) else
                            String.format(ViewUtils.getString(R.string.already_added), sum.toString())
                    } else {
                        this@holder.setGone(R.id.tv_sum, false)
                    }
                }
                var mWearList: MutableList<MedalBean>? = wearList
                val medalLayout: LinearLayout = this@holder.getView(R.id.medal_layout_parent)
                // The medal strip is shown only when the list exists and at least one medal has a
                // picture or an svgUrl. Slots load only picture, so a medal with just an svgUrl
                // makes the strip visible while its own slot stays hidden.
                if (mWearList != null) {
                    var hasWear = false
                    for (medalBean in mWearList) {
                        if (!TextUtils.isEmpty(medalBean.picture) || !TextUtils.isEmpty(medalBean.svgUrl)) {
                            hasWear = true
                            break
                        }
                    }
                    if (hasWear) {
                        medalLayout.visibility = View.VISIBLE
                        // Later reads use this copy rather than the item's own list.
                        mWearList = ArrayList(mWearList)
                        // Slots from the list size up to index 4 are hidden; a two-medal list
                        // hides children 2, 3 and 4. For five or more medals, the loop does not
                        // run.
                        for (i in mWearList!!.size until 5) {
                            medalLayout.getChildAt(i)?.visibility = View.GONE
                        }
                        // Each of the five slot blocks follows the same rule: show the slot, load
                        // the picture at 30 dp, or hide the slot when the medal has no picture.
                        if (mWearList!!.size > 0) {
                            val medalBean1 = mWearList[0]
                            val imageView: ImageView = medalLayout.getChildAt(0) as ImageView
                            imageView.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(medalBean1.picture)) {
                                GlideImageLoader.loadImageWithDefaults(imageView, medalBean1.picture, false, DensityUtils.dpIntToPx(30), 2)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        if (mWearList.size > 1) {
                            val medalBean2 = mWearList[1]
                            val imageView: ImageView = medalLayout.getChildAt(1) as ImageView
                            imageView.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(medalBean2.picture)) {
                                GlideImageLoader.loadImageWithDefaults(imageView, medalBean2.picture, false, DensityUtils.dpIntToPx(30), 2)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        if (mWearList.size > 2) {
                            val medalBean3 = mWearList[2]
                            val imageView: ImageView = medalLayout.getChildAt(2) as ImageView
                            imageView.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(medalBean3.picture)) {
                                GlideImageLoader.loadImageWithDefaults(imageView, medalBean3.picture, false, DensityUtils.dpIntToPx(30), 2)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        if (mWearList.size > 3) {
                            val medalBean4 = mWearList[3]
                            val imageView: ImageView = medalLayout.getChildAt(3) as ImageView
                            imageView.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(medalBean4.picture)) {
                                GlideImageLoader.loadImageWithDefaults(imageView, medalBean4.picture, false, DensityUtils.dpIntToPx(30), 2)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        // Index 4 is the last slot, so medals past the fifth are never shown.
                        if (mWearList.size > 4) {
                            val medalBean5 = mWearList[4]
                            val imageView: ImageView = medalLayout.getChildAt(4) as ImageView
                            imageView.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(medalBean5.picture)) {
                                GlideImageLoader.loadImageWithDefaults(imageView, medalBean5.picture, false, DensityUtils.dpIntToPx(30), 2)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                    } else {
                        medalLayout.visibility = View.GONE
                    }
                } else {
                    medalLayout.visibility = View.GONE
                }

            }
        }
        // Listeners are registered on every bind. The root layout is clickable only in room mode,
        // while remove, add and take-mic are always registered, even when those views are hidden.
        if (inRoomMode) {
            helper?.addOnClickListener(R.id.root_layout)
        }
        helper?.addOnClickListener(R.id.tv_remove)?.addOnClickListener(R.id.tv_add)?.addOnClickListener(R.id.tv_take_mic)
    }

}
