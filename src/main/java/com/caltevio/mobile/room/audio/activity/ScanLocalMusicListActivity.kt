/*
 * Lists music found by the player's local scan and lets the user add songs to the playlist.
 * Tapping a row's child view adds that song to the player's playlist; the refresh button goes
 * through MusicPermissionClickListener, and the toolbar's right button calls startScan. A running
 * scan is shown by spinning the refresh button, started by startScan or by loadData when the
 * player reports isRefresh, and stopped by onRefreshLocalMusic, which also toasts the outcome and
 * replaces the list. Pull-to-refresh and load-more are off, so the whole list is shown at once.
 */
package com.caltevio.mobile.room.audio.activity

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.StatusCode
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.audio.adapter.LocalMusicListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.im.login.IIMLoginClient
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.IPlayerCoreClient
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import unnamed.CollectionUtils
import unnamed.CoreEvent
import unnamed.MusicListPresenter
import unnamed.MusicListView
import unnamed.MusicPermissionClickListener
import unnamed.ServiceLocator
import unnamed.ToastUtils

@CreatePresenter(MusicListPresenter::class)
class ScanLocalMusicListActivity : BaseMvpListActivity<LocalMusicListAdapter, MusicListView, MusicListPresenter>(),
    MusicListView {

    /**
     * Spins while a scan runs; the spin is cleared in onRefreshLocalMusic and onDestroy.
     */
    private var refreshButton: AppCompatImageView? = null

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_local_music_list
    }

    /**
     * The list comes whole from the player, so paging is turned off here and in isLoadMoreEnabled.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return LocalMusicListAdapter(R.layout.activity_local_music_list_item)
    }

    override fun initListeners() {
        listAdapter.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listAdapter.data.getOrNull(position)?.let {
            getPlayerCore()?.addMusicToPlayerList(it)
            // The whole adapter is redrawn, not only the tapped row.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        refreshButton = findViewById(R.id.iv_refresh_btn)
        // The click goes to MusicPermissionClickListener, built with this activity, rather than
        // straight to startScan.
        refreshButton?.setOnClickListener(MusicPermissionClickListener(this))
    }

    override fun onRightButtonClick() {
        startScan()
    }

    fun startScan() {
        val playerCore = getPlayerCore()
        if (playerCore != null) {
            // While a scan runs no second one is started; the user gets a wait toast instead.
            if (playerCore.isRefresh) {
                ToastUtils.showToast(0, getString(R.string.music_scanning_waiting))
            } else {
                // A linear interpolator keeps the rotation at constant speed.
                refreshButton?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_fast_anim).apply {
                    interpolator = LinearInterpolator()
                })
                ToastUtils.showToast(0, getString(R.string.music_begain_scan))
                // The spin keeps going until onRefreshLocalMusic or onDestroy clears it.
                playerCore.refreshLocalMusic(null)
            }
        }
    }

    override fun onDestroy() {
        // Stops the spin before the activity is torn down.
        refreshButton?.clearAnimation()
        super.onDestroy()
    }

    override fun loadData() {
        val playerCore = getPlayerCore()
        // Opening the screen while a scan still runs restarts the spin, so it matches the player's
        // state.
        if (playerCore != null && playerCore.isRefresh) {
            refreshButton?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_fast_anim).apply {
                interpolator = LinearInterpolator()
            })
        }
        showListDataOrEmpty(
            getString(R.string.music_only_support_mp3), R.drawable.icon_music_refresh_big,
            getPlayerCore()?.requestLocalMusicInfos()?.let { ArrayList(it) }
        )
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onRefreshLocalMusic(localMusicInfoList: List<LocalMusicInfo>?) {
        refreshButton?.clearAnimation()
        ToastUtils.showToastRes(
            if (CollectionUtils.isEmpty(localMusicInfoList)) {
                R.string.music_scan_no_result
            } else {
                R.string.music_scan_finish
            },
            0
        )
        showListDataOrEmpty(
            getString(R.string.music_only_support_mp3), R.drawable.icon_music_refresh_big,
            localMusicInfoList?.let { ArrayList(it) }
        )
    }

    @CoreEvent(coreClientClass = IIMLoginClient::class)
    fun onKickedOut(code: StatusCode?) {
        // Being kicked out of the login session closes this screen.
        finish()
    }

    override fun getTitleText(): String {
        return getString(R.string.music_my_local)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun getPlayerCore(): IPlayerCore? {
            return ServiceLocator.get(IPlayerCore::class.java)
        }
    }

    override fun showLoading(view: View?) {
    }
}
