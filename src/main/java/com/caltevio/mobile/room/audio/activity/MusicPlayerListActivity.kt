/*
 * Shows the player's playlist of local music with a now-playing bar, and drives the player core
 * looked up through ServiceLocator. Tapping a row plays that song, tapping a row's child view
 * removes it from the playlist, and the toolbar's right button opens the local scan screen.
 * Methods marked @CoreEvent receive player and login callbacks; they keep currentMusic in step
 * with the player and most of them call updateCurrentMusicView, which reads currentMusic and the
 * player's state to set the song, artist and play/pause icon. loadData sets both the list and
 * currentMusic before the bar is first drawn.
 */
package com.caltevio.mobile.room.audio.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.StatusCode
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.audio.adapter.MusicPlayerListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.im.login.IIMLoginClient
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.IPlayerCoreClient
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import unnamed.CoreEvent
import unnamed.MusicListPresenter
import unnamed.MusicListView
import unnamed.ServiceLocator
import unnamed.VoiceSeekDialog

@CreatePresenter(MusicListPresenter::class)
class MusicPlayerListActivity : BaseMvpListActivity<MusicPlayerListAdapter, MusicListView, MusicListPresenter>(),
    MusicListView {

    /**
     * Song shown in the now-playing bar; null means nothing is playing, and the play button then
     * falls back to the list's first entry.
     */
    private var currentMusic: LocalMusicInfo? = null

    /**
     * Bound in initViews; it stays null before that or if the layout lacks the id, which is why
     * every use is a safe call.
     */
    private var playPauseButton: AppCompatImageView? = null

    private var songNameView: AppCompatTextView? = null

    private var artistNameView: AppCompatTextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_music_player_list
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MusicPlayerListAdapter(R.layout.activity_add_music_list_item)
    }

    override fun initListeners() {
        // The activity itself handles both row taps and child-view taps, through onItemClick and
        // onItemChildClick.
        listAdapter.onItemClickListener = this
        listAdapter.onItemChildClickListener = this
        toolbar.setOnRightImgBtnClickListener { onRightButtonClick() }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull ignores a position outside the current data. The adapter is not touched here;
        // the list is only redrawn when loadData or onRefreshPlayerList supplies one.
        listAdapter.data.getOrNull(position)?.let {
            getPlayerCore()?.deleteMusicFromPlayerList(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listAdapter.data.getOrNull(position)?.let {
            getPlayerCore()?.play(it)
        }
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun initViews() {
        playPauseButton = findViewById(R.id.iv_music_play_pause_btn)
        songNameView = findViewById(R.id.tv_song_name)
        artistNameView = findViewById(R.id.tv_artist_name)
        playPauseButton?.setOnClickListener {
            val core = getPlayerCore() ?: return@setOnClickListener
            // A playing song pauses; otherwise the current song, or the list's first, plays.
            if (core.state == IPlayerCore.STATE_PLAY) {
                core.pause()
            } else {
                (currentMusic ?: listAdapter.data.firstOrNull())?.let { core.play(it) }
            }
        }
        // Each tap creates and shows a new VoiceSeekDialog.
        findViewById<AppCompatImageView>(R.id.iv_music_adjust_voice).setOnClickListener {
            VoiceSeekDialog(this).show()
        }
    }

    override fun loadData() {
        // With no player core an empty list is passed, so the empty state with the MP3 hint and
        // icon shows instead of rows.
        showListDataOrEmpty(
            getString(R.string.music_must_mp3), R.drawable.icon_music_empty,
            getPlayerCore()?.requestPlayerListLocalMusicInfos() ?: emptyList<LocalMusicInfo>()
        )
        // currentMusic must be set before updateCurrentMusicView, which draws the bar from it.
        currentMusic = getPlayerCore()?.current

        updateCurrentMusicView()
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onCurrentMusicUpdate(localMusicInfo: LocalMusicInfo?) {
        currentMusic = localMusicInfo
    }

    fun updateCurrentMusicView() {
        if (currentMusic != null) {
            songNameView?.text = currentMusic!!.songName
            // With no player core the state falls back to 2. State 1 shows the big play icon and
            // any other value, 2 included, shows the pause icon, so with no core a current song is
            // drawn with the pause icon.
            var state: Int = getPlayerCore()?.state ?: 2
            playPauseButton?.setImageResource(
                if (state == 1) {
                    R.drawable.icon_music_play_big
                } else {
                    R.drawable.icon_music_pause
                }
            )
            artistNameView?.text = currentMusic!!.getArtistNames()
        } else {
            // With no song the bar shows the no-play text, clears the artist and uses the pause
            // icon.
            songNameView?.text = getString(R.string.music_no_play)
            artistNameView?.text = ""
            playPauseButton?.setImageResource(R.drawable.icon_music_pause)
        }
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPause(localMusicInfo: LocalMusicInfo?) {
        currentMusic = localMusicInfo
        updateCurrentMusicView()
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPlaying(localMusicInfo: LocalMusicInfo?) {
        currentMusic = localMusicInfo
        updateCurrentMusicView()
        // Rebinds every row after a song starts playing; the pause and stop handlers do not rebind
        // rows.
        listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicStop() {
        currentMusic = null
        updateCurrentMusicView()
    }

    @CoreEvent(coreClientClass = IIMLoginClient::class)
    fun onKickedOut(code: StatusCode) {
        // Being kicked out of the login session closes this screen.
        finish()
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onRefreshPlayerList(playerListMusicInfoList: List<LocalMusicInfo>?) {
        // The list is passed on as given, null included, and showListDataOrEmpty chooses between
        // rows and the empty state.
        showListDataOrEmpty(getString(R.string.music_must_mp3), R.drawable.icon_music_empty, playerListMusicInfoList)
    }

    override fun onRightButtonClick() {
        startActivity(Intent(this, ScanLocalMusicListActivity::class.java))
    }

    override fun getTitleText(): String {
        return getString(R.string.my_music_play)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Looks the player core up on each call; it can return null, so every caller uses a safe
         * call.
         */
        private fun getPlayerCore(): IPlayerCore? {
            return ServiceLocator.get(IPlayerCore::class.java)
        }
    }

    /**
     * Empty, so no loading indicator is shown when one is requested.
     */
    override fun showLoading(view: View?) {
    }
}
