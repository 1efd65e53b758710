/*
 * Handles taps in the room sticker dialog by index: 0 closes it, 1 uploads the pending sticker
 * edit if there is one and closes it, and 2 and any other index switch between the EMOJI and
 * BUBBLE tabs. Switching a tab calls applyStickerEdit, clears the pending flag and swaps the two
 * tab icons. It also selects the only in-use sticker of the new type and shows the matching
 * recycler.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import com.pelridor.xchat_core.room.bean.StickerInfo

class StickerDialogAction(dialog: RoomStickerDialog, index: Int) : () -> Unit {
    private val dialog: RoomStickerDialog
    private val index: Int

    override operator fun invoke() {
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                if (this.dialog.hasPendingEdit) {
                    val params: Map<String, String>? = this.dialog.stickerView?.stickerInfo
                    val selectedSticker: StickerInfo.Sticker? = this.dialog.selectedSticker
                    val id: Long = selectedSticker?.id ?: 0L
                    // Missing values fall back to id 0 when nothing is selected and to "0" for
                    // position, rotation and scale. An absent type or content becomes the string
                    // "null" through toString, and isUse is false unless the selected sticker is
                    // in use.
                    RoomStickerDialog.uploadStickerInfo(
                        id,
                        selectedSticker?.type.toString(),
                        params?.get("content").toString(),
                        params?.get("xaxis") ?: "0",
                        params?.get("yaxis") ?: "0",
                        params?.get("rotation") ?: "0",
                        params?.get("scale") ?: "0",
                        selectedSticker?.isUse == true
                    )
                }
                // The dialog is dismissed whether or not an upload was made.
                this.dialog.dismiss()
            }
            2 -> {
                // Tapping the already active EMOJI tab does nothing.
                if (this.dialog.currentType == "EMOJI") return
                this.dialog.applyStickerEdit("BUBBLE")
                this.dialog.hasPendingEdit = false
                GlideImageLoader.loadDrawableResource(
                    this.dialog.stickerIcon,
                    R.mipmap.icon_sticker_img_selected
                )
                GlideImageLoader.loadDrawableResource(
                    this.dialog.stickerPopIcon,
                    R.mipmap.icon_sticker_txt_normal
                )
                val stickers = this.dialog.stickers
                var selected: StickerInfo.Sticker? = null
                if (stickers != null) {
                    // A sticker is selected automatically only when exactly one EMOJI sticker is
                    // in use; with none or several, for example two, the list layout is shown
                    // instead.
                    val list: MutableList<StickerInfo.Sticker> = stickers.filter {
                        it.type == "EMOJI" && it.isUse
                    }.toMutableList()
                    selected = if (list.size == 1) list[0] else null
                }
                // The found sticker becomes the dialog's selection and is applied to the sticker
                // view, which replaces the list.
                if (selected != null) {
                    this.dialog.selectedSticker = selected
                    this.dialog.stickerView?.setVisibility(View.VISIBLE)
                    val selectedSticker2: StickerInfo.Sticker? = this.dialog.selectedSticker
                    if (selectedSticker2 != null) {
                        this.dialog.stickerView?.applySticker(selectedSticker2, true)
                    }
                    this.dialog.listLayout?.setVisibility(View.GONE)
                }
                if (selected == null) {
                    this.dialog.stickerView?.setVisibility(View.GONE)
                    this.dialog.listLayout?.setVisibility(View.VISIBLE)
                }
                // currentType becomes EMOJI only if some sticker info of that type exists;
                // otherwise the previous type and recycler visibility stay as they were.
                val stickerInfos2 = this.dialog.stickerInfos
                if (stickerInfos2 != null) {
                    for (stickerInfo in stickerInfos2) {
                        if (stickerInfo.type == "EMOJI") {
                            this.dialog.currentType = "EMOJI"
                            this.dialog.emojiRecycler?.setVisibility(View.VISIBLE)
                            this.dialog.bubbleRecycler?.setVisibility(View.GONE)
                        }
                    }
                }
            }
            else -> {
                // Mirrors index 2 for the BUBBLE tab, with the icons' selected states swapped.
                if (this.dialog.currentType == "BUBBLE") return
                this.dialog.applyStickerEdit("EMOJI")
                this.dialog.hasPendingEdit = false
                GlideImageLoader.loadDrawableResource(
                    this.dialog.stickerIcon,
                    R.mipmap.icon_sticker_img_normal
                )
                GlideImageLoader.loadDrawableResource(
                    this.dialog.stickerPopIcon,
                    R.mipmap.icon_sticker_txt_selected
                )
                val stickers2 = this.dialog.stickers
                var selected2: StickerInfo.Sticker? = null
                if (stickers2 != null) {
                    val list2: MutableList<StickerInfo.Sticker> = stickers2.filter {
                        it.type == "BUBBLE" && it.isUse
                    }.toMutableList()
                    selected2 = if (list2.size == 1) list2[0] else null
                }
                if (selected2 != null) {
                    this.dialog.selectedSticker = selected2
                    this.dialog.stickerView?.setVisibility(View.VISIBLE)
                    val selectedSticker3: StickerInfo.Sticker? = this.dialog.selectedSticker
                    if (selectedSticker3 != null) {
                        this.dialog.stickerView?.applySticker(selectedSticker3, true)
                    }
                    this.dialog.listLayout?.setVisibility(View.GONE)
                }
                if (selected2 == null) {
                    this.dialog.stickerView?.setVisibility(View.GONE)
                    this.dialog.listLayout?.setVisibility(View.VISIBLE)
                }
                // As above, currentType switches only when a BUBBLE sticker info exists.
                val stickerInfos3 = this.dialog.stickerInfos
                if (stickerInfos3 != null) {
                    for (stickerInfo2 in stickerInfos3) {
                        if (stickerInfo2.type == "BUBBLE") {
                            this.dialog.currentType = "BUBBLE"
                            this.dialog.bubbleRecycler?.setVisibility(View.VISIBLE)
                            this.dialog.emojiRecycler?.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }

    init {
        this.dialog = dialog
        this.index = index
    }
}
