/*
 * Shows the outcome of an audio PK match. initiateView decides win or loss and picks the win or
 * lose banner. It then reshapes the two side frames with a ConstraintSet and styles each side
 * through bindSide, using dimension resources for sizes and biases. The left slot always carries
 * the own room and the right slot the opponent. The caller sets pkResult and audioPkInfo before
 * the view is built. A coroutine on lifecycleScope closes the dialog after the countdown, and
 * onDestroyView clears the binding and both inputs.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfoMapper
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ConstraintSetBuilder
import unnamed.DialogAudioPkResultBinding
import unnamed.GlideImageLoader
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams

class AudioPKResultDialog : BaseCustomDialogFragment() {

    companion object {
        private const val DISMISS_DELAY_SECONDS = 5
    }

    private var _binding: DialogAudioPkResultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why initiateView reads
     * _binding instead and returns quietly.
     */
    private val binding get() = _binding!!

    /**
     * When this is null, initiateView returns before binding anything and before starting the
     * dismiss countdown.
     */
    var pkResult: PkResultInfo? = null
    var audioPkInfo: AudioPkInfo? = null

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.WindowFadeAnimationStyle

    override fun setWindowLayout(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogAudioPkResultBinding.bind(inflater.inflate(R.layout.dialog_audio_pk_result, container, false))
        return binding.root
    }

    override fun initiateView(view: View?) {
        val result = pkResult ?: return
        val dialogBinding = _binding ?: return

        val mineInfo = audioPkInfo
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        // Falls back to 0 with no current room, so a positive winRoomId can then never match and
        // the result counts as a loss.
        val mineRoom = roomInfo?.roomId ?: 0L

        // Both sides are derived from the same audioPkInfo, keyed by the current room id.
        val mineRoomInfo = AudioPkInfoMapper.mineRoom(mineInfo, mineRoom)
        val oppoRoomInfo = AudioPkInfoMapper.opponentRoom(mineInfo, mineRoom)
        val roomOwner = AvRoomDataManager.get().getRoomOwnerMemberInfo()

        // winRoomId decides when it is set; otherwise a result of 1 means a win.
        val win = if (result.winRoomId > 0) {
            // Example: winRoomId 42 in room 42 gives a win, in room 7 a loss; with winRoomId 0,
            // result 1 is a win and any other value a loss.
            mineRoom == result.winRoomId
        } else {
            result.result == 1
        }
        val lost = !win

        // The own avatar falls back to the room owner's, then to the current room's; the
        // opponent's avatar has no fallback and may reach the loader as null.
        val minAvatar = mineRoomInfo?.avatar
            ?: roomOwner?.avatar
            ?: AvRoomDataManager.get().getCurrentRoomInfo()?.avatar
        val oppAvatar = oppoRoomInfo?.avatar

        dialogBinding.resultImage.setImageResource(
            if (win) R.drawable.ic_audio_pk_win else R.drawable.ic_audio_pk_lose
        )

        // the losing side is detached from the top and raised by a bottom margin
        val container = dialogBinding.container
        val loseMarginBottom =
            resources.getDimensionPixelSize(R.dimen.audio_pk_result_lose_side_margin_bottom)
        // Cloning copies every existing constraint of the container, so only the fl_left and
        // fl_right edges change before applyTo.
        val set = ConstraintSetBuilder()
        set.clone(container)
        // The winning frame is anchored at both top and bottom with zero margin, while the losing
        // frame keeps only its bottom anchor.
        if (win) {
            set.connect(R.id.fl_left, ConstraintSet.TOP, ConstraintSet.TOP)
            set.connect(R.id.fl_left, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM)
            set.setMargin(R.id.fl_left, 0)
            set.clear(R.id.fl_right, ConstraintSet.TOP)
            set.connect(R.id.fl_right, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM)
            set.setMargin(R.id.fl_right, loseMarginBottom)
        } else {
            set.clear(R.id.fl_left, ConstraintSet.TOP)
            set.connect(R.id.fl_left, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM)
            set.setMargin(R.id.fl_left, loseMarginBottom)
            set.connect(R.id.fl_right, ConstraintSet.TOP, ConstraintSet.TOP)
            set.connect(R.id.fl_right, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM)
            set.setMargin(R.id.fl_right, 0)
        }
        set.applyTo(container)

        // facingForward is the same value for both sides, so both arrows are mirrored together
        // when the own room lost.
        bindSide(
            arrow = dialogBinding.leftArrow,
            avatar = dialogBinding.leftAvatar,
            wing = dialogBinding.leftWing,
            avatarUrl = minAvatar,
            win = win,
            leftSlot = true,
            facingForward = win
        )
        // Passing lost as win means exactly one of the two sides is styled as the winner.
        bindSide(
            arrow = dialogBinding.rightArrow,
            avatar = dialogBinding.rightAvatar,
            wing = dialogBinding.rightWing,
            avatarUrl = oppAvatar,
            win = lost,
            leftSlot = false,
            facingForward = win
        )

        lifecycleScope.launch {
            try {
                // Five one-second delays keep the result on screen for about 5000 ms.
                repeat(DISMISS_DELAY_SECONDS) { delay(1000) }
            } finally {
                // dismiss also runs when the countdown is cancelled
                dismiss()
            }
        }
    }

    /**
     * The win flag picks the arrow and wing drawables, the avatar size and the wing size. leftSlot
     * only decides which winning bias applies and whether the start margin is set.
     */
    fun bindSide(
        arrow: ImageView,
        avatar: RoundedImageView,
        wing: ImageView,
        avatarUrl: String?,
        win: Boolean,
        leftSlot: Boolean,
        facingForward: Boolean
    ) {
        arrow.setImageResource(
            if (win) R.drawable.ic_audio_pk_win_arrow else R.drawable.ic_audio_pk_lose_arrow
        )
        arrow.scaleX = if (facingForward) 1f else -1f

        wing.setImageResource(
            if (win) R.drawable.ic_audio_pk_win_wing else R.drawable.ic_audio_pk_lose_wing
        )

        GlideImageLoader.loadImageWithDefaults(avatar, avatarUrl, true, 0, 4)
        val avatarSize = resources.getDimensionPixelSize(
            if (win) R.dimen.audio_pk_result_win_avatar_size else R.dimen.audio_pk_result_lose_avatar_size
        )
        (avatar.layoutParams as MicroLayoutParams).apply {
            width = avatarSize
            height = avatarSize
            // A losing avatar uses one shared bias whichever slot it occupies.
            horizontalBias = when {
                leftSlot && win -> typedFloat(R.dimen.audio_pk_result_avatar_bias_win_left)
                !leftSlot && win -> typedFloat(R.dimen.audio_pk_result_avatar_bias_win_right)
                else -> typedFloat(R.dimen.audio_pk_result_avatar_bias_lose)
            }
            // Only a winning left avatar gets a start margin; every other case resets it to 0.
            marginStart = if (leftSlot && win) {
                resources.getDimensionPixelSize(R.dimen.audio_pk_result_win_avatar_margin_start)
            } else 0
        }.also { avatar.layoutParams = it }

        (wing.layoutParams as MicroLayoutParams).apply {
            if (win) {
                width = resources.getDimensionPixelSize(R.dimen.audio_pk_result_win_wing_width)
                height = resources.getDimensionPixelSize(R.dimen.audio_pk_result_win_wing_height)
                bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.audio_pk_result_win_wing_margin_bottom)
            } else {
                width = resources.getDimensionPixelSize(R.dimen.audio_pk_result_lose_wing_width)
                height = resources.getDimensionPixelSize(R.dimen.audio_pk_result_lose_wing_height)
                bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.audio_pk_result_lose_wing_margin_bottom)
            }
        }.also { wing.layoutParams = it }
    }

    /**
     * Reads a float stored as a dimen resource, resolving references, since getDimension would not
     * return a plain fraction for a bias.
     */
    private fun typedFloat(id: Int): Float {
        val value = TypedValue()
        resources.getValue(id, value, true)
        return value.float
    }

    /**
     * The inputs are cleared as well, so a recreated view stays unbound unless the caller sets
     * them again.
     */
    override fun onDestroyView() {
        _binding = null
        pkResult = null
        audioPkInfo = null
        super.onDestroyView()
    }
}
