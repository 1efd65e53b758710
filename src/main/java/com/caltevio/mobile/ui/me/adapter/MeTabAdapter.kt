/*
 * Binds each row of the Me tab list from a MeInfo: an optional icon, a title, background and
 * divider, an unread badge capped at 99, and a tip text whose look depends on itemType. Every row
 * passes through the same shared steps first. The when block then applies a per-type treatment to
 * the tip, and two types instead change the row's spacing or the VIP entry. Each entity must be a
 * MeInfo, since convert casts it without checking.
 */
package com.caltevio.mobile.ui.me.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.MeInfo
import com.pelridor.xchat_core.user.bean.VipInfo
import unnamed.getDrawable
import unnamed.setDrawableLeft
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.DiamondImageSpan
import unnamed.StringFormatUtils
import unnamed.ViewUtils

class MeTabAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Hard cast: any entity that is not a MeInfo throws ClassCastException.
        val meInfo = item as MeInfo
        // -1 means no drawable, and the recycled view keeps whatever image it already shows.
        if (meInfo.resDrawable != -1) {
            helper?.setImageResource(R.id.iv_icon, meInfo.resDrawable)
        }
        if (StringFormatUtils.isNotEmpty(meInfo.title)) {
            helper?.setText(R.id.tv_title, meInfo.title)
        }
        // Type 11 rows skip the background and divider step.
        if (meInfo.itemType != 11) {
            if (meInfo.backDrawable != -1) {
                helper?.itemView?.setBackgroundResource(meInfo.backDrawable)
            }
            // Divider visibility follows isShowDivider through setGone.
            helper?.setGone(R.id.view_divider, meInfo.isShowDivider)

        }
        val tipView = helper?.getView<TextView>(R.id.tv_tips)
        // The tip view is shown for every type; the branches below decide its content.
        tipView?.visibility = View.VISIBLE
        /*未读数量，最多显示99*/
        val tv_unread_num = helper?.getView<TextView>(R.id.tv_unread_num)
        if (meInfo.unRedNum > 0) {
            // Counts above 99 are capped, so 150 shows "99"; zero or a negative count hides the
            // badge.
            tv_unread_num?.text = Math.min(meInfo.unRedNum, 99).toString()
            tv_unread_num?.visibility = View.VISIBLE
        } else {
            tv_unread_num?.visibility = View.GONE
        }
        when (meInfo.itemType) {
            8 -> {
                tipView?.setCompoundDrawables(null, null, null, null)
                tipView?.text = meInfo.tips
            }
            // 聊天价格
            21 -> {
                try {
                    // Builds the tip plus a "0" placeholder and the chat_price text, then draws a
                    // 16dp pea icon over that placeholder. For tips "30", the span covers index 2
                    // to 3, the appended character. Any exception is printed and the tip keeps its
                    // previous text.
                    val spannableStringBuilder =
                        SpannableStringBuilder(meInfo.tips + "0")
                    spannableStringBuilder.append(ViewUtils.getString(R.string.chat_price))
                    val drawable =
                        getDrawable(R.drawable.icon_pea_small)
                    drawable?.setBounds(
                        0,
                        0,
                        DensityUtils.dp(16),
                        DensityUtils.dp(16)
                    )
                    drawable?.let {
                        spannableStringBuilder.setSpan(
                            DiamondImageSpan(drawable, 2),
                            meInfo.tips.length,
                            meInfo.tips.length + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    tipView?.setText(spannableStringBuilder)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            17 -> {
                tipView?.setCompoundDrawables(null, null, null, null)
                tipView?.text = meInfo.tips
            }
            30 -> {
                tipView?.setText(meInfo.tips)
                // Shows the tip in orange with a pea icon on the left, passing 16 as
                // setDrawableLeft's second argument.
                tipView?.setTextColor(
                    ColorUtils.getColor(
                        mContext, R.color.color_ff642a
                    )
                )
                if (tipView != null) {
                    tipView.setDrawableLeft(
                        R.drawable.icon_pea_big,
                        16
                    )
                }
            }
            18 -> {
                tipView?.setText(meInfo.tips)
                if (tipView != null) {
                    // Shows the tip with a diamond icon on the left.
                    tipView.setDrawableLeft(
                        R.drawable.icon_zuanshi,
                        16
                    )
                }
            }

            20, 26 -> {
                tipView?.setCompoundDrawables(null, null, null, null)
                if (tipView != null) {
                    tipView.text = meInfo.tips
                }

            }

            22 -> {
                // Hard cast of the row's layout params, then a 10dp bottom margin is added under
                // this row.
                val layoutParams =
                    helper?.itemView?.layoutParams as RecyclerView.LayoutParams
                layoutParams.bottomMargin = DensityUtils.dp(10)
            }

            13 -> {
                val userInfo = meInfo.userInfo
                userInfo?.let {
                    // Shows the become-VIP entry only when the user has no vip or a vipGrade of 0
                    // or less; with a null userInfo the entry's visibility is left untouched.
                    val vipInfo: VipInfo? = meInfo.userInfo.vip.takeIf { it != null && it.vipGrade > 0 }
                    if (vipInfo != null) {
                        helper?.getView<DrawableTextView>(R.id.tv_become_vip)?.visibility = View.GONE
                    }

                    // 如果 vipInfo == null 表示不是 VIP 会员，显示开通入口
                    vipInfo ?: let {
                        helper?.getView<DrawableTextView>(R.id.tv_become_vip)?.visibility =
                            View.VISIBLE
                    }
                }
            }

            else -> {
                // Other types get no compound drawables and an empty tip.
                tipView?.setCompoundDrawables(null, null, null, null)
                tipView?.text = ""
            }
        }
    }
}
