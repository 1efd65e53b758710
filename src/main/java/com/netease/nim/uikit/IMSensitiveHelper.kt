/*
 * Reads and writes sensitive-content flags on chat messages and reports versioned messages to a
 * server check. When the login user's switch is on, addSensitiveVersion stamps an outgoing
 * message's remote extension with a version marker and the sender's mask preference. The companion
 * predicates later combine those remote flags with a local "shown" flag to decide whether a
 * message stays masked. The private helpers validate a RecyclerView and notify its adapter about
 * changed rows, adding the header count to each data index.
 */
package com.netease.nim.uikit

import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.GsonUtils
import unnamed.ActivityUtils
import unnamed.ParamsFactory as ParamsBuilder
import unnamed.ServiceLocator

class IMSensitiveHelper {

    private val TAG = "IMSensitiveHelper"

    /**
     * A view qualifies only when it is non-null, attached, has an adapter, and its context is a
     * live Activity; a non-Activity context is passed on as null.
     */
    private fun isRecyclerViewValid(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        if (!recyclerView.isAttachedToWindow) {
            return false
        }
        if (recyclerView.adapter == null) {
            return false
        }
        if (!ActivityUtils.isActivityAlive(recyclerView.context as? android.app.Activity)) {
            return false
        }
        return true
    }


    /**
     * Sends one notification covering the smallest to the largest index, so gaps are refreshed
     * too: {2, 5} with one header becomes notifyItemRangeChanged(3, 4).
     */
    private fun refreshBatchItemViews(
        adapter: BaseFetchLoadAdapter<*, *>,
        needRefreshItemIndexList: Set<Int>
    ) {
        if (needRefreshItemIndexList.isEmpty()) {
            return
        }
        val data: List<*> = adapter.data ?: return

        val sortedSet = needRefreshItemIndexList.sorted()

        if (sortedSet.size == 1) {
            val refreshIndex = sortedSet[0]
            if (refreshIndex >= 0 && refreshIndex < data.size) {
                adapter.notifyItemChanged(adapter.headerLayoutCount + refreshIndex)
            }
            return
        }
        val firstIndex = sortedSet.first()
        val lastIndex = sortedSet.last()
        // If either end falls outside the data, the whole set is dropped rather than clamped.
        if (firstIndex < 0 || lastIndex >= data.size) return

        if (firstIndex > lastIndex) return
        adapter.notifyItemRangeChanged(
            adapter.headerLayoutCount + firstIndex,
            lastIndex - firstIndex + 1
        )
    }


    /**
     * Splits the sorted indices into contiguous runs and notifies each run separately: {1, 2, 3,
     * 7, 8} with one header gives ranges (2, 3) and (8, 2).
     */
    private fun refreshBatchItemViewsV2(
        adapter: BaseFetchLoadAdapter<*, *>,
        needRefreshItemIndexList: Set<Int>
    ) {
        if (needRefreshItemIndexList.isEmpty()) {
            return
        }
        val sortedSet = needRefreshItemIndexList.sorted()
        val data: List<*> = adapter.data ?: return

        var start: Int = sortedSet[0]
        var end: Int = start

        for (i in 1..<sortedSet.size) {
            val current: Int = sortedSet[i]
            if (current == end + 1) {
                end = current
            } else {
                // A run is closed when a gap appears; a run ending past the data size is skipped.
                if (start <= end && end < data.size) {
                    adapter.notifyItemRangeChanged(
                        adapter.headerLayoutCount + start,
                        end - start + 1
                    )
                }
                start = current
                end = current
            }
        }

        // The last run is never closed inside the loop, so it is flushed here.
        if (start <= end && end < data.size) {
            adapter.notifyItemRangeChanged(adapter.headerLayoutCount + start, end - start + 1)
        }
    }


    private fun refreshCurrentItemView(
        message: IMMessage? = null,
        adapter: RecyclerView.Adapter<*>
    ) {
        if (message == null) return
        if (adapter !is BaseFetchLoadAdapter<*, *>) return

        val data = adapter.data

        if (data.isNullOrEmpty()) return
        // Matches by uuid, so a different instance of the same message is found; only the first
        // match is refreshed.
        val index = data.indexOfFirst { it is IMMessage && message.uuid == (it).uuid }

        if (index >= 0) {
            adapter.notifyDataItemChanged(index)
        }

    }



