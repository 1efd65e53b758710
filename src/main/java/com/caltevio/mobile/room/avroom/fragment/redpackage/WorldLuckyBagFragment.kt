/*
 * Lets the current user pick a coin amount for a world lucky bag, showing a scrolling banner with
 * their nick and the amount, their avatar, and the handling fee for the amount. onFindViews binds
 * the views from rootView. initiate loads the world coin options, keeps the current user's info,
 * and fills the banner, avatar and fee for the first option. onSetListener reuses that stored user
 * on each pick to rewrite the banner, updates the fee, and wires the send button. A pick rewrites
 * the banner only if initiate found a user.
 */
package com.caltevio.mobile.room.avroom.fragment.redpackage

import android.text.Html
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagTypeView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.UserInfo
import java.util.Locale
import unnamed.BaseRoomListener
import unnamed.GlideImageLoader
import unnamed.LuckyBagPresenter
import unnamed.WorldLuckyBagSendClickListener

@CreatePresenter(value = LuckyBagPresenter::class)
class WorldLuckyBagFragment : BaseLuckyBagFragment<BaseRoomListener, LuckyBagPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_world_lucky_bag
    }

    private var coinsTypeView: LuckyBagTypeView? = null
    private var handingFeeText: AppCompatTextView? = null
    private var avatarImage: AppCompatImageView? = null
    private var tipText: MarqueeTextView? = null
    private var sendButton: AppCompatTextView? = null

    override fun onFindViews() {
        coinsTypeView = rootView.findViewById(R.id.lucky_type_coins)
        handingFeeText = rootView.findViewById(R.id.tv_handing_fee)
        avatarImage = rootView.findViewById(R.id.user_avatar)
        tipText = rootView.findViewById(R.id.tv_tip)
        sendButton = rootView.findViewById(R.id.tv_send)
    }

    /**
     * Set only in initiate; it is null when the presenter had no current user, and the select
     * listener checks it.
     */
    private var userInfo: UserInfo? = null

    override fun initiate() {
        val luckyBagGolds = mvpPresenter.getWorldCoinsSamples()
        coinsTypeView?.setupLuckyBagTypeView(luckyBagGolds)
        // The also block runs only for a non-null user, and userInfo receives that same value or
        // null.
        userInfo = mvpPresenter.getCurrentUserInfo()?.also {
            val nick = it.nick
            // The banner and fee start on the first coin option, so the list must not be empty or
            // [0] throws.
            val firstItem = luckyBagGolds[0]
            // The banner string holds HTML formatted with the nick and the amount, and it is
            // parsed in compact mode.
            tipText?.text = Html.fromHtml(
                getString(R.string.room_lucky_bag_banner, nick, firstItem), Html.FROM_HTML_MODE_COMPACT
            )
            GlideImageLoader.loadImageWithDefaults(avatarImage, it.avatar, true, 0, 4)
            // The marquee only scrolls while focused and selected
            tipText?.isFocusableInTouchMode = true
            tipText?.isFocusable = true
            tipText?.isSelected = true
        }
        // The fee text is set even when no current user was found.
        handingFeeText?.text = String.format(
            Locale.US, getString(R.string.tv_send_redpackage_handing_fee_tips),
            mvpPresenter.showLuckyBagHanding(luckyBagGolds[0])
        )
    }

    override fun onSetListener() {
        // A picked coin option rewrites the banner and the fee text for it.
        coinsTypeView?.setOnItemSelectListener(object : LuckyBagTypeView.OnItemSelectListener {
            override fun onItemSelected(item: String) {
                // Without userInfo the banner text is left as it was, but the fee text is updated.
                userInfo?.let {
                    tipText?.text = Html.fromHtml(
                        getString(R.string.room_lucky_bag_banner, it.nick, item), Html.FROM_HTML_MODE_COMPACT
                    )
                }
                handingFeeText?.text = String.format(
                    Locale.US, getString(R.string.tv_send_redpackage_handing_fee_tips),
                    mvpPresenter.showLuckyBagHanding(item)
                )
            }
        })
        // Sending is handed to WorldLuckyBagSendClickListener, which receives this fragment.
        sendButton?.setOnClickListener(WorldLuckyBagSendClickListener(this))
    }
}
