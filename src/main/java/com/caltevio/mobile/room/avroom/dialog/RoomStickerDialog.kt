/*
 * Shows a top-anchored sheet where the user picks emoji and bubble stickers, places one in a
 * StickerViewGroup editor, and sends its position, size, rotation and in-use flag to the server.
 * Stickers passed in through the arguments start as in use, and an EMOJI one among them opens
 * straight in the editor. Sticker lists come from DemoCache or, when a refresh is needed, from the
 * sticker-list request, which also refills the cache. The fields selectedSticker, hasPendingEdit
 * and currentType carry the edit between adapter clicks, the editor's edit listener, Cancel and
 * Done. Done uploads through applyStickerEdit, updates the local stickers list and dismisses, and
 * both close paths invoke dismissCallback.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomStickerAdapter
import com.caltevio.mobile.room.avroom.widget.room.StickerViewGroup
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.room.bean.StickerInfo

import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.AuthParams
import unnamed.StringUtils
import unnamed.click

class RoomStickerDialog : BaseCustomDialogFragment() {
    private var listLayout: RelativeLayout? = null
    private var emojiRecycler: RecyclerView? = null
    private var bubbleRecycler: RecyclerView? = null
    /**
     * Stickers handed in by the caller. Cancel and applyStickerEdit update entries here in place.
     * When no list was passed, it stays null and nothing is ever added.
     */
    private var stickers: ArrayList<StickerInfo.Sticker>? = null
    private var emojiAdapter: VideoRoomStickerAdapter? = null
    private var bubbleAdapter: VideoRoomStickerAdapter? = null
    private var stickerInfos: List<StickerInfo>? = null
    private var stickerIcon: ImageView? = null
    private var stickerPopIcon: ImageView? = null
    private var stickerView: StickerViewGroup? = null
    /**
     * The sticker currently in the editor, or null when there is none. Cancel and applyStickerEdit
     * both clear it.
     */
    private var selectedSticker: StickerInfo.Sticker? = null
    /**
     * Set to true by an adapter click and to false by the editor's edit listener. applyStickerEdit
     * uploads only while it is true.
     */
    private var hasPendingEdit: Boolean = false
    var dismissCallback: (() -> Unit)? = null
    /**
     * The type whose entry in stickers applyStickerEdit updates. It is set by tab icons, list
     * loads, adapter clicks on a new type and the edit listener.
     */
    private var currentType = ""
    /**
     * When false and the cache is non-empty, the cached lists are shown and no request is made.
     */
    private var needRefresh: Boolean = true

    override fun readArguments(bundle: Bundle?) {
        stickers = bundle?.getParcelableArrayList<StickerInfo.Sticker>("STICKER_INFO")
        // A missing bundle or key keeps the default of true, so lists are fetched unless the
        // caller passes false.
        needRefresh = bundle?.getBoolean("NEED_REFRESH", true) ?: true
    }

    override fun getLayoutId(): Int = R.layout.dialog_room_sticker

    override fun getGravity(): Int = Gravity.TOP

    override fun shouldDimBackground(): Boolean = true

    override fun isCancelable(): Boolean = true

    override fun initView(view: View?) {
        view?.run {
            listLayout = findViewById(R.id.rl_list)
            emojiRecycler = findViewById<RecyclerView>(R.id.rv_emoji)
            bubbleRecycler = findViewById<RecyclerView>(R.id.rv_bubble)
            stickerView = findViewById(R.id.sv_img)

            // Tapping a placed sticker to edit it reopens the list with that sticker as the
            // selection. hasPendingEdit is cleared, so Done uploads nothing until another list
            // item is clicked.
            stickerView?.setOnStickerEditListener {
                selectedSticker = it
                hasPendingEdit = false
                currentType = it.type ?: ""
                listLayout?.visibility = View.VISIBLE
                stickerView?.visibility = View.GONE
            }

            emojiAdapter = VideoRoomStickerAdapter(R.layout.item_sticker_list)
            bubbleAdapter = VideoRoomStickerAdapter(R.layout.item_sticker_list)

            emojiAdapter?.onStickerClick = { data, isUse ->
                data?.apply {
                    data.isUse = isUse
                    hasPendingEdit = true
                    // Clicking an item of the selected sticker's type carries over the editor
                    // selection's placement, size, rotation and content. A different type starts
                    // at size 50, x 50 and rotation 0, keeping its own y. If both types are null
                    // and nothing is selected, this branch yields null and nothing is applied to
                    // the editor.
                    val preparedSticker = if (selectedSticker?.type == data.type) {
                        selectedSticker?.let { sticker ->
                            data.rotation = sticker.rotation
                            data.size = sticker.size
                            data.xaxis = sticker.xaxis
                            data.content = sticker.content
                            data.yaxis = sticker.yaxis
                            data
                        }
                    } else {
                        currentType = data.type ?: ""
                        data.size = 50
                        data.xaxis = 50
                        data.rotation = 0
                        data
                    }
                    selectedSticker = preparedSticker
                    stickerView?.visibility = View.VISIBLE
                    preparedSticker?.let { stickerView?.applySticker(it, isUse) }
                    listLayout?.visibility = View.GONE
                }
            }

            bubbleAdapter?.onStickerClick = { data, isUse ->
                data?.apply {
                    data.isUse = isUse
                    hasPendingEdit = true
                    // Same flow as the emoji handler above, for the bubble list.
                    val preparedSticker = if (selectedSticker?.type == data.type) {
                        selectedSticker?.let { sticker ->
                            data.rotation = sticker.rotation
                            data.size = sticker.size
                            data.xaxis = sticker.xaxis
                            data.content = sticker.content
                            data.yaxis = sticker.yaxis
                            data
                        }
                    } else {
                        // Like the emoji handler, this branch also switches currentType, which
                        // decides the list entry applyStickerEdit updates.
                        currentType = data.type ?: ""
                        data.size = 50
                        data.xaxis = 50
                        data.rotation = 0
                        data
                    }
                    selectedSticker = preparedSticker
                    stickerView?.visibility = View.VISIBLE
                    preparedSticker?.let { stickerView?.applySticker(it, isUse) }
                    listLayout?.visibility = View.GONE
                }
            }


            emojiRecycler?.adapter = emojiAdapter
            bubbleRecycler?.adapter = bubbleAdapter

            findViewById<TextView>(R.id.tv_cancel).click {
                if (this@RoomStickerDialog.isAdded) {
                    val currentSelected = selectedSticker
                    // An upload with use set to false is sent only when the selection's isUse is
                    // true.
                    if(currentSelected?.isUse == true) {
                        uploadStickerInfo(
                            currentSelected.id ?: 0L,
                            currentSelected.type.toString(),
                            currentSelected.content.toString(),
                            currentSelected.xaxis?.toString() ?: "0",
                            currentSelected.yaxis?.toString() ?: "0",
                            currentSelected.rotation?.toString() ?: "0",
                            currentSelected.size?.toString() ?: "0",
                            isUse = false
                        )
                    }
                    // Entries matching the selection's id are marked unused, so the stickers list
                    // no longer reports the sticker as in use.
                    for (sticker in stickers.orEmpty()) {
                        if (sticker.id == currentSelected?.id) {
                            sticker.isUse = false
                        }
                    }
                    selectedSticker = null
                    listLayout?.visibility = View.VISIBLE
                    stickerView?.visibility = View.GONE
                    stickerView?.reset()
                }
            }
            findViewById<TextView>(R.id.tv_done).click {
                if (this@RoomStickerDialog.isAdded) {
                    // currentType is passed as it stands now, set by the last tab switch, list
                    // load, new-type click or edit.
                    applyStickerEdit(currentType)
                    dismiss()
                }
            }
            stickerIcon = findViewById<ImageView>(R.id.iv_sticker)
            stickerIcon?.click {
                // Switching tabs sets currentType before reloading, so a later Done targets this
                // type's entry in stickers.
                currentType = "EMOJI"
                emojiAdapter?.setNewData(
                    stickerInfos?.find { it.type == "EMOJI" }?.list
                )
            }
            stickerPopIcon = findViewById<ImageView>(R.id.iv_sticker_pop)
            stickerPopIcon?.click {
                currentType = "BUBBLE"
                bubbleAdapter?.setNewData(
                    stickerInfos?.find { it.type == "BUBBLE" }?.list
                )
            }
        }

        // Every passed sticker is marked in use. Each EMOJI one is loaded into the editor in turn,
        // so the last of them stays selected. Other types are marked but not opened.
        stickers?.let {
            for (sticker in it) {
                sticker.isUse = true
                if (sticker.type == "EMOJI") {
                    selectedSticker = sticker
                    stickerView?.visibility = View.VISIBLE
                    selectedSticker?.let { sticker -> stickerView?.applySticker(sticker, true) }
                    listLayout?.visibility = View.GONE
                }
            }
        }

        stickerInfos = DemoCache.readStickerInfo()
        if (!needRefresh && stickerInfos?.isNotEmpty() == true) {
            showStickerInfos(stickerInfos)
            return
        }
        val params: ArrayMap<String, String> = ParamsFactory.create()
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // Without a current room, no request is made and the cache read above is not shown either,
        // so the lists stay empty.
        if (roomInfo == null) return
        params.put("roomId", roomInfo.roomId.toString())
        AuthParams.putTicket(
            StringUtils.putUid(ServiceLocator.get(IAuthCore::class.java), params, "uid", IAuthCore::class.java),
            params,
            "ticket"
        ).getRequest(
            UriProvider.getStickerList(),
            params,
            object : HttpRequestCallBack<List<StickerInfo>>() {
                override fun onSuccess(message: String?, response: List<StickerInfo>?) {
                    // An empty or missing response changes nothing. The lists, stickerInfos and
                    // the cache keep their earlier state.
                    if (response.isNullOrEmpty()) return
                    stickerInfos = response
                    showStickerInfos(response)
                    DemoCache.saveStickerInfo(stickerInfos)
                }

                override fun onFailure(code: Int, msg: String?) {
                    msg?.toast()
                    // Falls back to whatever was read from the cache. If that is null, nothing is
                    // shown.
                    showStickerInfos(stickerInfos)
                }
            })
    }

    /**
     * Only EMOJI and BUBBLE entries are used, and any other type is skipped. Only the EMOJI entry
     * resets currentType, so after a load it is EMOJI whenever that list exists.
     */
    private fun showStickerInfos(infos: List<StickerInfo>?) {
        infos?.forEach {
            if (it.type == "EMOJI") {
                currentType = "EMOJI"
                emojiAdapter?.setNewData(it.list)
            } else if (it.type == "BUBBLE") {
                bubbleAdapter?.setNewData(it.list)
            }
        }
    }

    /** Uploads the edited sticker and stores it in the local list under its type. */
    private fun applyStickerEdit(currentType: String) {
        val currentSelected = selectedSticker
        // Nothing is sent unless a sticker is selected and an adapter click has come after the
        // last edit-listener call.
        if (currentSelected == null || !hasPendingEdit) return
        // The editor reports its state as strings under content, xaxis, yaxis, rotation and scale.
        // The scale value is what goes out as size.
        val info = stickerView?.getStickerInfo()
        uploadStickerInfo(
            currentSelected.id ?: 0L,
            currentSelected.type.toString(),
            info?.get("content").toString(),
            info?.get("xaxis") ?: "0",
            info?.get("yaxis") ?: "0",
            info?.get("rotation") ?: "0",
            info?.get("scale") ?: "0",
            currentSelected.isUse
        )
        // singleOrNull finds the entry only when exactly one sticker has currentType. With none or
        // several matches, s is null and a new sticker is appended below.
        var s = stickers?.filter { it.type == currentType }?.singleOrNull()
        s?.id = currentSelected.id
        s?.icon = currentSelected.icon
        s?.content = info?.get("content").toString()
        s?.rotation = (info?.get("rotation")?.toInt() ?: 0)
        s?.size = (info?.get("scale")?.toInt() ?: 0)
        s?.xaxis = (info?.get("xaxis")?.toInt() ?: 0)
        s?.yaxis = (info?.get("yaxis")?.toInt() ?: 0)
        s?.isUse = currentSelected.isUse
        // A new entry takes the selection's own type, while the lookup above used currentType.
        if (s == null) {
            s = StickerInfo.Sticker().apply {
                id = currentSelected.id
                icon = currentSelected.icon
                type = currentSelected.type
                content = info?.get("content").toString()
                rotation = (info?.get("rotation")?.toInt() ?: 0)
                size = (info?.get("scale")?.toInt() ?: 0)
                xaxis = (info?.get("xaxis")?.toInt() ?: 0)
                yaxis = (info?.get("yaxis")?.toInt() ?: 0)
                isUse = currentSelected.isUse
            }
            stickers?.add(s)
        }
        // Clearing the selection means a second call uploads nothing until another sticker is
        // picked.
        selectedSticker = null
    }

    /**
     * The caller is notified after a programmatic close such as Done.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    /**
     * A cancel by back press or an outside touch notifies the caller too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback?.invoke()
    }

    override fun setWindowLayout(window: Window) {
        // Full screen width, with height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * Sends one sticker's state for the current room, and returns before any request when
         * there is no room. The use flag goes out as the string true or false, and the scale
         * argument is sent under the size key. The server's message is toasted on success and
         * failure alike.
         */
        @JvmStatic
        private fun uploadStickerInfo(
            stickerId: Long,
            type: String,
            content: String,
            xaxis: String,
            yaxis: String,
            rotation: String,
            scale: String,
            isUse: Boolean
        ) {
            val params: ArrayMap<String, String> = ParamsFactory.create()
            val roomInfo = AvRoomDataManager.get().currentRoomInfo
            if (roomInfo == null) return
            params["uid"] = ServiceLocator.get(IAuthCore::class.java).currentUid.toString()
            params["stickerId"] = stickerId.toString()
            params["type"] = type
            params["content"] = content
            params["xaxis"] = xaxis
            params["yaxis"] = yaxis
            params["rotation"] = rotation
            params["size"] = scale
            params["roomId"] = roomInfo.roomId.toString()
            params["use"] = isUse.toString()
            AuthParams.putTicket(
                ServiceLocator.get(IAuthCore::class.java),
                params,
                "ticket"
            ).getRequest(
                UriProvider.userStickerInfo(),
                params,
                object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String, response: Any?) {
                        message.toast()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        msg.toast()
                    }
                })
        }
    }
}
