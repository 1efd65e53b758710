/*
 * Fills each row of the player's queue from a LocalMusicInfo and colors the name of the track the
 * player core reports as current differently from the rest.
 */
package com.caltevio.mobile.room.audio.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import unnamed.CacheHolder
import unnamed.ColorUtils
import unnamed.ServiceLocator
import unnamed.TimeUtils

class MusicPlayerListAdapter(layoutResId: Int) : BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LocalMusicInfo?) {
        item ?: return
        val localMusicCache = CacheHolder.cache
        val current = ServiceLocator.get(IPlayerCore::class.java)?.current
        val musicNameTv: TextView = helper.getView<AppCompatTextView>(R.id.music_name)
        musicNameTv.text = item.songName
        // Rows are matched by localId. When no player core is registered or nothing is current,
        // current is null and no row is highlighted.
        val isPlayingItem = current != null && current.localId == item.localId
        // The color is decided only at bind time, so a change of current track shows up only after
        // the rows are rebound.
        musicNameTv.setTextColor(ColorUtils.getColor(mContext, if (isPlayingItem) R.color.color_fffed700 else R.color.white))
        helper.getView<AppCompatTextView>(R.id.tv_duration).text = TimeUtils.formatTimeString(item.duration)
        helper.getView<AppCompatTextView>(R.id.artist_name).text = item.getArtistNames()
        // Taps on delete_btn reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.delete_btn)
    }
}
