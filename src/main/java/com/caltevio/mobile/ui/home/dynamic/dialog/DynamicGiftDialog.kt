/*
 * Shows a bottom sheet with a four-column grid of the gifts a post can get, loaded each time the
 * dialog is created, and posts the picked gift when the reward button is tapped. The adapter keeps
 * the pick as a row position, and sendGift reads it through selectedGift. Only after the server
 * accepts the gift does the dialog send the chat message, show a toast, close and call onSent. If
 * either request fails, the server's message is shown (when there is one) and the dialog stays
 * open, so the user can try again.
 */
package com.caltevio.mobile.ui.home.dynamic.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltevio.mobile.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.dynamic.DynamicGiftInfo
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment
import com.pelridor.xchat_core.model.BaseMvpModel
import unnamed.DialogDynamicGiftBinding
import unnamed.GlideImageLoader
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * The gift panel of a feed post: the gifts a post can get (/user/moment/giftList) in a grid; the
 * reward button sends the picked one, once, to the poster [toUid] for the post [dynamicId]. The
 * poster also gets it as a gift message, and [onSent] hears of it.
 */
class DynamicGiftDialog(
    context: Context,
    @JvmField val toUid: Long,
    @JvmField val dynamicId: Long,
    private val onSent: () -> Unit,
) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {

    val adapter = MyAdapter()

    private val model = BaseMvpModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogDynamicGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        binding.rvList.adapter = adapter
        // Tapping a cell only moves the pick. Nothing is sent until the reward button is tapped.
        adapter.setOnItemClickListener { _, _, position -> adapter.select(position) }
        ViewUtils.setClickListener(binding.reward) { sendGift() }
        // A null response turns into an empty grid through orEmpty, so the adapter never gets null
        // data.
        model.getRequest(UriProvider.getDynamicGiftList(), model.getDefaultParams(),
            object : HttpRequestCallBack<List<DynamicGiftInfo>>() {
                override fun onSuccess(message: String?, response: List<DynamicGiftInfo>?) {
                    adapter.setNewData(response.orEmpty())
                }

                override fun onFailure(code: Int, msg: String?) {
                    if (msg != null) ToastUtils.showToast(0, msg)
                }
            })
    }

    /** With no gift picked nothing is sent. */
    private fun sendGift() {
        val gift = adapter.selectedGift ?: return
        val params = model.getDefaultParams()
        params["giftId"] = gift.giftId.toString()
        params["targetUid"] = toUid.toString()
        params["giftNum"] = "1"
        // The current time in milliseconds gives each send its own comboId, so two taps send two
        // separate gifts.
        params["comboId"] = System.currentTimeMillis().toString()
        params["momentId"] = dynamicId.toString()
        model.postRequest(UriProvider.sendGiftV4(), params, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                // This block runs only once the gift request has succeeded. The chat message then
                // tells the poster about a gift that was really sent, with a count of 1 to match
                // giftNum.
                val attachment = P2PGiftAttachment(12, 12)
                attachment.setCount(1)
                attachment.setGiftName(gift.giftName)
                attachment.setGiftUrl(gift.picUrl)
                val imMessage = MessageBuilder.createCustomMessage(toUid.toString(), SessionTypeEnum.P2P, attachment)
                NIMClient.getService(MsgService::class.java).sendMessage(imMessage, false)
                ToastUtils.showToast(0, ViewUtils.getString(R.string.send_success))
                // The dialog is dismissed before onSent runs, so the caller's reaction happens
                // with the sheet already closed.
                dismiss()
                onSent()
            }

            override fun onFailure(code: Int, msg: String?) {
                if (msg != null) ToastUtils.showToast(0, msg)
            }
        })
    }

    /** The gifts, one picked at a time (none at first). */
    class MyAdapter : BaseQuickAdapter<DynamicGiftInfo, BaseViewHolder>(R.layout.item_dynamic_gift) {
        /**
         * -1 means nothing is picked. data.getOrNull(-1) is null, so selectedGift stays null until
         * the first tap.
         */
        private var selected = -1

        val selectedGift: DynamicGiftInfo? get() = data.getOrNull(selected)

        fun select(position: Int) {
            selected = position
            // Every row is redrawn, so the previous pick loses its selected look and the new one
            // gains it.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: DynamicGiftInfo) {
            GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_gift_icon), item.picUrl)
            helper.setText(R.id.tv_gift_name, item.giftName)
                .setText(R.id.tv_gift_price, item.goldPrice.toString())
            // The selected look is recomputed on every bind, because holders are reused for other
            // rows.
            helper.itemView.isSelected = helper.adapterPosition == selected
        }
    }
}
