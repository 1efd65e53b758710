/*
 * Shows a collapsible row of interaction gifts in a room; a tapped gift goes to a listener, and
 * showing or using the menu is reported. setData fills the list and arms a one-second check that
 * logs a show event once if the menu is still visible. The menu's own visibility follows
 * setSwitchState and the room's PK state, and it is worked out again on each chat room event while
 * attached. Detaching cancels the pending check, the subscription and the listener, so the
 * listener must be set again afterwards.
 */
package com.caltevio.mobile.room.avroom.widget.gift

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import io.reactivex.internal.subscribers.LambdaSubscriber

import unnamed.AppLog
import unnamed.GiftMenuViewBinding
import unnamed.GlideImageLoader
import unnamed.ScreenMetricsUtil
import unnamed.OnGiftMenuViewItemClickListener

class GiftMenuView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(
    context, attrs, DEFAULT_FLAGS
) {

    companion object {
        /**
         * Passed as the default style attribute, so no theme attribute supplies defaults.
         */
        private const val DEFAULT_FLAGS = 0
    }

    // Inflated without attaching so that it can be added explicitly before binding.
    private val binding: GiftMenuViewBinding? =
        LayoutInflater.from(context).inflate(R.layout.view_gift_menu, this, false).let {
            addView(it)
            GiftMenuViewBinding.bind(it)
        }
    private var showReported = false
    // Fires the show event at most once per view, and only if the menu is still visible when the
    // delay ends.
    private val hideMenuRunnable = Runnable {
        if (!showReported && visibility == View.VISIBLE) {
            FirebaseStatisticManager.onFirebaseEvent("interaction_show")
            showReported = true
        }
    }
    private var animator: ValueAnimator? = null
    // Starts expanded, which matches the 0 degree arrow rotation set in init.
    private var arrowExpanded = true

    var giftAdapter: GiftAdapter? = null
    private var switchOn: Boolean = false
    private var itemClickListener: OnGiftMenuViewItemClickListener? = null
    private var dataFrozen = false
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null

    init {
        giftAdapter = GiftAdapter(R.layout.item_view_gift_menu_gift).apply {
            this.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val itemInteractionGiftBean = adapter.data[position] as? ItemInteractionGiftBean
                    ?: return@OnItemClickListener
                val giftInfo = itemInteractionGiftBean.gift ?: return@OnItemClickListener
                // A gift is sent only when a listener is set (the slave detail screen's, which sends
                // it to the current receiver).
                itemClickListener?.onGiftClick(giftInfo)
                // Room owners never produce the click event, just as setData never arms the show
                // check for them.
                if (!AvRoomDataManager.get().isRoomOwner) {
                    FirebaseStatisticManager.onFirebaseEvent("interaction_click")
                }
            })
        }
        binding?.run {
            rvList.setAdapter(this@GiftMenuView.giftAdapter)
            ivArrow.rotation = if (arrowExpanded) 0F else 180F
            // The menu button folds and unfolds the gift row, turning its arrow.
            viewMenu.setOnClickListener {
                arrowExpanded = !arrowExpanded
                rvList.visibility = if (arrowExpanded) View.VISIBLE else View.GONE
                // The new animation starts from the arrow's current angle, so a second tap
                // mid-turn cancels the old one and turns back from where it stopped.
                animator?.cancel()
                animator = ValueAnimator.ofFloat(ivArrow.rotation, if (arrowExpanded) 0F else 180F).apply {
                    duration = 200
                    addUpdateListener { ivArrow.rotation = it.animatedValue as Float }
                    start()
                }
            }
        }
        AppLog.register(this)
    }

    fun getFirstGiftId(): Int {
        val size = giftAdapter?.data?.size ?: 0
        // Gives 0 when the list is empty or when the first item has no gift or no id.
        val giftId = if (size > 0) {
            giftAdapter?.data?.get(0)?.gift?.giftId
        } else {
            0
        }
        return giftId ?: 0
    }

    override fun onAttachedToWindow() {
        chatRoomSubscriber = IMNetEaseManager.get()
            .getChatRoomEventObservable()
            .subscribe({ event ->
                // Room events may change who is in a PK, so the menu's visibility is worked out
                // again from the last switch state.
                if (event != null) setSwitchState(switchOn)
            }) as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideMenuRunnable)
        chatRoomSubscriber?.run {
            if (!isDisposed) {
                this.dispose()
            }
        }
        chatRoomSubscriber = null
        itemClickListener = null
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    fun setData(data: List<ItemInteractionGiftBean>?) {
        giftAdapter?.setNewData(data)
        // The new list is always applied; only the show check is skipped while frozen.
        if (dataFrozen) {
            return
        }
        val size = data?.size ?: 0
        // Removing before posting restarts the one-second wait, so calls at 0 and 500 ms log at
        // most once, at 1500 ms. Owners, empty lists or a hidden menu just cancel any pending
        // check.
        if (size > 0 && visibility == View.VISIBLE && !AvRoomDataManager.get().isRoomOwner) {
            removeCallbacks(hideMenuRunnable)
            postDelayed(hideMenuRunnable, 1000)
        } else {
            removeCallbacks(hideMenuRunnable)
        }
    }

    fun setOnGiftMenuViewItemClickListener(listener: OnGiftMenuViewItemClickListener) {
        itemClickListener = listener
    }

    fun setSwitchState(switchOn: Boolean) {
        this.switchOn = switchOn
        // The switch value is stored first so that room events can reapply it. The menu shows only
        // when the switch is on and hasNoMemberInPk holds.
        if (switchOn && AvRoomDataManager.get().hasNoMemberInPk()) {
            AppLog.updateVisibility(this, View.VISIBLE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
        } else {
            AppLog.updateVisibility(this, View.GONE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
        }
    }

    class GiftAdapter(layoutResId: Int) :
        BaseQuickAdapter<ItemInteractionGiftBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ItemInteractionGiftBean?) {
            // A null name becomes empty text, and the text view is filled in the callback rather
            // than directly.
            HtmlUtils.fromHtml(item?.name ?: "", ScreenMetricsUtil.findScope(mContext)) {
                holder.setText(R.id.tvName, it)
            }
            GlideImageLoader.loadImageWithCurrentDrawable(holder.getView<ImageView>(R.id.ivGift), item?.gift?.giftUrl)
        }
    }
}
