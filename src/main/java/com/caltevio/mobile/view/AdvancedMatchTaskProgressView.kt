/*
 * Shows a call task's progress as a bar with one gold-labelled node per milestone, in an expanded
 * or a collapsed panel, plus a gold total that only rises. setMilestones sorts the milestones and
 * builds the node views and evenly spaced anchor points. Once the milestone row and anchor view
 * have widths, relayoutMilestones replaces those points with measured node centres. updateProgress
 * turns elapsedSeconds into a 0..1 ratio by interpolating between consecutive points and sets it
 * on both bars. Attaching subscribes to chat room events, which re-run updateProgress, and to a
 * FlowBus gold key that feeds setLiveReceiveGold; detaching ends both.
 */
package com.caltevio.mobile.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.goddess.GoddessMilestone
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.IMNetEaseManager
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import unnamed.ProgressAnchor
import unnamed.ViewExt
import unnamed.makeDraggable

/**
 * 高级匹配任务进度条。
 *
 * 进度按时间坐标落在各任务节点之间，逐段线性插值。
 * 结尾锚点的时间为 totalSeconds + 120 秒。
 */
class AdvancedMatchTaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // ─────────────────────── 视图 ───────────────────────
    private val expandedLayout: ConstraintLayout
    private val collapsedLayout: ConstraintLayout
    private val expandedProgressBar: AdvancedMatchProgressBar
    private val collapsedProgressBar: AdvancedMatchProgressBar
    private val milestonesLayout: LinearLayout
    private val collapsedRewardView: TextView

    /**
     * When set, this view's horizontal centre marks where the expanded bar ends and where the end
     * anchor sits. While it is null, relayoutMilestones keeps marginEnd at 0 and leaves the
     * current points.
     */
    private var anchorView: View? = null
    private var expandedTitleView: TextView? = null
    private var goldValueView: TextView? = null

    /**
     * 各任务节点的 View，与 [milestones] 一一对应时按其实测中心计算进度关键点。
     */
    private val milestoneViews = ArrayList<View>()

    // ─────────────────────── 状态 ───────────────────────
    private var milestones: List<GoddessMilestone> = emptyList()
    /**
     * Holds the time of the last milestone after sorting, or 0 with none. The end anchor sits at
     * this value plus 120.
     */
    private var totalSeconds: Int = 0
    private var elapsedSeconds: Int = 0
    /**
     * Kept as text and compared numerically in setLiveReceiveGold, where unparsable text counts as
     * 0.
     */
    private var liveReceiveGold: String = "0"
    private var expanded: Boolean = true

    private var chatRoomSubscription: Disposable? = null
    private var goddessFlowJob: Job? = null

    // ─────────────── 动画锚点 ───────────────
    /**
     * 参与进度插值的关键点，按 x 升序。
     *   [0]       起点        (sec=0)                    → x = 0
     *   [1..N]    任务节点i   (sec=milestone[i-1].sec)
     *   [N+1]     结尾锚点    (sec=totalSeconds+120)
     *
     * 进度用「时间坐标 → x」的线性插值。
     */
    private var milestonePoints: List<ProgressAnchor> = emptyList()

    /**
     * 插值结果的归一化除数，取结尾锚点的 x。
     */
    private var progressScale: Float = 1f

    // ─────────────────────── 初始化 ───────────────────────
    init {
        LayoutInflater.from(context).inflate(R.layout.view_advanced_match_task_progress, this, true)
        expandedLayout = findViewById(R.id.cl_expanded)
        collapsedLayout = findViewById(R.id.cl_collapsed)
        expandedProgressBar = findViewById(R.id.progress_expanded)
        collapsedProgressBar = findViewById(R.id.progress_collapsed)
        milestonesLayout = findViewById(R.id.ll_milestones)
        collapsedRewardView = findViewById(R.id.tv_collapsed_reward)
        goldValueView = findViewById(R.id.tv_expanded_gold)
        findViewById<View>(R.id.iv_collapse)
        findViewById<View>(R.id.iv_expand)

        findViewById<View>(R.id.collapse_area).setOnClickListener {
            setExpanded(false)
        }
        findViewById<View>(R.id.expand_area).setOnClickListener {
            setExpanded(true)
        }

        // Until the view has ConstraintLayout params, only the two panels' visibility takes effect
        // here.
        applyExpandedState()
        makeDraggable(0, false)
    }

    // ─────────────────────── 公开 API ───────────────────────

    fun setExpanded(value: Boolean) {
        if (expanded == value) return
        expanded = value
        applyExpandedState()
        if (expanded) {
            // Posted so the relayout runs after the newly shown layout is measured, since
            // relayoutMilestones bails out while the row width is 0.
            milestonesLayout.post { relayoutMilestones() }
        }
        // 宽度从 0 → wrap_content（或反过来）后需要校正 y
        post { clampVerticalPosition() }
    }

    fun setLiveReceiveGold(value: String?) {
        // Example: with current "12.5", an incoming "10" is ignored and an incoming "15" replaces
        // it. Blank or null becomes "0", which only passes when the current value is 0 or less.
        // The string shown is the one passed in, so "15.0" stays "15.0".
        val next = if (value.isNullOrBlank()) "0" else value
        val current = liveReceiveGold.toDoubleOrNull() ?: 0.0
        val incoming = next.toDoubleOrNull() ?: 0.0
        if (current > incoming) return

        liveReceiveGold = next
        goldValueView?.text = liveReceiveGold
        collapsedRewardView.text = liveReceiveGold
    }

    // ─────────────────────── 布局 ───────────────────────

    /** The call's milestones, by time: the last one's time is the task's total time. */
    fun setMilestones(list: List<GoddessMilestone>) {
        // Example: secs 300, 60, 180 sort to 60, 180, 300, so totalSeconds is 300 and the end
        // anchor sits at 420.
        milestones = list.sortedBy { it.sec }
        totalSeconds = milestones.lastOrNull()?.sec ?: 0
        // One node a milestone, its gold, centred where rebuildMilestonePoints puts it: slot i of N + 1 equal slots.
        milestonesLayout.removeAllViews()
        milestoneViews.clear()
        // weightSum is one more than the node count. With three nodes, each equal-weight node
        // takes a quarter of the row and the last quarter stays empty.
        milestonesLayout.weightSum = milestones.size + 1f
        milestones.forEach { m ->
            val node = TextView(context).apply {
                text = m.gold.toString()
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setShadowLayer(2f, 0f, 0f, Color.BLACK)
            }
            milestonesLayout.addView(node, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            milestoneViews.add(node)
        }
        // Evenly spaced points are built first so progress shows before layout; relayoutMilestones
        // swaps in measured centres when it can.
        rebuildMilestonePoints()
        relayoutMilestones()
        updateProgress()
    }

    /** The call time already elapsed, in seconds: the progress follows it. */
    fun setPresetSeconds(seconds: Int) {
        // Negative input counts as 0.
        elapsedSeconds = seconds.coerceAtLeast(0)
        updateProgress()
    }

    private fun applyExpandedState() {
        expandedLayout.visibility = if (expanded) VISIBLE else GONE
        collapsedLayout.visibility = if (expanded) GONE else VISIBLE

        // Returns after the visibility change when the params aren't ConstraintLayout params, for
        // example before the view is added to a parent.
        val lp = layoutParams as? MicroLayoutParams ?: return
        if (expanded) {
            // When expanded, width 0 lets the constraints size it, and it is tied to both parent
            // top and bottom. When collapsed, it wraps its content and keeps only the bottom
            // constraint.
            lp.width = 0
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Reassigning the params makes the change apply on the next layout.
        layoutParams = lp
    }

    /**
     * 设置展开态进度条的 marginEnd，值未变化时不重设。
     */
    private fun applyProgressMarginEnd(marginEnd: Int) {
        val pb = expandedProgressBar
        val lp = pb.layoutParams as? FrameLayout.LayoutParams ?: return
        // Skipping an unchanged value avoids requesting another layout every time
        // relayoutMilestones runs from a size change.
        if (lp.marginEnd == marginEnd) return
        lp.marginEnd = marginEnd
        pb.layoutParams = lp
    }

    private fun clampVerticalPosition() {
        val parentView = parent as? ViewGroup ?: return
        // There is nothing to clamp before both views are measured.
        if (parentView.height <= 0 || height <= 0) return
        val maxY = (parentView.height - height).coerceAtLeast(0).toFloat()
        // Example: with a parent 2000 px tall, a view 300 px tall and y at 1850, y becomes 1700 so
        // the view stays inside the parent.
        val clampedY = y.coerceIn(0f, maxY)
        if (clampedY == y) return
        y = clampedY
    }

    // ─────────────────────── 进度 ───────────────────────

    /**
     * 无法按实测位置计算时，按等宽间距生成关键点：
     * 节点 i 位于 (i+0.5)/(N+2)，结尾锚点位于 (N+1)/(N+2)。
     */
    private fun rebuildMilestonePoints() {
        // Example: three milestones give slotCount 5, nodes at 0.1, 0.3 and 0.5, and the end
        // anchor and progressScale at 0.8. Reaching the end anchor's time therefore fills the bar.
        val n = milestones.size
        if (n == 0) {
            milestonePoints = emptyList()
            progressScale = 1f
            return
        }
        val slotCount = n + 2f
        val endpointX = (n + 1f) / slotCount
        val scaledPoints = ArrayList<ProgressAnchor>(n + 2)
        // 起点：时间 0 → x = 0（最左缘）
        scaledPoints.add(ProgressAnchor(0, 0f))
        // 每个节点：等宽间距
        milestones.forEachIndexed { i, m ->
            scaledPoints.add(ProgressAnchor(m.sec, (i + 0.5f) / slotCount))
        }
        // 结尾锚点：时间 = totalSeconds + 120 → x = (N+1)/(N+2)
        val endTimeSec = totalSeconds + 120
        scaledPoints.add(ProgressAnchor(endTimeSec, endpointX))
        milestonePoints = scaledPoints
        progressScale = if (endpointX < EPS) EPS else endpointX
    }

    private fun updateProgress() {
        val elapsed = elapsedSeconds
        val points = milestonePoints
        val scale = progressScale

        // Without anchor points, progress is plain elapsed time over totalSeconds + 120. With no
        // milestones that divisor is 120, so 60 s gives 0.5.
        val ratio = if (points.size < 2 || scale <= 0f) {
            val end = totalSeconds + 120
            (elapsed.toFloat() / end.coerceAtLeast(1)).coerceIn(0f, 1f)
        } else {
            when {
                elapsed <= points.first().sec -> 0f
                elapsed >= points.last().sec -> 1f
                else -> {
                    var ratioValue = 1f // 未命中任何区间时保持 1，正常循环不会到这里
                    // Points are ascending by sec, so the first segment whose end time reaches
                    // elapsed contains it. With duplicate secs the earlier segment wins, and span
                    // is at least 1 so nothing divides by zero.
                    for (i in 0 until points.size - 1) {
                        val a = points[i]
                        val b = points[i + 1]
                        // Example with points (0,0), (60,0.1), (180,0.3), (300,0.5), (420,0.8) and
                        // scale 0.8: elapsed 240 falls in 180..300, giving 0.3 + 0.2 × 60 / 120 =
                        // 0.4, and 0.4 / 0.8 = 0.5.
                        if (elapsed <= b.sec) {
                            val span = (b.sec - a.sec).coerceAtLeast(1)
                            // 段内线性插值，再按 progressScale 归一化
                            ratioValue = (((b.x - a.x) * (elapsed - a.sec) / span + a.x) / scale).coerceIn(0f, 1f)
                            break
                        }
                    }
                    ratioValue
                }
            }
        }
        // Both bars get the same ratio, so switching panels keeps the shown progress.
        expandedProgressBar.setProgress(ratio)
        collapsedProgressBar.setProgress(ratio)
        collapsedRewardView.text = liveReceiveGold
    }

    private fun relayoutMilestones() {
        val anchor = anchorView
        val container = milestonesLayout
        val containerWidth = container.width
        // With no anchor view or an unmeasured row, the bar reaches the container edge and the
        // existing points stay in use.
        if (anchor == null || containerWidth <= 0) {
            applyProgressMarginEnd(0)
            return
        }
        // anchor 尚未测量出宽度时，post 到下一帧重算
        if (anchor.width <= 0) {
            // Retries on each later frame until the anchor has a width.
            container.post { relayoutMilestones() }
            return
        }

        // 进度条 marginEnd = anchor 中心到容器末端的距离
        val anchorCenterX = (anchor.left + anchor.right) / 2f
        // This is the distance from the anchor centre to the container's end edge, which is the
        // right edge in LTR and the left in RTL. Example in LTR: width 1000 and anchor 800..900
        // give centre 850 and marginEnd 150.
        val progressWidthPx = if (container.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            anchorCenterX
        } else {
            containerWidth - anchorCenterX
        }.roundToInt().coerceIn(0, containerWidth)

        val wFloat = containerWidth.toFloat()
        val n = milestones.size

        // 节点 View 与数据数量一致时按实测中心重建关键点，否则按等宽间距生成
        if (n == 0 || milestoneViews.size != n) {
            applyProgressMarginEnd(progressWidthPx)
            rebuildMilestonePoints()
        } else {
            val points = ArrayList<ProgressAnchor>(n + 2)
            points.add(ProgressAnchor(0, 0f))
            milestoneViews.forEachIndexed { i, view ->
                val center = (view.left + view.right) / 2f
                // x is counted from the start edge, so in RTL it is mirrored from the right.
                // Continuing the example, a node centred at 425 in LTR gets x 425.
                val fillX = if (container.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    wFloat - center
                } else {
                    center
                }
                points.add(ProgressAnchor(milestones[i].sec, fillX))
            }
            // 结尾锚点对齐 anchor 中心
            val endX = if (container.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                wFloat - anchorCenterX
            } else {
                anchorCenterX
            }
            val lastSec = totalSeconds + 120
            points.add(ProgressAnchor(lastSec, endX))
            milestonePoints = points
            // The scale is the end anchor's x, at least 1 px, so the ratio is fill distance over
            // anchor distance. The node above therefore reads 425 / 850 = 0.5 at its time.
            progressScale = endX.coerceAtLeast(1f)
            applyProgressMarginEnd(progressWidthPx)
        }

        updateProgress()
    }

    // ─────────────────────── 生命周期 ───────────────────────

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        chatRoomSubscription?.dispose()
        // Any earlier subscription is disposed first so repeated attaches don't stack. Each chat
        // room event only re-runs updateProgress, whatever it carries.
        chatRoomSubscription = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe {
                updateProgress()
            }

        // 订阅主播里程碑金币事件；暂无 LifecycleOwner 时延后一帧再订阅
        goddessFlowJob?.cancel()
        goddessFlowJob = null
        // The gold subscription needs a LifecycleOwner. When none is found yet, the lookup is
        // retried once after a post, and if it still fails nothing subscribes.
        val lifecycleOwner = ViewExt.getLifecycleOwner(this)
        if (lifecycleOwner != null) {
            goddessFlowJob = FlowBus.with<String>("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD")
                .observeForever(lifecycleOwner) { gold ->
                    setLiveReceiveGold(gold)
                }
        } else {
            post {
                val owner = ViewExt.getLifecycleOwner(this)
                if (owner != null) {
                    goddessFlowJob = FlowBus.with<String>("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD")
                        .observeForever(owner) { gold ->
                            setLiveReceiveGold(gold)
                        }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Both subscriptions end before super, so no update reaches the view after it leaves the
        // window.
        goddessFlowJob?.cancel()
        goddessFlowJob = null
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null
        super.onDetachedFromWindow()
    }

    /**
     * 宽度就绪且处于展开态时重排节点；高度变化时校正 y。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Relayouts only while expanded, matching setExpanded, which relayouts when it expands.
        if (w > 0 && expanded) {
            milestonesLayout.post { relayoutMilestones() }
        }
        // A height change, such as switching panels, can push the view past the parent's bottom,
        // so y is clamped after layout.
        if (h > 0 && h != oldh) {
            post { clampVerticalPosition() }
        }
    }

    private companion object {
        const val EPS = 1e-6f
        val DEFAULT_STYLE_ATTR: Int = 0

        /**
         * Example: 3725 gives "1:02:05" and 125 gives "2:05"; the hours part appears only when it
         * is nonzero.
         */
        fun formatSeconds(totalSeconds: Int): String {
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                "${hours}:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
            } else {
                "${minutes}:${seconds.toString().padStart(2, '0')}"
            }
        }
    }
}
