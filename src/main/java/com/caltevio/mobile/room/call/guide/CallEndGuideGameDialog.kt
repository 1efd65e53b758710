/*
 * Shows a full-width dialog that offers up to two games from a list the caller fills in. The close
 * button and the two game images each get a GameGuideClickAction for this dialog, with indices 0,
 * 1 and 2. initData loads the icons of the first one or two games, and opening the dialog logs the
 * "game" guide event.
 */
package com.caltevio.mobile.room.call.guide

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import unnamed.CallEndGuideGameBinding
import unnamed.GameGuideClickAction
import unnamed.GlideImageLoader
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils

class CallEndGuideGameDialog : BaseAppDialogFragment() {

    /**
     * Only the first two entries are shown; any further games are ignored.
     */
    var games: MutableList<RoomGameInfo> = mutableListOf()

    var binding: CallEndGuideGameBinding? = null

    public override fun bindViews(view: View?) {
        binding?.let {
            // Both game images get listeners even when the list has fewer games than that.
            ViewUtils.setViewClickListener(
                it.closeButton,
                GameGuideClickAction(this,0)
            )
        }
        binding?.let {
            ViewUtils.setViewClickListener(
                it.ivFirstGame,
                GameGuideClickAction(this,1)
            )
        }
        binding?.let {
            ViewUtils.setViewClickListener(
                it.ivSecondGame,
                GameGuideClickAction(this,2)
            )
        }
    }

    public override fun getDialogGravity(): Int {
        return 0
    }

    public override fun getLayoutId(): Int {
        return R.layout.dialog_call_end_guide_game
    }

    public override fun setupDialogView(view: View?) {
        // Binding is created here, and bindViews and initData skip their work while it is null.
        this.binding = view?.let { CallEndGuideGameBinding.bind(it) }
        val layoutParams = binding?.rootView?.layoutParams
        layoutParams?.width = ScreenMetricsUtil.getScreenWidth(getContext())
        binding?.rootView?.layoutParams = layoutParams
    }

    public override fun initData() {
        // With an empty list, no icon is loaded and the first image keeps whatever its layout
        // shows.
        if (games.isNotEmpty()) {
            binding?.let { GlideImageLoader.loadImageWithCurrentDrawable(it.ivFirstGame, games[0].icon) }
        }
        // The second image is made visible only here, and only when there are at least two games.
        if (games.size >= 2) {
            binding?.ivSecondGame?.setVisibility(View.VISIBLE)
            binding?.let { GlideImageLoader.loadImageWithCurrentDrawable(it.ivSecondGame, games[1].icon) }
        }
        FirebaseUtil.openCallEndGuideDialog("game")
    }
}
