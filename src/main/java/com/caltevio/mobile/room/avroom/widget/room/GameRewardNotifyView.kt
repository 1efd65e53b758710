/*
 * Queues game reward notices for the current user and slides each across the screen, one at a
 * time. On attach it collects RoomGameScoreInfo from a flow in a scope found from the context. It
 * keeps entries whose showUids name the user, multiplies tips by how often the user is listed, and
 * queues them. showNextReward starts the next one only while neither this view nor the linked
 * ComingMsgView is showing. The animator's end callback shows the next reward and then lets the
 * come-message banner go on. Detach stops the animator and the collection job and drops the
 * binding.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.room.bean.RoomGameScoreInfo

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.DataBinderUtil
import com.pelridor.erban.databinding.LayoutWidgetGameRewardNotifyBinding as GameRewardBinding
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.ViewUtils

class GameRewardNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Set to null on detach. Later text updates use safe calls, so they do nothing after that.
     */
    private var binding: GameRewardBinding? = DataBinderUtil.inflateBinding<GameRewardBinding>(LayoutInflater.from(context),R.layout.layout_widget_game_reward_notify,this,true)

    /**
     * A first-in, first-out queue: rewards are added at the end and taken from the front.
     */
    private val gameRewardList: MutableList<RoomGameScoreInfo> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<RoomGameScoreInfo>() }

    private val screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { ScreenMetricsUtil.getScreenWidth(context) }

    /**
     * Created once. It slides from the screen's right edge to minus the banner width, so the
     * notice ends fully off the left edge.
     */
    private val objectAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        val obtain = ObjectAnimator.ofFloat(
            this,
            "translationX",
            screenWidth.toFloat(),
            -context.resources.getDimensionPixelOffset(R.dimen.layout_come_msg_width).toFloat()
        )
        // The notice runs in over the first fifth, slows near the middle and runs out over the
        // last fifth.
        obtain.setInterpolator { input -> if (input < 0.2f) input * 2f else if (input > 0.8f) 0.6f + (input - 0.8f) * 2f else 0.4f + (input - 0.2f) / 3f }
        // For example, inputs 0.1, 0.2, 0.8 and 1.0 map to 0.2, 0.4, 0.6 and 1.0. The middle 60%
        // of the five seconds covers only 20% of the path.
        obtain.duration = 5000L
        // Any listeners are cleared, so only the one below drives the queue.
        obtain.removeAllListeners()
        obtain.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                showing = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // The notice is done: the next queued reward may show, else a waiting come-message banner.
                showing = false
                showNextReward()
                comingMsgView?.showNextComingMsg()
            }
        })
        obtain
    }

    /**
     * True from animation start to end. While set, showNextReward waits.
     */
    var showing = false
    var comingMsgView: ComingMsgView? = null

    private var eventJob: Job? = null

    override fun onAttachedToWindow() {
        eventJob = ScreenMetricsUtil.findScope(context)?.launch {
            observe<RoomGameScoreInfo>("KEY_ROOM_GAME_REWARD_NOTIFY") {
                LogUtil.d(TAG, it.toString())
                // 获取目标用户ID列表
                val targetUIds = if (it.showUids.contains(",")) {
                    it.showUids.split(",")
                } else {
                    listOf()
                }
                val currentUId =
                    (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid.toString()
                // 如果目标用户ID列表不为空，且包含当前用户ID
                if (targetUIds.isNotEmpty() && targetUIds.contains(currentUId) || it.showUids == currentUId) {
                    // 计算当前用户在目标用户ID列表中出现的次数
                    var currentUserIdCount = 0
                    for (uid in targetUIds) {
                        if (uid == currentUId) {
                            currentUserIdCount++
                        }
                    }

                    // 如果当前用户ID在目标用户ID列表中出现的次数为0，则设置为1
                    if (currentUserIdCount == 0) {
                        currentUserIdCount = 1
                    }

                    // 将当前用户ID在目标用户ID列表中出现的次数和中奖情况数据加入到待显示列表中
                    it.tips = (it.tips.toLong() * currentUserIdCount).toString()
                    gameRewardList.add(it)
                    // If a notice is already running, this returns at once. The entry then waits
                    // until the running animation ends.
                    showNextReward()
                }
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Listeners go first, because cancel also reports an end, which would otherwise start the
        // next reward.
        objectAnimator.removeAllListeners()
        objectAnimator.cancel()
        eventJob?.cancel(null)
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Nothing starts while the queue is empty, this notice is running, or the come-message banner
     * is showing.
     */
    fun showNextReward() {
        if (gameRewardList.isEmpty()) {
            LogUtil.d(TAG," isEmpty")
            return
        }

        if (showing) {
            LogUtil.d(TAG," isRunning")
            return
        }

        if (comingMsgView?.showing == true) {
            LogUtil.d(TAG," comingMsgView isRunning")
            return
        }

        // The head of the queue is always removed, but an entry for the user's own win is dropped
        // without being shown, and the next one is taken in its place.
        val removeLast =
            gameRewardList.removeAt(0).takeIf {
                //过滤自己的分成
                it.winUserId != (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid.toString()
            }
        // The formatted text reaches messageText through the callback, and the slide starts. A
        // filtered entry calls this method again for the next one, which stops once the queue is
        // empty.
        removeLast?.run {
            HtmlUtils.fromHtml(
                ViewUtils.getString(
                    R.string.room_games_get_tips,
                    game ?: "",
                    winNick ?: "",
                    win ?: "",
                    tips ?: ""
                ),
                ScreenMetricsUtil.findScope(context),
                { binding?.messageText?.text = it }
            )
            objectAnimator.start()
        } ?: showNextReward()
    }

    companion object {
        private const val TAG = "GameRewardNotifyView"
    }
}
