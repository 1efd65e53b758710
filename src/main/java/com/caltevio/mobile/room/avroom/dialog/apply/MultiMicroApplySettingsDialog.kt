/*
 * Bottom dialog for choosing 4, 6 or 9 seats and toggling the free-mic switch, with the result
 * reported to listener only on save. initiate reads the current room info, records its seat count
 * and free-mic flag as the starting state, and greys out the seat options at or below that count.
 * Seat taps go through setSeatCount, which redraws the remaining options with refreshSeatViews.
 * The switch only flips a field. Save compares the picked state with the recorded one and calls
 * onSettingsChanged only when something differs.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.ColorUtils
import unnamed.DebouncedClickListener
import unnamed.MultiMicroSettingsListener

class MultiMicroApplySettingsDialog : BaseCustomDialogFragment() {
    /**
     * A colour resource id, not a resolved colour; ColorUtils resolves it each time a selected
     * label is drawn.
     */
    private val CHECK_ICON_COLOR = R.color.color_ffff9fab
    var closeButton: AppCompatImageView? = null
    var freeMicroSwitch: AppCompatImageView? = null
    var seatFourImage: AppCompatImageView? = null
    var seatSixImage: AppCompatImageView? = null
    var seatNineImage: AppCompatImageView? = null
    var seatFourName: AppCompatTextView? = null
    var seatSixName: AppCompatTextView? = null
    var seatNineName: AppCompatTextView? = null
    var saveButton: DrawableTextView? = null

    /**
     * The current free-mic choice. initiate sets it from the room, each tap on the switch flips
     * it, and it is the value passed to the listener.
     */
    var freeMicroInitial = false
    /**
     * The room's free-mic flag as read in initiate. Nothing changes it afterwards, so save
     * compares against it.
     */
    var freeMicroState = false

    var listener: MultiMicroSettingsListener? = null

    // Currently selected seat count and the room's seat count when the dialog opened
    private var seatCount = 4
    /**
     * The default of 4 lasts only until initiate copies roomInfo.seats into both fields.
     * refreshSeatViews uses appliedSeatCount to pick which options it may redraw.
     */
    var appliedSeatCount = 4



    override fun initViews(contentView: View?) {
        closeButton = contentView?.findViewById(R.id.iv_seats_settings_close)
        freeMicroSwitch = contentView?.findViewById(R.id.iv_free_micro_switch)
        seatFourImage = contentView?.findViewById(R.id.iv_seat_four)
        seatSixImage = contentView?.findViewById(R.id.iv_seat_six)
        seatNineImage = contentView?.findViewById(R.id.iv_seat_nine)
        seatFourName = contentView?.findViewById(R.id.tv_seat_four_name)
        seatSixName = contentView?.findViewById(R.id.tv_seat_six_name)
        seatNineName = contentView?.findViewById(R.id.tv_seat_nine_name)
        contentView?.findViewById<Group>(R.id.group_container)
        saveButton = contentView?.findViewById(R.id.dt_save)
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_multi_micro_settings

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindListeners() {
        // Close, the free-mic toggle, the seat options for 4, 6 and 9, and save; each click is
        // debounced.
        closeButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
        freeMicroSwitch?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The icon follows the new flag; the change is reported only on save.
                freeMicroInitial = !freeMicroInitial
                freeMicroSwitch?.setImageResource(
                    if (freeMicroInitial) R.mipmap.ic_multi_free_micro_open else R.mipmap.ic_multi_free_micro_close
                )
            }
        })
        seatFourImage?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                setSeatCount(4)
            }
        })
        seatSixImage?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                setSeatCount(6)
            }
        })
        seatNineImage?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                setSeatCount(9)
            }
        })
        saveButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Reported only when the seat count or the free micro switch changed; the last
                // argument tells whether the seat count changed. The dialog closes either way.
                if (appliedSeatCount != seatCount || freeMicroState != freeMicroInitial) {
                    listener?.onSettingsChanged(seatCount, freeMicroInitial, appliedSeatCount != seatCount)
                }
                dismiss()
            }
        })
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * A tap on the count already selected does nothing. Any other value is stored, but only 4, 6
     * and 9 lead to a redraw.
     */
    fun setSeatCount(newSeatCount: Int) {
        if (seatCount == newSeatCount) {
            return
        }
        seatCount = newSeatCount
        when(seatCount) {
            4 -> refreshSeatViews()
            6 -> refreshSeatViews()
            9 -> refreshSeatViews()
        }
    }

    /**
     * With no current room the dialog closes at once. Otherwise the room's values go into both the
     * current and the recorded fields, so a save with no taps reports nothing.
     */
    override fun initiate() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            dismiss()
            return
        }
        freeMicroState = roomInfo.isFreeMicroState()
        freeMicroInitial = freeMicroState
        freeMicroSwitch?.setImageResource(if (freeMicroState) R.mipmap.ic_multi_free_micro_open else R.mipmap.ic_multi_free_micro_close)
        seatCount = roomInfo.seats
        appliedSeatCount = roomInfo.seats
        // Disables every option at or below the room's count. For example, a 6-seat room disables
        // 4 and 6 and leaves only 9, and a count outside 4, 6 and 9 disables none.
        when (roomInfo.seats) {
            4 -> {
                setSeatInvalid(seatFourImage, seatFourName, R.mipmap.ic_multi_micro_seat_four_invalid)
            }
            6 -> {
                setSeatInvalid(seatFourImage, seatFourName, R.mipmap.ic_multi_micro_seat_four_invalid)
                setSeatInvalid(seatSixImage, seatSixName, R.mipmap.ic_multi_micro_seat_six_invalid)
            }
            9 -> {
                setSeatInvalid(seatFourImage, seatFourName, R.mipmap.ic_multi_micro_seat_four_invalid)
                setSeatInvalid(seatSixImage, seatSixName, R.mipmap.ic_multi_micro_seat_six_invalid)
                setSeatInvalid(seatNineImage, seatNineName, R.mipmap.ic_multi_micro_seat_nine_invalid)
            }
        }
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Clears clickable, swaps in the given image and recolours the label with color_ffd6d6d6.
     */
    fun setSeatInvalid(seatImage: AppCompatImageView?, seatName: AppCompatTextView?, imageInvalid: Int) {
        seatImage?.isClickable = false
        seatImage?.setImageResource(imageInvalid)
        seatName?.setTextColor(ColorUtils.getColor(mContext, R.color.color_ffd6d6d6))
    }

    /**
     * Redraws only the options above the recorded count: both 6 and 9 when it is 4, only 9 when it
     * is 6, and nothing otherwise. Example: recorded 4 with seatCount 9 shows six as normal and
     * nine as selected, with CHECK_ICON_COLOR on its label.
     */
    fun refreshSeatViews() {
        if (appliedSeatCount == 4) {
            seatSixImage?.setImageResource(if (seatCount == 6) R.mipmap.ic_multi_micro_seat_six_select else R.mipmap.ic_multi_micro_seat_six_normal)
            seatSixName?.setTextColor(ColorUtils.getColor(mContext, if (seatCount == 6) CHECK_ICON_COLOR else R.color.color_ffb1b1b1))
            seatNineImage?.setImageResource(if (seatCount == 9) R.mipmap.ic_multi_micro_seat_nine_select else R.mipmap.ic_multi_micro_seat_nine_normal)
            seatNineName?.setTextColor(ColorUtils.getColor(mContext, if (seatCount == 9) CHECK_ICON_COLOR else R.color.color_ffb1b1b1))
        } else if (appliedSeatCount == 6) {
            seatNineImage?.setImageResource(if (seatCount == 9) R.mipmap.ic_multi_micro_seat_nine_select else R.mipmap.ic_multi_micro_seat_nine_normal)
            seatNineName?.setTextColor(ColorUtils.getColor(mContext, if (seatCount == 9) CHECK_ICON_COLOR else R.color.color_ffb1b1b1))
        }
    }
}
