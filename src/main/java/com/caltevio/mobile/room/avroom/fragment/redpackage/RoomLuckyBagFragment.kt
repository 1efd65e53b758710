/*
 * Lets a user pick a coin amount and a quantity for a room lucky bag, and shows the handling fee
 * for the picked amount. onFindViews binds the views from rootView. initiate fills both pickers
 * from the presenter's room data and shows the fee for the first coin option. onSetListener wires
 * the send button and refreshes the fee on each coin pick, always formatting the presenter's
 * showLuckyBagHanding result under Locale.US.
 */
package com.caltevio.mobile.room.avroom.fragment.redpackage

import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagTypeView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import java.util.Locale
import unnamed.BaseRoomListener
import unnamed.LuckyBagPresenter
import unnamed.RoomLuckyBagSendClickListener

@CreatePresenter(value = LuckyBagPresenter::class)
class RoomLuckyBagFragment : BaseLuckyBagFragment<BaseRoomListener, LuckyBagPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_room_lucky_bag

    /**
     * Each view stays null until onFindViews sets it, and every use goes through ?. so a missing
     * view is skipped.
     */
    private var coinsTypeView: LuckyBagTypeView? = null
    private var quantityTypeView: LuckyBagTypeView? = null
    private var sendButton: AppCompatTextView? = null
    private var handingFeeText: AppCompatTextView? = null

    override fun initiate() {
        quantityTypeView?.setupLuckyBagTypeView(mvpPresenter.getRoomClientQuantityData())
        val luckyBagGolds: List<String> = mvpPresenter.getRoomClientCoinsData()
        coinsTypeView?.setupLuckyBagTypeView(luckyBagGolds)
        // The starting fee is for the first coin option, so the coins list must hold at least one
        // entry or [0] throws.
        handingFeeText?.text = String.format(
            Locale.US, getString(R.string.tv_send_redpackage_handing_fee_tips),
            mvpPresenter.showLuckyBagHanding(luckyBagGolds[0])
        )
    }

    override fun onFindViews() {
        coinsTypeView = rootView.findViewById(R.id.lucky_type_coins)
        quantityTypeView = rootView.findViewById(R.id.lucky_type_quantity)
        handingFeeText = rootView.findViewById(R.id.tv_handing_fee)
        sendButton = rootView.findViewById(R.id.tv_send)
    }

    override fun onSetListener() {
        // Sending is handed to RoomLuckyBagSendClickListener, which receives this fragment.
        sendButton?.setOnClickListener(RoomLuckyBagSendClickListener(this))
        // A picked coin option shows the fee for it; nothing is shown while the fee view is null.
        coinsTypeView?.setOnItemSelectListener(object : LuckyBagTypeView.OnItemSelectListener {
            override fun onItemSelected(item: String) {
                handingFeeText?.text = String.format(
                    Locale.US, getString(R.string.tv_send_redpackage_handing_fee_tips),
                    mvpPresenter.showLuckyBagHanding(item)
                )
            }
        })
    }

}
