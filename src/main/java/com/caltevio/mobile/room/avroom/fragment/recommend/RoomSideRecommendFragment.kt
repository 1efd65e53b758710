package com.caltevio.mobile.room.avroom.fragment.recommend

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlin.LazyThreadSafetyMode
import unnamed.IndicatorPageListener
import unnamed.IntCallback
import unnamed.MsgCenterPagerAdapter
import unnamed.RoomFrameListener
import unnamed.RoomSideRecommendBinding
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class RoomSideRecommendFragment : BaseFragment(), IntCallback {

    val binding by ViewBindingDelegate(RoomSideRecommendBinding::class.java)
    /** The distance a touch moves before it counts as a drag of the panel. */
    private val deferredValue = lazy(LazyThreadSafetyMode.NONE) { ViewConfiguration.get(requireContext()).scaledTouchSlop }
    /** The host room's child fragment manager, set by the host before it adds or shows this. */
    @JvmField
    var fragmentManager: FragmentManager? = null

    /** The audio room that shows this panel (it sets itself here). */
    @JvmField
    var listener: AudioRoomDetailFragment? = null
    /** The panel's pages: the voice room list (fragment_type 0), then the CP room list (1). */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        listOf(0, 1).map { type -> RoomRecommendListFragment().apply { arguments = Bundle().apply { putInt("fragment_type", type) } } }
    }
    private val titles by lazy(LazyThreadSafetyMode.NONE) {
        listOf(getString(R.string.room_side_recommend_voice), getString(R.string.room_side_recommend_cp))
    }
    /**
     * The same callback instance is added and removed, so removal matches the earlier add.
     */
    private val frameCallback = RoomFrameListener(this, 1)
    private var frameActivity: RoomFrameActivity? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_side_recommend
    }

    private var offsetX = 0f
    private var offsetY = 0f

    companion object

    /** Set by the host while its add or show of this fragment is pending, so it is not added twice. */
    @JvmField
    var isAdd = false
    private var flagL = false
    private var flagM = false
    private var flagN = false
    private var flagX = false

    /**
     * Tracks whether frameCallback is in the activity's listener list, so it is added at most
     * once.
     */
    private var registered = false
    private val visibleRect = Rect()
    private val tempRect = Rect()

    private fun registerWithActivity() {
        if (registered) return
        // Does nothing outside a RoomFrameActivity; registered stays false and a later call
        // retries.
        val a = activity as? RoomFrameActivity ?: return
        a.handlers.value.add(frameCallback)
        frameActivity = a
        registered = true
    }

    // region observes
    override fun onIndexChanged(index: Int) {
        // Tab clicks move the pager with a smooth scroll.
        binding.viewPager.setCurrentItem(index, true)
    }

    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached early so onPause can unregister even if registration ran through a different
        // path.
        frameActivity = activity as? RoomFrameActivity
    }

    override fun onFindViews() {
        super.onFindViews()

        val commonNavigator = TabNavigator(mContext)
        val tabAdapter = TabIndicatorAdapter(titles as List<String>)
        tabAdapter.callback = this
        tabAdapter.normalColorRes = R.color.white
        tabAdapter.selectedColorRes = R.color.color_ff8737ff
        commonNavigator.setAdjustMode(false)
        tabAdapter.indicatorWidth = 20.toFloat()
        tabAdapter.yOffset = 0.toFloat()
        tabAdapter.textSize = 14f
        commonNavigator.setAdapter(tabAdapter)
        binding.magicIndicator.apply {
            navigator = commonNavigator
        }
        binding.viewPager.apply {
            adapter = MsgCenterPagerAdapter(this@RoomSideRecommendFragment, fragments as List<Fragment>)
            // Keeps every page alive by setting the offscreen limit to the page count.
            offscreenPageLimit = (fragments as List<Fragment>).size
        }
        binding.magicIndicator.apply {
            // Pager page changes drive the tab indicator, the reverse of onIndexChanged.
            binding.viewPager.registerOnPageChangeCallback(IndicatorPageListener(this))
        }

        // Reset the horizontal offset and register with the activity
        binding.root.translationX = 0f
        // Called from both view setup and onResume; the registered flag stops a duplicate
        // listener.
        registerWithActivity()

        // The admin entry is shown only when the room manager reports isOuterTube.
        binding.tvAdmin.isVisible = AvRoomDataManager.get().isOuterTube
        // The host room's extra menu entries: exit, minimize (the room goes on), the admin card.
        ViewUtils.clicks(binding.tvExit) { listener?.exitListener?.onClick() }
        ViewUtils.clicks(binding.tvMini) {
            AvRoomDataManager.get().setMinimize(true)
            listener?.finish()
        }
        ViewUtils.clicks(binding.tvAdmin) { listener?.let { it.showUserInfoDialog(it.roomUid) } }
        ViewUtils.clicks(binding.removeArea) { listener?.removeSideRecommend() }
    }

    /**
     * The host activity's touches (RoomFrameActivity.dispatchTouchEvent): a drag to the right that
     * starts on the panel's content moves the panel with the finger, unless the pager is past its
     * first page (then the drag turns the page); let go past a third of its width the panel closes
     * (the host removes it), else it goes back.
     */
    fun onDispatchTouchEvent(ev: MotionEvent?) {
        if (ev == null || view == null || isHidden) return
        val root = binding.root
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                binding.contentLayout.getGlobalVisibleRect(visibleRect)
                binding.viewPager.getGlobalVisibleRect(tempRect)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                flagL = visibleRect.contains(x, y) || tempRect.contains(x, y)
                flagN = tempRect.contains(x, y) && binding.viewPager.currentItem > 0
                flagM = false
                offsetX = ev.rawX
                offsetY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (!flagL || flagN) return
                val dx = ev.rawX - offsetX
                val dy = ev.rawY - offsetY
                if (!flagM && dx > deferredValue.value && dx > Math.abs(dy)) flagM = true
                if (flagM) root.translationX = Math.max(0f, dx)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (flagM) {
                    if (root.translationX > root.width / 3f) listener?.removeSideRecommend() else root.animate().translationX(0f).setDuration(150).start()
                }
                flagL = false
                flagM = false
                flagN = false
            }
        }
    }

    override fun onPause() {
        if (registered)
            // Removed on pause so the activity does not call back while the fragment is inactive;
            // onResume adds it again.
            frameActivity?.handlers?.value?.remove(frameCallback)
        registered = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerWithActivity()
    }

}
