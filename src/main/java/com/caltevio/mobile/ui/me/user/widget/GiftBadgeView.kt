/*
 * Shows a row of worn medals in a horizontal list that cannot scroll, with a trailing arrow image,
 * from its own inflated layout. Construction sets up the list with spacing, the fixed layout
 * manager and an adapter kept in a field. updateBadges feeds that adapter and decides visibility.
 * Detaching releases the animation views in the attached rows, then drops the adapter, the list
 * and its layout manager.
 */
package com.caltevio.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.adapter.GiftBadgeAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.user.bean.MedalWearInfo
import unnamed.DensityUtils
import unnamed.SvgaLoader

class GiftBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    @JvmField
    var adapter: GiftBadgeAdapter? = null
    @JvmField
    val nextImage: ImageView
    @JvmField
    var recyclerView: RecyclerView? = null

    init {
        inflate(context, R.layout.layout_widget_gift_badge, this)
        // This is the width left after 302 dp, split six ways with integer division. For example,
        // on a 1080 px screen where 302 dp is 906 px, the spacing is 174 / 6 = 29 px.
        val space = (ScreenUtil.getScreenWidth(context) - DensityUtils.dpToPx(302)) / 6
        recyclerView = findViewById<RecyclerView>(R.id.rv_contribute).apply {
            addItemDecoration(SpacingDecoration(space, 0, false))
            layoutManager = GiftBadgeLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A tap on the badges is a tap on the row (the profile opens the medal list from it).
            setOnTouchListener { _, event ->
                if (event.action == android.view.MotionEvent.ACTION_UP) this@GiftBadgeView.performClick()
                // Returning false lets the RecyclerView still handle the event itself.
                false
            }
            // The adapter is also kept in the field so that updateBadges and onDetachedFromWindow
            // can reach it.
            setAdapter(GiftBadgeAdapter(R.layout.layout_widget_badge_list_item).also { badgeAdapter ->
                this@GiftBadgeView.adapter = badgeAdapter
            })
            setHasFixedSize(true)
        }
        nextImage = findViewById(R.id.iv_next)
    }

    fun updateBadges(badges: List<MedalWearInfo>?, isLocalDemo: Boolean) {
        // Demo mode always shows the row with exactly three entries. Four badges become the first
        // three, one badge gets two blank MedalWearInfo entries, and null gives three blanks.
        if (isLocalDemo) {
            setVisibility(VISIBLE)
            // Always show three slots, padding with empty badges
            val displayBadges = if (badges != null) {
                if (badges.size > 3) {
                    badges.take(3)
                } else {
                    val placeholderCount = 3 - badges.size
                    val placeholders = List(placeholderCount) { MedalWearInfo() }

                    badges + placeholders
                }
            } else {
                List(3) { MedalWearInfo() }
            }
            adapter?.setNewData(ArrayList<Any>(displayBadges))
        } else {
            // Outside demo mode, the row is hidden for null or empty input. Otherwise it is shown
            // with every badge, with no cap at three.
            if (badges.isNullOrEmpty()) {
                setVisibility(GONE)
            } else {
                setVisibility(VISIBLE)
                adapter?.setNewData(ArrayList<Any>(badges))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Animation views are released while the adapter and its list can still be reached, before
        // the fields are cleared below. Only rows currently attached as children are visited.
        adapter?.recyclerView?.apply {
            for (i in 0 until childCount) {
                getChildAt(i)?.findViewById<SVGAImageView>(R.id.svga_badge)?.let {
                    SvgaLoader.release(it)
                }
            }
        }

        adapter?.data?.clear()
        adapter = null

        recyclerView?.apply {
            setAdapter(null)
            getLayoutManager()?.removeAllViews()
            setLayoutManager(null)
        }
        recyclerView = null

        super.onDetachedFromWindow()
    }

}
