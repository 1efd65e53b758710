/*
 * Shows a bottom dialog that cannot be cancelled after a voice PK match succeeds. It picks the
 * local and opponent rooms from the stored PK info, or from the constructor's match info if none
 * is stored, and loads both avatars. It then counts down three seconds. When the countdown flow
 * ends, by finishing or by being cancelled, the dialog dismisses itself. It then writes the
 * resolved PK info back to AvRoomDataManager, hands it to AudioPkPresenter, and posts on the
 * rank-page close key.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AudioPkPresenter
import unnamed.PkMatchingSuccessBinding
import unnamed.loadImageWithDefaults

/**
 * 語音PK匹配成功彈窗
 *
 * 顯示匹配成功信息和倒數計時器
 */
class AudioMatchPKSuccessDialog(
    private val matchInfo: AudioPkInfo
) : BaseCustomDialogFragment() {

    private var binding: PkMatchingSuccessBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PkMatchingSuccessBinding.bind(
            inflater.inflate(R.layout.dialog_house_pk_matching_success, container, false)
        )

        return binding!!.getRoot()
    }

    override fun initiateView(view: View) {
        // Together with isCancelableOnTouchOutside returning false, the countdown completion is
        // the only path in this class that closes the dialog.
        isCancelable = false
        val binding = binding ?: return
        // PK info already stored in the manager wins over the constructor argument. If no current
        // room exists, the mapper receives 0 as the room id.
        val sourceInfo = AvRoomDataManager.get().audioPkInfo ?: matchInfo
        val currentRoomId = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
        val myRoom = AudioPkInfoMapper.mineRoom(sourceInfo, currentRoomId)
        val target = AudioPkInfoMapper.opponentRoom(sourceInfo, currentRoomId)

        binding.targetAvatar.loadImageWithDefaults(target?.avatar, true)
        // If the mapper finds no own room, the current room's avatar is shown instead.
        val myAvatar =
            myRoom?.avatar ?: (AvRoomDataManager.get().currentRoomInfo)?.avatar
        binding.myAvatar.loadImageWithDefaults(myAvatar, true)


        // 啟動3秒倒數
        lifecycleScope.launch {
            // The first value is shown before the flow starts, so the flow only emits 2, 1, 0,
            // each after a one-second delay. The screen reads 3, then 2 at 1s, 1 at 2s and 0 at
            // 3s, and then onCompletion runs. flowOn moves only the upstream delays to IO, so the
            // collector still updates the text on the lifecycleScope dispatcher.
            val remainingSeconds = 3

            // 更新倒數顯示
            binding.countDown.text = requireContext().getString(
                R.string.start_after_second,
                remainingSeconds.toString()
            )

            // 倒數循環：每秒發出一個剩餘秒數，結束（或取消）時執行收尾
            (remainingSeconds - 1 downTo 0).asFlow()
                .onEach { delay(1000) }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // 關閉彈窗
                    dismissAllowingStateLoss()

                    // The manager is read again because its info may have changed during the
                    // countdown. sourceInfo is stored only if it is still null then.
                    val resolved = AvRoomDataManager.get().audioPkInfo ?: sourceInfo
                    AvRoomDataManager.get().audioPkInfo = resolved
                    // The presenter drops any PK info it parked before and shows the matched one once the room is laid out.
                    AudioPkPresenter.getInstance().pendingPkInfo = null
                    AudioPkPresenter.getInstance().showPkInfoWhenLaidOut(resolved, false)
                    // Sends the key string itself on the channel of the same name, with this
                    // dialog as the second argument.
                    FlowBus.with<String>("KEY_CLOSE_RANK_PAGE").send("KEY_CLOSE_RANK_PAGE", this@AudioMatchPKSuccessDialog)
                }
                .collect { left ->
                    binding.countDown.text = requireContext().getString(
                        R.string.start_after_second,
                        left.toString()
                    )
                }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun applyWindowLayout(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Releases the view. The countdown collector keeps its own local binding captured in
        // initiateView.
        binding = null
        super.onDestroyView()
    }
}
