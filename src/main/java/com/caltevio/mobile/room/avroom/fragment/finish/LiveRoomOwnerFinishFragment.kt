/*
 * Shows a room owner the result of a live session that has just ended. readArguments sends an
 * end-live request built from the room, user, live-record and optional call ids, and a successful
 * response is passed to bindFinishInfo, which fills the duration, viewer, earning, fan, bonus,
 * reward and new-anchor task views. createView sets the lateinit binding that onFindViews,
 * onSetListener and bindFinishInfo all use, and bindFinishInfo returns early if the binding is not
 * set yet. detailIncomeHidden, set in onFindViews, hides the detailed income blocks for every
 * later bind. The page's buttons either enter the owner's room again after a 200 ms delay or close
 * the screen.
 */
package com.caltevio.mobile.room.avroom.fragment.finish

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore

import java.text.NumberFormat
import java.util.Locale

import unnamed.GlideImageLoader
import unnamed.LiveRoomFinishBinding
import unnamed.RoomApiClient
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.TimeUtils
import unnamed.ToastUtils

/**
 * The presenter named here is read as mvpPresenter in readArguments, and its model supplies the
 * default params that the end-live request starts from.
 */
@CreatePresenter(VideoRoomPresenter::class)
open class LiveRoomOwnerFinishFragment : BaseMvpFragment<VideoRoomView, VideoRoomPresenter>(), VideoRoomView {
    /**
     * Stays -1 until readArguments stores the "roomType" argument; onEnterRoomDelayed and the
     * new-anchor task check read this field rather than bindFinishInfo's parameter.
     */
    private var roomType: Int = -1
    private lateinit var binding: LiveRoomFinishBinding

    /**
     * Comes from the arguments; when StringUtils.isNotEmpty rejects it, onFindViews loads the
     * cached login user's avatar instead.
     */
    private var roomAvatar: String? = null
    /**
     * Set to true in onFindViews and never reset here, so every bind after that hides the goddess
     * and free-call income blocks.
     */
    private var detailIncomeHidden = false
    /**
     * Holds at most one running timer: each bind with task info cancels the old one before it
     * starts another, and onDestroyView cancels it too.
     */
    private var countDownTimer: CountDownTimer? = null

