/*
 * Fills each row of a local-music list from a LocalMusicInfo with its name, formatted duration and
 * artists, and shows whether the song is already in the player list.
 */
package com.caltevio.mobile.room.audio.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import unnamed.TimeUtils

class LocalMusicListAdapter(layoutResId: Int) : BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LocalMusicInfo?) {
        item ?: return
        helper.getView<AppCompatTextView>(R.id.music_name).text = item.songName
        helper.getView<AppCompatTextView>(R.id.tv_duration).text = TimeUtils.formatTimeString(item.duration)
        helper.getView<AppCompatTextView>(R.id.artist_name).text = item.getArtistNames()
        // add_btn and ok_btn get opposite flags from isInPlayerList, so exactly one of the two
        // buttons shows in each row.
        helper.setGone(R.id.add_btn, !item.isInPlayerList)
        helper.setGone(R.id.ok_btn, item.isInPlayerList)
        // Only add_btn reports taps to the adapter's child-click listener; ok_btn has no listener.
        helper.addOnClickListener(R.id.add_btn)
    }
}
