package com.netease.nim.uikit.session.actions

import com.netease.nim.uikit.R

/**
 * The picture entry of the chat's action bar: it opens the album choices of AlbumAction (picture,
 * video, quick send) in the same chat.
 */
class ImageAction : BaseAction(R.drawable.icon_pic_action, R.string.input_panel_photo) {

    private val album = AlbumAction()

    override fun onClick() {
        album.container = container
        album.onClick()
    }
}
