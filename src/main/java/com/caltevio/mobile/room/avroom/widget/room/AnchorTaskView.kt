/*
 * A floating, draggable room widget that shows an anchor task's progress and level, with both an
 * expanded and a folded variant. Task data arrives through the keyed observer, the view model flow
 * collected after attach, and calls to setData. setData either binds the task directly or first
 * shows the completed level and plays a wobble animation, binding the real task when it ends.
 * Join-channel notifications and chat room events move the view beside the message area or back. A
 * short tap opens the task web page, a longer press drags the view, and a runnable posted in init
 * hides it after ten seconds unless it is pressed.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.room.viewmodel.AnchorTaskViewModel
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.AnchorTaskInfo
import io.reactivex.disposables.Disposable
import unnamed.DensityUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import unnamed.RoomAnchorTaskLayoutBinding
import androidx.core.view.doOnAttach
import unnamed.AppLog
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils

class AnchorTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * When true, moving the view beside the message area also toggles the fold state through a
	 * simulated click on the fold button.
	 */
	private var autoClick: Boolean = true

	/**
	 * Holds the completed-level snapshot, then the incoming task with its full-level fields
	 * zeroed.
	 */
	private var taskInfo: AnchorTaskInfo? = null
	private val binding: RoomAnchorTaskLayoutBinding =
			RoomAnchorTaskLayoutBinding.bind(
					View.inflate(context, R.layout.room_anchor_task_layout, this)
			)

	/**
	 * Upper limit for the view's y while dragging.
	 */
	private var statusBarHeight = 0

	/**
	 * Raw screen coordinates at ACTION_DOWN; with startX/startY they turn finger movement into a
	 * view position.
	 */
	private var touchDownRawX = 0f

	private var touchDownRawY = 0f

	/**
	 * True between ACTION_DOWN and ACTION_UP; the auto-hide runnable does nothing while it is set.
	 */
	private var pressed = false

	private var startX = 0f

	private var startY = 0f

	/**
	 * Drag bounds, recomputed on every ACTION_DOWN so they use the laid-out width.
	 */
	private var maxX = 0

	private var maxY = 0

	private var downTime = 0L

	/**
	 * Current level-up animation, ended or cancelled before new data is applied and on detach.
	 */
	private var animator: ObjectAnimator? = null

	/**
	 * Source of the task flow that observeIm collects once the view is attached.
	 */
	internal var viewModel: AnchorTaskViewModel? = null

	/**
	 * Tap target; only non-empty values starting with "http" are used, otherwise
	 * BaseUrl.ANCHOR_TASK opens.
	 */
	private var url: String? = null

	/**
	 * Indexed by lv - 1, so only levels 1 to 4 change the icon.
	 */
	private val levelIcons = arrayOf(
			R.drawable.icon_room_anchor_task_lv1,
			R.drawable.icon_room_anchor_task_lv2,
			R.drawable.icon_room_anchor_task_lv3,
			R.drawable.icon_room_anchor_task_lv4
	)
	/**
	 * Longest press, in milliseconds, that still counts as a tap.
	 */
	private val clickTimeout: Int = 150
	private val screenWidth by lazy(LazyThreadSafetyMode.NONE) { context.resources.displayMetrics.widthPixels }

	private val screenHeight by lazy(LazyThreadSafetyMode.NONE) { context.resources.displayMetrics.heightPixels }

	private val autoHideRunnable = Runnable {
		if (!pressed) {
			AppLog.updateVisibility(this@AnchorTaskView, View.GONE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
		}
	}

	init {
		observe("KEY_ANCHOR_TASK") { info: AnchorTaskInfo? ->
			setData(info)
		}
		observe("KEY_JOIN_CHANNEL_NOTIFY") { value: Boolean ->
			setLocationWhenPkStateChange(value)
		}
		doOnAttach { observeIm(context) }
		ViewUtils.setOnSingleClick(binding.ivFold) {
			binding.ivFold.isSelected = !binding.ivFold.isSelected
		}
		statusBarHeight = ScreenMetricsUtil.getStatusBarHeight(context)
		maxX = screenWidth - width
		maxY = screenHeight
		// Posted once, 10,000 ms after construction.
		binding.rootLayout.postDelayed(autoHideRunnable, 10 * 1000)
		AppLog.register(this)
	}

	private fun setLocationWhenPkStateChange(value: Boolean) {

		// Before layout the height is 0 and the margin below would be wrong, so the call retries
		// after the next layout pass.
		if (height == 0) {
			this.post { setLocationWhenPkStateChange(value) }
			return
		}
		(context as? Activity)?.let { activity ->
			val pkContainer = activity.findViewById<View>(R.id.v_message_holder)
			val layoutParams = layoutParams as? MicroLayoutParams
			if (value) {
				if (autoClick)
					binding.ivFold.performClick()
				if (pkContainer != null && layoutParams != null) {
					// For example, a container height of 800 px, a view height of 200 px and 60 px
					// for 20dp give a topMargin of 540, so the view's bottom sits 20dp above the
					// container's height.
					layoutParams.topMargin = pkContainer.height - height - DensityUtils.dp2px(20)
				}
			} else {
				layoutParams?.topMargin = 0
			}
			this.setLayoutParams(layoutParams)
		}
	}

	fun bindTaskInfo(task: AnchorTaskInfo?) {
		task?.apply {
			AppLog.updateVisibility(this@AnchorTaskView, View.VISIBLE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
			gift?.apply {
				(binding.bannerGift as ImageBannerView).setData(this.filterNotNull().map { it.picUrl })
			}
			// Percentage from the float progress: 37.5 of 50 gives 75. toInt truncates, so 49.9 of
			// 50 gives 99, and the next line shows 100 only when the integer part equals total.
			val progress = (progressBar * 1.0f / total * 100F).toInt()
			val adjustProgress = if (progressBar.toInt() == total) 100 else progress
			setProgress(adjustProgress)
			val progressText = "${progressBar.toInt()}/${total}"
			val lvText = "Lv$lv"
			binding.tvProgress.text = progressText
			binding.tvProgressFolded.text = progressText
			binding.tvLevel.text = lvText
			binding.tvLevelFolded.text = lvText
			// Other levels leave the previous icon in place.
			if (this.lv > 0 && this.lv <= levelIcons.size) {
				binding.ivLevel.setImageResource(levelIcons[this.lv - 1])
			}
		}
	}

	private fun setProgress(progress: Int) {
		binding.pbProgress.setProgress(progress)
		binding.pbProgressFolded.setProgress(progress)
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		// Stops ancestors from taking over the gesture, so drag moves keep reaching onTouchEvent.
		parent.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		if (event == null) {
			return false
		}
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				pressed = true
				downTime = System.currentTimeMillis()
				startX = x
				startY = y
				touchDownRawX = event.rawX
				touchDownRawY = event.rawY
				maxX = screenWidth - width
				maxY = screenHeight
			}
			MotionEvent.ACTION_MOVE -> {
				//按下时,滑动
				var moveX = event.rawX + startX - touchDownRawX
				if (moveX < 0) moveX = 0f
				if (moveX > maxX) moveX = maxX.toFloat()
				setX(moveX)
				var moveY = event.rawY + startY - touchDownRawY
				// Keeps the view below the status bar and its bottom edge on screen.
				if (moveY < statusBarHeight) moveY = statusBarHeight.toFloat()
				if (moveY > (maxY - height)) moveY = (maxY - height).toFloat()
				setY(moveY)
			}
			MotionEvent.ACTION_UP -> {
				pressed = false
				// A tap needs a release within 150 ms of the down event and a visible view; any
				// longer press counts only as a drag.
				val canClick = (System.currentTimeMillis() - downTime < clickTimeout) && visibility == View.VISIBLE
				if (canClick) {
					val taskUrl = url?.takeIf { it.isNotEmpty() && it.startsWith("http") }
					if (taskUrl != null) {
						val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
						val liveUid = currentRoomInfo?.uid
						// Appends the current room's uid and the room type as query parameters.
						val url = "$taskUrl?liveUid=$liveUid&type=room"
						if (currentRoomInfo != null) {
							FloatWebViewActivity.start(context, url)
						} else {
							// 不是在房间里，直接在新页面打开
							CommonWebViewActivity.start(context, url)
						}
					} else {
						// No task page from the server: the anchor task page itself, on its own screen (as the
						// room banner's anchor-task entry opens it).
						CommonWebViewActivity.start(context, BaseUrl.ANCHOR_TASK)
					}
				}
			}
		}
		// Consuming every event keeps the whole gesture, including moves, delivered to this view.
		return true
	}


	fun setData(task: AnchorTaskInfo?) {
		// The old listener is removed first so that end() does not bind a stale task.
		animator?.removeAllListeners()
		animator?.end()
		// A missing or finished task hides the widget.
		if (task == null || task.isEnd) {
			AppLog.updateVisibility(this, View.GONE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
			return
		}
		val fullTask = task.takeIf {
			it.fullLv > 0 && it.fullTotal > 0
		}
		if (fullTask != null) {
			// The snapshot sets progressBar and total to fullTotal, so bindTaskInfo shows the
			// completed level at 100%.
			taskInfo = AnchorTaskInfo()
			taskInfo?.progressBar = (task.fullTotal).toFloat()
			taskInfo?.lv = (task.fullLv)
			taskInfo?.total = task.fullTotal
			bindTaskInfo(taskInfo)
			// The incoming task's full-level fields are zeroed, so delivering the same object
			// again binds it without replaying the animation.
			taskInfo = task
			taskInfo?.fullTotal = 0
			taskInfo?.fullLv = 0
			// The keyframe holders are built on first use and reused by every later animation.
			val xPh = scaleXHolder ?: PropertyValuesHolder.ofKeyframe(
					View.SCALE_X,
					Keyframe.ofFloat(0.0f, 1.0f),
					Keyframe.ofFloat(0.1f, 0.9f),
					Keyframe.ofFloat(0.2f, 0.9f),
					Keyframe.ofFloat(0.3f, 1.1f),
					Keyframe.ofFloat(0.4f, 1.1f),
					Keyframe.ofFloat(0.5f, 1.1f),
					Keyframe.ofFloat(0.6f, 1.1f),
					Keyframe.ofFloat(0.7f, 1.1f),
					Keyframe.ofFloat(0.8f, 1.1f),
					Keyframe.ofFloat(0.9f, 1.1f),
					Keyframe.ofFloat(1.0f, 1.0f)
			).also {
				scaleXHolder = it
			}
			val yPh = scaleYHolder ?: PropertyValuesHolder.ofKeyframe(
					View.SCALE_Y,
					Keyframe.ofFloat(0.0f, 1.0f),
					Keyframe.ofFloat(0.1f, 0.9f),
					Keyframe.ofFloat(0.2f, 0.9f),
					Keyframe.ofFloat(0.3f, 1.1f),
					Keyframe.ofFloat(0.4f, 1.1f),
					Keyframe.ofFloat(0.5f, 1.1f),
					Keyframe.ofFloat(0.6f, 1.1f),
					Keyframe.ofFloat(0.7f, 1.1f),
					Keyframe.ofFloat(0.8f, 1.1f),
					Keyframe.ofFloat(0.9f, 1.1f),
					Keyframe.ofFloat(1.0f, 1.0f)

			).also {
				scaleYHolder = it
			}
			// Rotation alternates between -15 and 15 degrees before returning to 0.
			val rPh = rotationHolder ?: PropertyValuesHolder.ofKeyframe(
					View.ROTATION,
					Keyframe.ofFloat(0.0f, 0.0f),
					Keyframe.ofFloat(0.1f, -15.0f),
					Keyframe.ofFloat(0.2f, -15.0f),
					Keyframe.ofFloat(0.3f, 15.0f),
					Keyframe.ofFloat(0.4f, -15.0f),
					Keyframe.ofFloat(0.5f, 15.0f),
					Keyframe.ofFloat(0.6f, -15.0f),
					Keyframe.ofFloat(0.7f, 15.0f),
					Keyframe.ofFloat(0.8f, -15.0f),
					Keyframe.ofFloat(0.9f, 15.0f),
					Keyframe.ofFloat(1.0f, 0.0f)
			).also {
				rotationHolder = it
			}
			// A 2500 ms run repeated twice plays three times (7500 ms). onAnimationEnd fires once,
			// after the last run, and binds the real task.
			animator = ObjectAnimator.ofPropertyValuesHolder(this, xPh, yPh, rPh).apply {
				duration = 2500
				addListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						bindTaskInfo(task)
					}
				})
				repeatCount = 2
				start()
			}
		} else {
			bindTaskInfo(task)
		}
	}

	private var scaleXHolder: PropertyValuesHolder? = null
	private var scaleYHolder: PropertyValuesHolder? = null
	private var rotationHolder: PropertyValuesHolder? = null
	private var imSubscription: Disposable? = null

	override fun onAttachedToWindow() {
		// A new subscription is created on each attach and disposed on detach.
		imSubscription =
				IMNetEaseManager.get()
						.chatRoomEventObservable
						.subscribe { event ->
							// 108 moves the view beside the message area, 111 resets it
							if (event != null && event.event != 0) {
								when (event.event) {
									108 -> setLocationWhenPkStateChange(true)
									111 -> setLocationWhenPkStateChange(false)
								}
							}
						}
		super.onAttachedToWindow()
	}

	override fun onDetachedFromWindow() {
		binding.rootLayout.removeCallbacks(autoHideRunnable)
		imSubscription?.apply {
			if (!isDisposed) dispose()
		}
		imSubscription = null
		// cancel() also calls onAnimationEnd, so the listeners are removed first to keep a
		// detached view from binding data.
		animator?.removeAllListeners()
		animator?.cancel()
		animator = null
		super.onDetachedFromWindow()
	}
}
