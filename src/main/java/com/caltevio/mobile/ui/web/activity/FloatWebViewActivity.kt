/*
 * Shows the shared web page as a floating panel, with an optional horizontal list of activities;
 * picking one switches the page to that activity's URL. parseIntent reads the list and the
 * starting position from the intent, and initWebView uses them to set up the toolbar, the list and
 * the fullscreen button. fullscreenState decides what applyFullscreen does each time the window
 * gains focus. Tapping the empty strip above the panel, or the toolbar's left button, finishes
 * with the bottom slide animation.
 */
package com.caltevio.mobile.ui.web.activity

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.androidx.widget.AppToolBar
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.RoomActivityAdapter
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager
import unnamed.AnimationEndHeightListener
import unnamed.CompatApiHelper
import unnamed.DensityUtils
import unnamed.FloatWebViewToggleAction
import unnamed.StatusBarUtil
import unnamed.ViewAnimatorUpdateListener
import unnamed.ViewUtils

class FloatWebViewActivity : CommonWebViewActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens [url] in the floating web view (the page without a list of activities above it). */
        fun start(context: Context, url: String?) {
            val intent = Intent(context, FloatWebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * Animates the view's layout height from its current layout-param height to targetHeight
         * over 260 ms with deceleration, and calls onEnd when done. If the height already matches,
         * onEnd runs at once with no animation. Any running property animation on the view is
         * cancelled first.
         */
        @JvmStatic
        fun animateHeight(view: View, targetHeight: Int, onEnd: () -> Unit) {
            val params = view.layoutParams
            view.animate().cancel()
            val startHeight = params.height
            if (startHeight == targetHeight) {
                onEnd()
                return
            }
            val animator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
                duration = 260
                interpolator = DecelerateInterpolator()
                addUpdateListener(ViewAnimatorUpdateListener(view, 0, params))
                addListener(AnimationEndHeightListener(params, targetHeight, view, onEnd))
            }
            animator.start()
        }
    }

    /**
     * Filled by parseIntent; null or empty means the activity list is hidden.
     */
    var activityList: ArrayList<ActionDialogInfo>? = null
    /**
     * Index from the "position" extra. initWebView only applies it when it is above 0 and inside
     * the list.
     */
    var initialPosition: Int = 0

    val adapterLazy = lazy { RoomActivityAdapter(R.layout.item_rv_room_activity) }
    val activityAdapter: RoomActivityAdapter get() = adapterLazy.value as RoomActivityAdapter
    @JvmField var toolBar: AppToolBar? = null

    /**
     * On each focus gain, 0 applies normal bars, 1 applies fullscreen and 2 leaves the window as
     * it is.
     */
    @JvmField var fullscreenState: Int = 0
    /**
     * True when the loaded URL contains hideNav; while it is set, setToolbarTitle ignores new
     * titles.
     */
    var navHidden = false


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
    }

    override fun setToolbarTitle(title: String?) {
        if (navHidden) return
        toolBar?.setTitle(title)

    }

    /**
     * Cancels any running fade first, so a quick switch between show and hide starts from the
     * current alpha. Showing fades to full alpha in 220 ms, and action runs once the fade ends.
     */
    fun animateToolbarAlpha(show: Boolean, action: FloatWebViewToggleAction?) {
        val targetView: View = toolBar ?: return
        targetView.animate().cancel()

        if (show) {
            targetView.animate()
                .alpha(1F)
                .setDuration(220L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { action?.invoke() }
                .start()
        } else {
            targetView.animate()
                .alpha(0F)
                .setDuration(220L)
                .setInterpolator(DecelerateInterpolator())
                // Faded out, the toolbar is hidden before the follow-up step runs.
                .withEndAction {
                    setToolBarVisible(false)
                    action?.invoke()
                }
                .start()
        }
    }

    /**
     * StatusBarUtil switches fullscreen at once, while the system-bar change is posted to the
     * decor view and returns early if the window is null by then.
     */
    fun applyFullscreen(enable: Boolean) {
        StatusBarUtil.setFullscreen(this, enable)
        window?.decorView?.post {
            val window = window ?: return@post
            // Fullscreen also hides the system bars (a swipe shows them for a while); leaving it
            // shows them again.
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            if (enable) {
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Alpha is reset to 0 in both cases, so a toolbar made visible still shows nothing until
     * animateToolbarAlpha fades it in.
     */
    fun setToolBarVisible(visible: Boolean) {
        toolBar?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        toolBar?.alpha = 0F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val emptyHolder = findViewById<View>(R.id.empty_holder)
        ViewUtils.setOnClick(emptyHolder) { finish() }
    }

    /**
     * The fullscreen choice is applied again each time the window regains focus, rather than only
     * once.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && fullscreenState != 2) applyFullscreen(fullscreenState == 1)
    }

    override fun showLoading(view: View) {}

    override fun getLayoutId(): Int = R.layout.activity_common_web_float_view

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)

        // From API 33 the list comes through CompatApiHelper; below that, the older getter reads
        // the "data" extra.
        activityList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("UNCHECKED_CAST")
            (CompatApiHelper.getActionDialogList(intent) as ArrayList<ActionDialogInfo>?)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<ActionDialogInfo>("data")
        }
        initialPosition = intent.getIntExtra("position", DEFAULT_INDEX)
    }

    @Suppress("DEPRECATION")
    override fun initWebView() {
        super.initWebView()
        val currentUrl = currentUrl
        // The match is case-sensitive, and a null URL counts as false.
        navHidden = currentUrl?.contains("hideNav", ignoreCase = false) == true

        toolBar = findViewById(R.id.atbTitle)

        // The toolbar starts invisible and transparent, and appears only when something fades it
        // in.
        setToolBarVisible(false)

        toolBar?.setOnLeftImgBtnClickListener { finish() }

        val activityListView = findViewById<RecyclerView>(R.id.rvActivityList)

        val ivFullscreen = findViewById<AppCompatImageView>(R.id.ivFullscreen)
        val emptyHolder = findViewById<View>(R.id.empty_holder)
        val contentContainer = findViewById<View>(R.id.llContent)

        webView.setBackgroundColor(getColor(R.color.black_transparent_60))

        // The strip's height from the layout, read before anything changes it and passed to the
        // toggle action below.
        val originalEmptyHeight = emptyHolder.layoutParams.height
        val hasActivityList = !activityList.isNullOrEmpty()

        if (activityList.isNullOrEmpty()) {
            activityListView.visibility = View.GONE
        } else {
            activityListView.visibility = View.VISIBLE
            // Item animations are off, so the selection changes below redraw without change
            // animations.
            activityListView.itemAnimator = null
            activityListView.layoutManager =
                CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL)
            activityListView.addItemDecoration(
                SpacingDecoration(
                    DensityUtils.dp(6),
                    0,
                    true
                )
            )
            activityListView.adapter = activityAdapter
            // Another activity of the list is selected, scrolled into view and its page loaded.
            activityAdapter.setOnItemClickListener { _, _, position ->
                val adapter = activityAdapter
                // A position outside the data, or the row already selected, is ignored.
                val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
                if (position == adapter.selectedPosition) return@setOnItemClickListener
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                // Both the old and the new row are redrawn so the highlight moves; for example,
                // picking 3 while 1 is selected updates rows 1 and 3.
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(position)
                activityListView.smoothScrollToPosition(position)
                val skipUrl = item.skipUrl
                // An item without a skipUrl still becomes selected but keeps the current page.
                // When a skipUrl exists, currentUrl is updated along with the load.
                if (!skipUrl.isNullOrEmpty()) {
                    this.currentUrl = skipUrl
                    webView.loadUrl(skipUrl)
                }
            }
            activityAdapter.setNewData(activityList)

            // The starting position only moves the highlight and scrolls to it; it does not load
            // that item's skipUrl. Example: position 2 in a list of 5 selects row 2, while
            // position 5 is skipped.
            if (initialPosition > 0 && (activityList?.size
                    ?: 0) > initialPosition
            ) {
                val adapter = activityAdapter
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = initialPosition
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                activityListView.smoothScrollToPosition(initialPosition)
            }
        }

        // The debounced click calls invoke on a FloatWebViewToggleAction built with the list, the
        // button, the strip, the strip's layout height and whether a list exists.
        ViewUtils.setOnClickDebounced(
            ivFullscreen, FloatWebViewToggleAction(
                this,
                activityListView,
                ivFullscreen,
                emptyHolder,
                originalEmptyHeight,
                hasActivityList
            )::invoke
        )
    }
}