    /** ========================================================== room 相关 start */
    open fun bindFinishInfo(info: LiveRoomFinishInfo, roomType: Int) {
        // Without this guard, a result delivered before createView would throw on the
        // uninitialized lateinit binding.
        if (!::binding.isInitialized) {
            return
        }
        // When StringUtils.isNotEmpty rejects liveTime, a zero duration is shown.
        binding.liveTimeText.text = if (StringUtils.isNotEmpty(info.liveTime)) info.liveTime else "00:00:00"
        binding.beholderText.text = info.watchNum.toString()
        binding.earningsText.text = info.redBeanNum.toString()
        binding.addFansText.text = info.fansNum.toString()

        val goddessMatchIncome = info.getGoddessMatchIncome()
        // The provisional group sits inside the same goddess block, so it is hidden along with the
        // match income group.
        if (detailIncomeHidden || goddessMatchIncome == null) {
            binding.goddessMatchIncomeGroup.visibility = View.GONE
            binding.goddessProvisionalGroup.visibility = View.GONE
        } else {
            binding.goddessMatchIncomeGroup.visibility = View.VISIBLE
            binding.goddessMatchIncomeText.text = goddessMatchIncome.toString()

            // Comparing with true makes a null flag count as not secured.
            val rewardSecured = info.getGoddessRewardSecured() == true
            val tips = if (rewardSecured)
                R.string.advanced_match_quality_reward_secured
            else
                R.string.advanced_match_quality_reward_not_secured
            binding.goddessQualityRewardText.text = getString(tips)

            val rewardGold = info.getGoddessRewardGold()
            // A zero amount hides the provisional line. Otherwise an unsecured reward gets a minus
            // sign: 50 shows "-50" when not secured and "50" when secured.
            if (rewardGold != 0) {
                binding.goddessProvisionalGroup.visibility = View.VISIBLE
                val pre = if (rewardSecured) "" else "-"
                binding.goddessProvisionalText.text = pre + rewardGold
            } else {
                binding.goddessProvisionalGroup.visibility = View.GONE
            }
        }

        // The roomType parameter decides here; only 12 shows room income.
        if (roomType == 12) {
            binding.roomIncomeGroup.visibility = View.VISIBLE
            binding.roomIncomeText.text = info.roomIncome.toString()
        } else {
            binding.roomIncomeGroup.visibility = View.GONE
        }

        // The block needs a positive bonus; the income value is shown next to the bonus even when
        // it is zero.
        if (!detailIncomeHidden && info.freeCallBonus > 0) {
            binding.freeCallBonusText.text = info.freeCallBonus.toString()
            binding.freeCallIncomeText.text = info.freeCallIncome.toString()
            binding.freeCallGroup.visibility = View.VISIBLE
        } else {
            binding.freeCallGroup.visibility = View.GONE
        }

        //时长小于30秒时显示提示文案
        if (StringUtils.isNotEmpty(info.liveTime) && info.isMinAnchor && roomType == 10) {
            // Only min-anchor sessions of roomType 10 that have a non-empty liveTime reach this
            // branch.
            val roomTime = info.liveTime
            var seconds = 0
            // Fields are weighted from the right: the last counts as seconds, the one before it as
            // minutes, and every earlier field as hours. dropLastWhile drops empty fields left by
            // a trailing colon, so "1:30:" gives 1*60 + 30 = 90 seconds, and "00:00:25" gives 25,
            // which shows the tip. Fields that are not numeric are skipped.
            if (roomTime.contains(":")) {
                val split: Array<String?> =
                    roomTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (index in split.indices) {
                    if ((TimeUtils.isNumeric(split.get(index)))) {
                        var second = 0
                        if (index == split.size - 1) {
                            second = 1;
                        } else if (index == split.size - 2) {
                            second = 60;
                        } else {
                            second = 60 * 60;
                        }
                        seconds += (split.get(index)!!).toInt() * second;
                    }
                }
            } else if (TimeUtils.isNumeric(roomTime)) {
                seconds += roomTime.toInt();
            }
            if (seconds < 30) {
                binding.callTimeLowerText.visibility = View.VISIBLE
            } else {
                binding.callTimeLowerText.visibility = View.GONE
            }
        } else {
            binding.callTimeLowerText.visibility = View.GONE
        }

        // A nonzero award chooses the guide text on a first call and the inform text otherwise;
        // the award is put into the text as a string. A zero award hides the line.
        if (info.isFirstCall && info.callReplyAward != 0) {
            binding.recallRewardText.visibility = View.VISIBLE
            binding.recallRewardText.text = String.format(
                getString(R.string.recall_reward_guide),
                info.callReplyAward.toString()
            )
        } else if (!info.isFirstCall && info.callReplyAward != 0) {
            binding.recallRewardText.visibility = View.VISIBLE
            binding.recallRewardText.text = String.format(
                getString(R.string.recall_reward_inform),
                info.callReplyAward.toString()
            )
        } else {
            binding.recallRewardText.visibility = View.GONE
        }
        // The layout is hidden and the timer dropped when there is no task info or when the field
        // roomType is 12. Missing progress entries show as 0/0.
        val taskInfo = info.newAnchorDailyTaskInfo
        binding?.newAnchorTaskLayout?.let {
            if (taskInfo == null || this.roomType == 12) {
                it.visibility = View.GONE
                countDownTimer?.cancel()
                countDownTimer = null
            } else {
                it.visibility = View.VISIBLE

                setProgressText(
                    binding.newAnchorLiveProgressText,
                    taskInfo.liveTaskProgress?.current ?: 0,
                    taskInfo.liveTaskProgress?.target ?: 0
                )
                setProgressText(
                    binding.newAnchorCallProgressText,
                    taskInfo.callTaskProgress?.current ?: 0,
                    taskInfo.callTaskProgress?.target ?: 0
                )

                // US grouping is applied, so a reward of 12000 shows as "+12,000".
                val rewardText = NumberFormat.getNumberInstance(Locale.US).format(taskInfo.reward)
                binding.newAnchorRewardBeansText.text = "+$rewardText"
                // A negative countdown is shown as zero and starts no timer. The old timer is
                // cancelled first so that two timers never write to the same text.
                val time = taskInfo.countdownMilliseconds
                countDownTimer?.cancel()
                countDownTimer = null
                binding?.let { bind ->
                    bind.newAnchorTaskCountdownText.text = TimeUtils.formatCountDown(if (time < 0) 0 else time)
                    if (time > 0) {
                        // The timer ticks every 1000 ms. onFinish writes zero because the last
                        // tick still shows some time left.
                        countDownTimer = object : CountDownTimer(time, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                binding?.newAnchorTaskCountdownText?.text = TimeUtils.formatCountDown(millisUntilFinished)
                            }

                            override fun onFinish() {
                                binding?.newAnchorTaskCountdownText?.text = TimeUtils.formatCountDown(0L)
                            }
                        }.start()
                    }
                }
            }
        }
    }

    /**
     * Shows the error as a toast, then closes the page.
     */
    override fun onRoomError(errorMsg: String?) {
        ToastUtils.showToast(0, errorMsg)
        finish()
    }

    override fun onEnterRoomDelayed(uid: Long, roomPwd: String) {
        // Clears the flag that makes onFindViews and the live button offer a way back to live.
        VideoCallBusinessHandler.getInstance().temporaryExitRoom = false
        RtcEngineClient.releaseAllFURender()
        // The delayed enter task is posted before finish() so it still runs 200 ms later. RootView
        // is used when the binding was never created.
        // The room of this uid is entered again, with its password, through the room screen.
        val context = requireActivity()
        val enterTask = Runnable {
            RoomNavigator.enterRoom(context, uid, roomType, roomPwd, false, "", "", false, 0, 0, 0, 0, -1, false, 0, "", 28160)
        }
        if (::binding.isInitialized) {
            binding.exitButton.postDelayed(enterTask, 200)
        } else {
            rootView?.postDelayed(enterTask, 200)
        }
        finish()
    }
    /** ========================================================== room 相关 end */

    override fun getLayoutId(): Int {
        // Uses the open getLayoutResId so that a subclass changes the layout in one place;
        // createView inflates the same id.
        return getLayoutResId()
    }

    /** The page's layout, which binds as fragment_live_room_finish (LiveMultiShowRoomOwnerFinishFragment names its own). */
    open fun getLayoutResId(): Int = R.layout.fragment_live_room_finish

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(getLayoutResId(), container, false)
        // LiveRoomFinishBinding binds whatever layout getLayoutResId returns, so an overriding
        // layout is bound with this same binding class.
        binding = LiveRoomFinishBinding.bind(root)
        return binding.root
    }

    override fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            // Missing keys read as 0 or null. callId is sent only when it is positive, and a null
            // liveRecordId is sent as an empty string.
            val uid = arguments.getLong("uid")
            val id = arguments.getLong("callId")
            val roomId = arguments.getLong("roomId")
            roomAvatar = arguments.getString("roomAvatar")
            roomType = arguments.getInt("roomType")
            val liveRecordId = arguments.getString("liveRecordId")
            LogUtil.i("room_log-->IM", "展示结算页 roomId：" + roomId + " callId: " + id + " roomType: " + roomType + " liveRecordId: " + liveRecordId)
            val presenter = mvpPresenter
            // With no presenter no request is sent, so the views keep their layout defaults.
            if (presenter != null) {
                val model: BaseMvpModel = presenter.model
                val callback = object : OnRetrofitCallback<LiveRoomFinishInfo>() {
                    override fun onSuccess(response: LiveRoomFinishInfo?, message: String) {
                        // Results that arrive after the fragment is no longer added, and null
                        // responses, are dropped without touching views.
                        if (isAdded && response != null) bindFinishInfo(response, roomType)
                    }

                    override fun onFail(code: Int, message: String) {
                        if (isAdded) toast(message)
                    }
                }
                val params = model.getDefaultParams()
                // The auth core's ticket is added on top of the model's default params.
                params["ticket"] = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).ticket
                params["roomId"] = roomId.toString()
                params["uid"] = uid.toString()
                params["liveRecordId"] = liveRecordId ?: ""
                if (id > 0) {
                    params["callId"] = id.toString()
                }
                RoomApiClient.api().endLive(params).enqueue(callback)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view is destroyed stops the ticks from writing to views that no
        // longer exist.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onFindViews() {
        // This is the same condition the live button checks: when a way back exists, the page
        // offers going to live and shows the exit button.
        if (VideoCallBusinessHandler.getInstance().temporaryExitRoom || MultiVideoCallManager.instance.isInCall()) {
            binding.liveButton.setText(R.string.go_to_live)
            binding.exitButton.visibility = View.VISIBLE
        } else {
            binding.liveButton.setText(R.string.back_to_homepage)
            binding.exitButton.visibility = View.GONE
        }
        if (AvRoomDataManager.get().isHideDetailIncome) {
            // The shared flag is cleared as soon as it is read, so it hides income for one page
            // only; detailIncomeHidden keeps the choice for this page.
            AvRoomDataManager.get().isHideDetailIncome = false
            detailIncomeHidden = true

            binding.centerGroup.visibility = View.GONE
            binding.freeCallGroup.visibility = View.GONE
        }
        // With an empty avatar, the cached login user's avatar is loaded when that user exists. A
        // non-empty avatar is always loaded.
        if (!StringUtils.isNotEmpty(roomAvatar)) {
            if ((ServiceLocator.getCore(IUserCore::class.java) as IUserCore)
                    .cacheLoginUserInfo != null
            ) GlideImageLoader.loadImageWithCurrentDrawable(binding.avatarImage, (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo?.avatar)
        } else {
            GlideImageLoader.loadImageWithCurrentDrawable(binding.avatarImage, roomAvatar)
        }
    }

    override fun onSetListener() {
        // The exit button (shown only while a way back to live exists) leaves for good.
        binding.exitButton.setOnClickListener {
            VideoCallBusinessHandler.getInstance().temporaryExitRoom = false
            finish()
        }
        // "Go to live" enters the owner's own room again; "back to homepage" closes the room screen.
        binding.liveButton.setOnClickListener {
            if (VideoCallBusinessHandler.getInstance().temporaryExitRoom || MultiVideoCallManager.instance.isInCall()) {
                // Enters the current user's room with an empty password; roomType comes from the
                // field.
                onEnterRoomDelayed((ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid, "")
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Splits "current/target" into two styled spans. For current 3 and target 10, the text is
         * "3/10": "3" covers 0..1 at 16 dp and "/10" covers 1..4 at 9 dp, each with its own
         * colour.
         */
        @JvmStatic
        fun setProgressText(view: TextView, current: Int, target: Int) {
            val first = current.toString()
            val second = "/$target"
            val firstLen = first.length
            val allLen = first.length + second.length
            val builder = SpannableString(first + second)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#B100FF")),
                0,
                firstLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //绝对大小，单位为dp
            builder.setSpan(AbsoluteSizeSpan(16, true), 0, firstLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#A6A6A6")),
                firstLen,
                allLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(AbsoluteSizeSpan(9, true), firstLen, allLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = builder
        }
    }
}
