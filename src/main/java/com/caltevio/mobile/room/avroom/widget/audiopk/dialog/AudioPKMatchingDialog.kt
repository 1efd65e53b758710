/*
 * Shows a bottom dialog while a voice PK match is being searched. It displays remaining seconds
 * from the shared AudioPkCountdownManager and does no timing of its own. initiateView loads the
 * current room's avatar and makes the rule entry open AudioPkRuleDialog. It also registers two
 * callbacks on the manager: a per-second count listener and a state observer that closes the
 * dialog on SUCCESS. onDestroyView removes both, so registration stays tied to the view's
 * lifetime.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.widget.audiopk.AudioPkCountdownManager
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.PkMatchingBinding
import unnamed.ViewUtils
import unnamed.loadImageWithDefaults

/**
 * 語音PK匹配中彈窗
 *
 * 顯示匹配狀態和倒數計時器
 */
class AudioPKMatchingDialog : BaseCustomDialogFragment() {

    private var binding: PkMatchingBinding? = null

    private val timeoutLazy by lazy {
    }

    /**
     * Counts of zero or below are ignored, so the last positive number stays on screen. The
     * context comes from the view itself.
     */
    private val countListener = { left: Int ->
        if (left > 0) {
            binding?.matchingTime?.let {
                it.text =
                    Html.fromHtml(it.context.getString(R.string.looking_audio_pk_time, left.toString()))
            }
        }
    }

    private val stateListener = { state: AudioPkCountdownManager.PkMatchState ->
        when (state) {
            // State changes carry no count, so the seconds are read from the manager.
            AudioPkCountdownManager.PkMatchState.MATCHING -> {
                binding?.matchingTime?.text = Html.fromHtml(
                    requireContext().getString(
                        R.string.looking_audio_pk_time,
                        AudioPkCountdownManager.getCountdownSeconds().toString()
                    )
                )
            }

            AudioPkCountdownManager.PkMatchState.SUCCESS -> {
                // Allowing state loss avoids an exception if SUCCESS arrives after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            AudioPkCountdownManager.PkMatchState.TIMEOUT -> {
            }

            AudioPkCountdownManager.PkMatchState.IDLE -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PkMatchingBinding.bind(inflater.inflate(R.layout.dialog_audio_pk_matching, container,
            false))

        return binding!!.getRoot()
    }

    override fun initiateView(view: View) {
        // 狀態/倒數由全域管理器維持，彈窗只負責訂閱更新
        binding?.let { b ->
            val ownerRoom = AvRoomDataManager.get().currentRoomInfo
            b.roomAvatar?.let { avatarView ->
                avatarView.loadImageWithDefaults(ownerRoom?.avatar, true)
            }

            // 監聽規則文案點擊：開啟規則彈窗
            ViewUtils.setOnClick(b.ruleEntry) {
                // Shown on the activity's fragment manager, not as a child of this dialog.
                val rulePop = AudioPkRuleDialog()
                rulePop.show(requireActivity().supportFragmentManager, "AudioPkRuleDialog")
            }

            // 訂閱全域倒數事件（事件驅動）
            AudioPkCountdownManager.listeners.add(countListener)

            // 初始化既有 UI
            if (AudioPkCountdownManager.isMatchingPkState()) {
                // Seeds the text right away when a match is already running, instead of waiting
                // for the next tick.
                countListener.invoke(AudioPkCountdownManager.getCountdownSeconds())
            }
            AudioPkCountdownManager.observers.add(stateListener)

            // 初始化文案
            if (AudioPkCountdownManager.isMatchingPkState()) {
                val s = AudioPkCountdownManager.getCountdownSeconds()
                binding?.matchingTime
                    ?.text = Html.fromHtml(
                    requireContext().getString(
                        R.string.looking_audio_pk_time,
                        s.toString()
                    )
                )
            }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Unlike the success dialog, this one closes on an outside tap. Closing it only removes the
     * callbacks and does not stop the shared countdown.
     */
    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun applyWindowLayout(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // The lambdas are held in fields so these removals use the same instances that
        // initiateView added.
        AudioPkCountdownManager.listeners.remove(countListener)
        AudioPkCountdownManager.observers.remove(stateListener)
        binding = null
        super.onDestroyView()
    }
}
