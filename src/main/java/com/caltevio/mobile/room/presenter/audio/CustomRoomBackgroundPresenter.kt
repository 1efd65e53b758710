/*
 * Lets a room's background be customised: each public method reads the current room from
 * AvRoomDataManager, sends a request through the lazily built model with that room's id, and
 * passes the result to the attached view. When there is no current room, the view is told at once
 * and no request is made. Callbacks look up mvpView when the response arrives, so a view that has
 * since detached gets nothing. The list loaders report both failure and a missing room as a null
 * list.
 */
package com.caltevio.mobile.room.presenter.audio

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo
import kotlin.LazyThreadSafetyMode
import model.CustomRoomBackgroundModel
import unnamed.CustomBackgroundListener

class CustomRoomBackgroundPresenter : BaseMvpPresenter<CustomBackgroundListener>() {
    /**
     * The model is built on the first getModel call; LazyThreadSafetyMode.NONE does no locking, so
     * that first call must not race across threads.
     */
    private val lazyModel = lazy(LazyThreadSafetyMode.NONE, this::createModel)
    private fun getModel(): CustomRoomBackgroundModel {
        return lazyModel.value
    }

    /**
     * Success and failure both keep the screen open, showing either the success text or the
     * server's message; only a missing room also finishes the view.
     */
    fun uploadCustomRoomBackgroundPath(roomBackgroundPath: String) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            getModel().uploadBackground(currentRoomInfo.roomId, roomBackgroundPath, object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(s: String?, o: Any?) {
                    mvpView?.let {
                        it.dismissDialog()
                        it.toast(R.string.upload_success)
                    }
                }

                override fun onFailure(code: Int, s: String?) {
                    mvpView?.let {
                        it.dismissDialog()
                        it.toast(s)
                    }
                }
            })
        } else {
            mvpView?.let {
                it.dismissDialog()
                it.toast(R.string.data_exception)
                it.finish()
            }
        }
    }

    /**
     * The view receives null on request failure and on a missing room, as well as when the server
     * sends a null list, so it cannot tell these cases apart.
     */
    fun loadMicStyles() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            getModel().getMicStyles(currentRoomInfo.roomId, object : HttpRequestCallBack<List<RoomMicStyleBean>?>() {
                override fun onSuccess(
                    message: String,
                    list: List<RoomMicStyleBean>?,
                ) {
                    mvpView?.handlerLoadMicBgListResult(list)
                }

                override fun onFailure(
                    code: Int,
                    msg: String,
                ) {
                    mvpView?.handlerLoadMicBgListResult(null)
                }
            })
        } else {
            mvpView?.handlerLoadMicBgListResult(null)
        }
    }

    /**
     * Delivers the room's selectable backgrounds, with one extra entry for owners; failure and a
     * missing room both give the view null.
     */
    fun loadSelectBackgrounds() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            getModel().getSelectBackgrounds(
                currentRoomInfo.roomId,
                object : HttpRequestCallBack<MutableList<ChatSelectBackgroundInfo?>?>() {
                    override fun onSuccess(
                        message: String,
                        list: MutableList<ChatSelectBackgroundInfo?>?,
                    ) {
                        mvpView?.let {
                            // Ownership is read when the response arrives, not when the request
                            // was sent.
                            if (AvRoomDataManager.get().isRoomOwner) {
                                // Room owners get an extra entry of item type 1 appended
                                var infoList = list
                                // A null server list becomes a new list, so an owner still gets
                                // the lone type-1 entry.
                                if (infoList == null) {
                                    infoList = ArrayList(1)
                                }
                                val chatSelectBackgroundInfo = ChatSelectBackgroundInfo()
                                chatSelectBackgroundInfo.itemType = 1
                                infoList.add(chatSelectBackgroundInfo)
                                it.handlerLoadRoomBackgroundListResult(infoList)
                            } else {
                                it.handlerLoadRoomBackgroundListResult(list)
                            }
                        }
                    }

                    override fun onFailure(
                        code: Int,
                        msg: String,
                    ) {
                        mvpView?.handlerLoadRoomBackgroundListResult(null)
                    }
                },
            )
        } else {
            mvpView?.handlerLoadRoomBackgroundListResult(null)
        }
    }

    /**
     * Fetches the room's current custom background and hands it to the view, closing the view's
     * dialog first in every outcome.
     */
    fun getCustomInfo() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            getModel().getCustomBackground(
                currentRoomInfo.roomId,
                object : HttpRequestCallBack<CustomBackgroundInfo?>() {
                    override fun onSuccess(s: String?, info: CustomBackgroundInfo?) {
                        mvpView?.let { m ->
                            m.dismissDialog()
                            // A successful response with no body is handled like an error: the
                            // view shows data_exception and finishes.
                            if (info != null) {
                                m.onCustomBackgroundSelected(info)
                            } else {
                                m.toast(R.string.data_exception)
                                m.finish()
                            }
                        }
                    }

                    // Unlike the upload failure, this failure also finishes the view, since there
                    // is no background to show.
                    override fun onFailure(code: Int, s: String?) {
                        mvpView?.let {
                            it.dismissDialog()
                            it.toast(s)
                            it.finish()
                        }
                    }
                },
            )
        } else {
            mvpView?.let {
                it.dismissDialog()
                it.toast(R.string.data_exception)
                it.finish()
            }
        }
    }

    /**
     * Only a successful save finishes the view; on failure the server message is shown and the
     * screen stays open.
     */
    fun saveBackground(backgroundId: Int) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            getModel().saveBackground(currentRoomInfo.roomId, backgroundId, object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(s: String?, o: Any?) {
                    mvpView?.let {
                        it.dismissDialog()
                        it.toast(R.string.save_success)
                        it.finish()
                    }
                }

                override fun onFailure(code: Int, s: String?) {
                    mvpView?.let {
                        it.dismissDialog()
                        it.toast(s)
                    }
                }
            })
        } else {
            // Unlike the other methods' missing-room branches, this one does not finish the view.
            mvpView?.let {
                it.dismissDialog()
                it.toast(R.string.data_exception)
            }
        }
    }

    /**
     * Used only as the lazy initializer, so the model is created at most once per presenter.
     */
    private fun createModel(): CustomRoomBackgroundModel {
        return CustomRoomBackgroundModel()
    }
}
