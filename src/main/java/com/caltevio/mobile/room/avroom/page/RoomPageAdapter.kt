/*
 * Binds room pages from a list of HomeRoom items, each page showing the room avatar on two cover
 * images over a transition view and a loading view. A full bind shows the covers for pages that
 * are not selected and hides them for the selected one. Payload binds instead fade the covers or
 * the transition view out, using the string tokens "CHANGE_COVER_STATE" and
 * "CHANGE_VIDEO_FRAME_STATE". The two companion helpers set the visibility of these views for both
 * paths.
 */
package com.caltevio.mobile.room.avroom.page

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView
import com.caltevio.mobile.ui.widget.RoomPageLoadingView
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.GlideImageLoader

class RoomPageAdapter(
    val fragmentManager: FragmentManager
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.room_room_page_item) {

    override fun convert(
        helper: BaseViewHolder,
        any: Any,
    ) {
        // Any item that is not a HomeRoom throws ClassCastException here.
        val homeRoom = any as HomeRoom
        val coverImage = helper.getView<ImageView>(R.id.iv_cover)
        val secondCoverImage = helper.getView<ImageView>(R.id.iv_second_cover)
        val transitionView: EnterTransitionView = helper.getView(R.id.transition_view)
        val loadingView: RoomPageLoadingView = helper.getView(R.id.loading_layout)
        // The container id below is offset by the adapter position, e.g. position 2 gives
        // 10086888, so containers at different positions get distinct ids.
        val rootContainer = helper.getView<FrameLayout>(R.id.root_container_item)
        // use position.
        rootContainer.id = helper.adapterPosition + 10086886
        // load cover.
        GlideImageLoader.loadCircleAvatarWithRadius(
            coverImage,
            homeRoom.avatar,
            6
        )
        GlideImageLoader.loadCircleAvatarWithRadius(
            secondCoverImage,
            homeRoom.avatar,
            6
        )
        // Unselected pages reset the second cover to visible and fully opaque, since an earlier
        // payload fade may have left it at alpha 0 and GONE in this recycled holder; selected
        // pages leave it unchanged.
        if (homeRoom.isCurrentSelected) {
            hideCoverViews(coverImage, transitionView, loadingView)
        } else {
            showCoverViews(coverImage, transitionView, loadingView)
            secondCoverImage.visibility = View.VISIBLE
            secondCoverImage.alpha = 1F
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each payload is handled in turn; the two tokens match case-insensitively, and any other
        // payload falls back to the base binding.
        payloads.forEach { data ->
            val coverImage = holder.getView<ImageView>(R.id.iv_cover)
            val secondCoverImage = holder.getView<ImageView>(R.id.iv_second_cover)
            val transitionView: EnterTransitionView = holder.getView(R.id.transition_view)
            val loadingView: RoomPageLoadingView = holder.getView(R.id.loading_layout)
            if (data is String && data.equals("CHANGE_COVER_STATE", true)) {
                // Both covers fade out over 150 ms; the first then hides the transition and
                // loading views as well.
                coverImage.animate().alpha(0F)
                    // Faded out, the cover and the page's loading views are taken away.
                    .withEndAction { hideCoverViews(coverImage, transitionView, loadingView) }
                    .setDuration(150)
                secondCoverImage.animate()
                    .alpha(0F)
                    .withEndAction { secondCoverImage.visibility = View.GONE }
                    .setDuration(150)
            } else if (data is String && data.equals("CHANGE_VIDEO_FRAME_STATE", true)) {
                // After a 200 ms fade, alpha goes back to 1 while the view is made GONE, so a
                // later showCoverViews makes it appear fully opaque.
                transitionView?.animate()?.alpha(0F)?.withEndAction {
                    transitionView.setupEnterTransitionView(false)
                    transitionView.alpha = 1.0f
                    transitionView.visibility = View.GONE
                }
                    ?.setDuration(200)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
        // With no payloads, the base class performs a full bind, which ends in convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        /**
         * if current selected the item view, we need to hide cover image.
         */
        @JvmStatic
        fun hideCoverViews(
            coverImage: ImageView?,
            transitionView: EnterTransitionView?,
            loadingView: RoomPageLoadingView?
        ) {
            // Alpha is left untouched here; showCoverViews restores it to 1 for the first cover.
            coverImage?.visibility = View.GONE
            transitionView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
        }

        /**
         * if the item view not selected, we need to show cover image.
         */
        @JvmStatic
        fun showCoverViews(
            coverImage: ImageView?,
            transitionView: EnterTransitionView?,
            loadingView: RoomPageLoadingView?
        ) {
            coverImage?.visibility = View.VISIBLE
            coverImage?.alpha = 1F
            loadingView?.visibility = View.VISIBLE
            transitionView?.visibility = View.VISIBLE
            // The flag is true when showing, and false when the payload path fades the transition
            // away.
            transitionView?.setupEnterTransitionView(true)
        }
    }

}
