/*
 * Asks the viewer to confirm sending the room's ticket gift, showing the gift's image and coin
 * price. readArguments fills giftId, giftUrl and giftPrice from the bundle keys GIFT_ID, GIFT_URL
 * and GIFT_PRICE. Missing keys fall back to 0, an empty string and 0, and onViewReady shows
 * whatever those fields hold. initView finds the views, and onInitData sets their click handlers.
 * Confirm sends the gift through RoomApi to the current room's uid and reacts to the
 * ResultCallback.
 */
package com.caltevio.mobile.room.avroom.dialog.paid

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseStatusMvpDialogFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.model.RoomApi
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import callback.ResultCallback
import unnamed.GlideImageLoader
import unnamed.ListenerHolder

class SendFeeRoomGiftDialog : BaseStatusMvpDialogFragment<VideoRoomView?, VideoRoomPresenter>(), VideoRoomView {

    var closeButton: ImageView? = null
    var giftImage: ImageView? = null
    var goldPriceText: TextView? = null
    var confirmButton: DrawableTextView? = null
    var listenerHolder: ListenerHolder? = null
    /**
     * Zero until readArguments finds GIFT_ID in the bundle.
     */
    var giftId: Int = 0
    var giftPrice: Int = 0
    var giftUrl: String = ""

    override fun getLayoutId() = R.layout.dialog_layout_send_fee_room_gift

    override fun setDialogLayout(window: Window) = window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onDestroyView() {
        listenerHolder = null
        super.onDestroyView()
    }

    override fun onViewReady() {
        GlideImageLoader.loadImageWithCurrentDrawable(giftImage, giftUrl)
        goldPriceText?.let {
            // giftPrice is converted to text, so a missing price argument shows as "0" coins.
            it.text = context!!.resources.getString(R.string.fee_room_coins, giftPrice.toString())
        }
    }

    override fun readArguments(bundle: Bundle) {
        giftId = bundle.getInt("GIFT_ID", 0)
        giftUrl = bundle.getString("GIFT_URL", "")
        giftPrice = bundle.getInt("GIFT_PRICE", 0)
    }

    override fun initView(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        giftImage = view.findViewById(R.id.iv_gift)
        goldPriceText = view.findViewById(R.id.tv_gift_gold)
        confirmButton = view.findViewById(R.id.dt_confirm)
    }

    override fun onInitData() {
        // Closing only dismisses; no gift is sent.
        closeButton?.setOnClickListener { dismiss() }
        confirmButton?.setOnClickListener {
            // The ticket gift goes to the room's owner; once it is taken the viewer stays and the
            // dialog closes, a refused gift shows why and the dialog stays for another try.
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@setOnClickListener
            // The room's uid fills both the recipient and the trailing user argument, and the
            // current time in milliseconds goes with each send.
            RoomApi().sendGift(giftId, roomInfo.uid, 1, System.currentTimeMillis(), 1, 1, 1, roomInfo.uid,
                object : ResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        // The isAdded check keeps the dialog from dismissing a fragment that was
                        // already detached while the request was in flight.
                        if (isAdded) dismiss()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // Same guard as onSuccess; the message may be null and is passed to toast
                        // as it is, and the dialog stays open.
                        if (isAdded) toast(msg)
                    }
                })
        }
    }
}
