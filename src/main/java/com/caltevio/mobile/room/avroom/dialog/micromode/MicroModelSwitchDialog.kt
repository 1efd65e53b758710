/*
 * Shows a centered seat-count picker for the current voice room with three choices, marks the
 * active one, and locks the largest choice for rooms below level 7. initiate reads the room and
 * its level from AvRoomDataManager and dismisses the dialog when there is no room. Otherwise it
 * sets the lock state and passes the room's seat count to updateSeatViews. updateSeatViews stores
 * that count in seats and sets each choice's marker and title color from it. The four click
 * listeners each receive this dialog, and the private extension properties at the end map the
 * names used here onto the generated binding fields.
 */
package com.caltevio.mobile.room.avroom.dialog.micromode

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import kotlin.LazyThreadSafetyMode
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity
import kotlin.properties.Delegates
import com.pelridor.erban.databinding.DialogLayoutMicroModelSwitchBinding
import unnamed.MicroModeClickOne
import unnamed.MicroModeClickThree
import unnamed.MicroModeClickTwo
import unnamed.FragmentViewBindingDelegate
import unnamed.MicroModeSwitchClickListener
import unnamed.ViewExtensions

class MicroModelSwitchDialog : BaseCustomDialogFragment() {
    /**
     * Must be assigned before it is first read, because Delegates.notNull throws
     * IllegalStateException on a read before assignment.
     */
    var _delegate: RoomSettingsActivity by Delegates.notNull()

    /**
     * Holds the last count passed to updateSeatViews and stays 10 until initiate finds a room.
     */
    var seats = 10
    var roomInfo: RoomInfo? = null
    val _binding: DialogLayoutMicroModelSwitchBinding by FragmentViewBindingDelegate(
        DialogLayoutMicroModelSwitchBinding::class.java, this
    )
    var roomLevel: Int = 0

    /**
     * Each color is resolved once, on first read, through requireContext, so that first read must
     * happen while the dialog is attached; LazyThreadSafetyMode.NONE skips locking, so reads
     * belong on the main thread.
     */
    private val normalColor = lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.color_99FFFFFF)
    }
    private val selectedColor = lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.color_FFFFFF)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_micro_model_switch
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindClickListeners() {
        _binding.llTenSeats.setOnClickListener(MicroModeClickOne(this))
        _binding.llFifteenSeats.setOnClickListener(MicroModeClickTwo(this))
        _binding.llTwentySeats.setOnClickListener(MicroModeClickThree(this))
        _binding.confirmButton.setOnClickListener(MicroModeSwitchClickListener(this))
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.WindowScaleAnimationStyle1
    }

    override fun initiate() {
        val cachedRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        roomInfo = cachedRoomInfo
        if (cachedRoomInfo != null) {
            roomLevel = AvRoomDataManager.get().getRoomLevel()
            // Level 6 or lower locks the twenty-seat views, swaps their title to the unlock hint
            // and hides llChangeMicModel; level 7 and above shows llChangeMicModel with the normal
            // twenty-seat title.
            if (roomLevel < 7) {
                ViewExtensions.setLocked(_binding.ivTwentySeats, true)
                ViewExtensions.setLocked(_binding.tvTwentySeats, true)
                // llChangeMicModel maps to tvConfirm, the same view as confirmButton, so below
                // level 7 the confirm view is hidden.
                ViewExtensions.gone(_binding.llChangeMicModel)
                _binding.tvTwentySeats.setText(getString(R.string.room_level_seven_unlocked))
            } else {
                ViewExtensions.visible(_binding.llChangeMicModel)
                _binding.tvTwentySeats.setText(getString(R.string.twenty_seats))
            }
            updateSeatViews(cachedRoomInfo.getSeats())
        } else {
            // With no current room, roomLevel stays 0 and no seat view is touched before the
            // dialog closes.
            dismiss()
        }
    }

    override fun configureWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun updateSeatViews(seats: Int) {
        this.seats = seats
        // Exactly one marker shows for 10, 15 or 20. For example, 15 shows llNine and gives
        // tvFifteenSeats the selected color, while llFive and llEight go gone and their titles
        // take the normal color. Any other count hides all three markers and dims all three
        // titles, but it is still stored in seats.
        _binding.llFive.setVisibility(if (seats == 10) View.VISIBLE else View.GONE)
        _binding.tvTenSeats.setTextColor(if (seats == 10) selectedColor.value else normalColor.value)
        _binding.llNine.setVisibility(if (seats == 15) View.VISIBLE else View.GONE)
        _binding.tvFifteenSeats.setTextColor(if (seats == 15) selectedColor.value else normalColor.value)
        _binding.llEight.setVisibility(if (seats == 20) View.VISIBLE else View.GONE)
        _binding.tvTwentySeats.setTextColor(if (seats == 20) selectedColor.value else normalColor.value)
    }

    // The names this dialog gives the views of dialog_layout_micro_model_switch.
    private val DialogLayoutMicroModelSwitchBinding.llTenSeats get() = ivMicroModeTenBg
    private val DialogLayoutMicroModelSwitchBinding.llFifteenSeats get() = ivMicroModeFifteenBg
    private val DialogLayoutMicroModelSwitchBinding.llTwentySeats get() = llMicroModeTwentyBg
    private val DialogLayoutMicroModelSwitchBinding.ivTwentySeats get() = ivMicroModeTwentyBg
    private val DialogLayoutMicroModelSwitchBinding.llFive get() = eightChoice
    private val DialogLayoutMicroModelSwitchBinding.tvTenSeats get() = tvEightTitle
    private val DialogLayoutMicroModelSwitchBinding.llNine get() = ivTwelveChoice
    private val DialogLayoutMicroModelSwitchBinding.tvFifteenSeats get() = tvTwelveTitle
    private val DialogLayoutMicroModelSwitchBinding.llEight get() = ivTwentyChoice
    private val DialogLayoutMicroModelSwitchBinding.tvTwentySeats get() = tvTwentyTitle
    private val DialogLayoutMicroModelSwitchBinding.confirmButton get() = tvConfirm
    private val DialogLayoutMicroModelSwitchBinding.llChangeMicModel get() = tvConfirm

    companion object
}