    companion object {
        @JvmStatic
        fun getSensitiveSwitch(): Boolean {
            // Falls back to false when the user core, its login config or the switch value is
            // missing.
            return ServiceLocator.get(IUserCore::class.java)?.loginUserConfig?.sensitiveMsgFunctionSwitch
                ?: false
        }

        /**
         * 将带敏感词检测版本的消息上报到服务端检测
         */
        @JvmStatic
        fun checkFileMsgService(msg: IMMessage) {
            // Only messages stamped by addSensitiveVersion are reported; the request sends the
            // whole message serialized to JSON along with its ids and type.
            if (msg.remoteExtension?.get(IMExtensionKey.sensitiveVersion) == null) return

            val params = ParamsBuilder.create()

            params.put("uid", ServiceLocator.get(IAuthCore::class.java).currentUid.toString())
            params.put("ticket", ServiceLocator.get(IAuthCore::class.java).ticket)
            params.put("senderId", msg.fromAccount)
            params.put("receiveId", msg.sessionId)
            params.put("msgServerId", msg.serverId.toString())
            params.put("msgType", msg.msgType.value.toString())
            params.put("message", GsonUtils.toJson(msg))
            OkHttpManager.getInstance()
                .doPostRequest(UriProvider.msgCheck(), params, object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String?, response: Any?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                    }
                })
        }

        @JvmStatic
        fun isSensitiveAndUnShow(msg: IMMessage): Boolean {

            // A message stays masked while it is flagged sensitive and the user has not chosen to
            // show it locally.
            return isSensitiveMsg(msg) && !isSensitiveClickShow(msg)
        }

        @JvmStatic
        fun isSensitiveClickShow(msg: IMMessage): Boolean {
            // Only a stored Boolean true counts; a missing key or extension reads as not shown.
            return msg.localExtension?.get(IMExtensionKey.sensitiveContentShow) == true
        }

        @JvmStatic
        fun isSensitiveMsg(msg: IMMessage): Boolean {
            // The flag must equal the Int 1; a missing key or extension means not sensitive.
            return msg.remoteExtension?.get(IMExtensionKey.sensitiveContent) == 1
        }

        @JvmStatic
        fun isSensitiveVersionMsg(msg: IMMessage): Boolean {
            return msg.remoteExtension?.get(IMExtensionKey.sensitiveVersion) != null
        }

        @JvmStatic
        fun isUnRequestSensitive(msg: IMMessage): Boolean {
            val isSensitiveVersion = isSensitiveVersionMsg(msg)
            // 敏感消息标志，为 null 的时候为没有接入检测
            val hasNotSensitiveSign = msg.remoteExtension?.get(IMExtensionKey.sensitiveContent) == null
            // True when the message carries the version marker but the server has not yet set a
            // sensitiveContent verdict.
            return isSensitiveVersion && hasNotSensitiveSign
        }

        @JvmStatic
        fun getSensitiveContentMaskDefaultSwitch(msg: IMMessage): Boolean {
            val shouldExpressed = msg.remoteExtension?.get(IMExtensionKey.sensitiveContentMaskDefaultSwitch)
            // A non-Boolean value reads as false, as does a missing one.
            return shouldExpressed != null && shouldExpressed as? Boolean == true
        }


    }

}

/**
 * Mutates and returns the same message for chaining; it does nothing when the login user's
 * sensitive switch is off.
 */
fun IMMessage.addSensitiveVersion(): IMMessage {
    //是否开启敏感词汇检测
    if (!IMSensitiveHelper.getSensitiveSwitch()) return this
    var map = remoteExtension
    // The extension may be absent, so a fresh map is created and later attached by the assignment
    // below.
    if (map == null) {
        map = HashMap<String, Any>()
    }
    map[IMExtensionKey.sensitiveVersion] = true
    // Records the sender's current mask preference so the receiver can read it through
    // getSensitiveContentMaskDefaultSwitch.
    map[IMExtensionKey.sensitiveContentMaskDefaultSwitch] = NimUIKit.getSensitiveContentMaskDefaultSwitch()
    remoteExtension = map
    return this
}
