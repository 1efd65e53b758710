/*
 * Static helpers for room features. They match a URL to a game in the cached game list, count SMS
 * sends per calendar day in a cache stored under GOOGLE_SMS_KEY, read the client-config SMS flag,
 * and launch two screens with intent extras. recordSmsCall loads the cache and passes it to
 * saveSmsCache, which appends the current time and writes it back.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.caltevio.mobile.room.call.VirtualVideoCallActivity
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.caltevio.mobile.utils.SmsHelper
import com.qiniu.android.utils.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.user.IUserCore

abstract class RoomActionUtils {

    companion object {

        /**
         * Volatile, so a list assigned on one thread is visible to findGameByUrl on another; while
         * it is null, lookups read DemoCache instead.
         */
        @Volatile
        @JvmField
        var cachedGameList: ArrayList<RoomGameInfo>? = null

        @JvmField
        val interpolatorNames: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmStatic
        fun canListScrollUp(listView: ListView): Boolean = listView.canScrollList(-1)

        @JvmStatic
        fun findGameByUrl(url: String): RoomGameInfo? {
            if (url.isEmpty()) return null
            // Works on a copy of the cached list. An empty cached list is not replaced by
            // DemoCache, so the method returns null.
            val list = cachedGameList?.let { ArrayList(it) } ?: DemoCache.readGameList()
            if (list.isNullOrEmpty()) return null
            // A parse failure leaves uri null, which skips the gameId and gameType steps.
            val uri = runCatching { Uri.parse(url) }.getOrNull()
            val queryParameter = uri?.getQueryParameter("gameId")
            val queryParameter2 = uri?.getQueryParameter("gameType")
            val integer = queryParameter2?.toIntOrNull()
            val substringAfter = if (url.contains("url=", false)) {
                url.substringAfter("url=", url)
            } else null

            list.find { it.jumpUrl == url }?.let { return it }
            if (!substringAfter.isNullOrEmpty()) {
                list.find { gameInfo ->
                    val jumpUrl = gameInfo.jumpUrl ?: return@find false
                    // A game matches if its jumpUrl is "abc" itself or its own text after "url="
                    // is "abc", as in "x?url=abc".
                    jumpUrl == substringAfter || jumpUrl.substringAfter("url=", jumpUrl) == substringAfter
                }.let { if (it != null) return it }
            }
            if (!queryParameter.isNullOrEmpty()) {
                list.find { gameInfo ->
                    val gameId = runCatching {
                        val jumpUrl = gameInfo.jumpUrl
                        if (jumpUrl != null) Uri.parse(jumpUrl).getQueryParameter("gameId") else null
                    }.getOrNull()
                    gameId == queryParameter
                }.let { if (it != null) return it }
            }
            if (integer != null) {
                val filtered = list.filter { it.gameType == integer }
                // If two games have type 3, the type is ambiguous and neither game is returned.
                if (filtered.size == 1) return filtered[0]
            }
            return null
        }

        @JvmStatic
        fun recordSmsCall() {
            var smsCache = CacheUtil.get(SmsHelper.SmsCache::class.java, "GOOGLE_SMS_KEY")
            if (smsCache != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val day = smsCache.day
                val formatDate = TimeUtils.formatDate(currentTimeMillis, "yyyy-MM-dd")
                val formatDate2 = TimeUtils.formatDate(day, "yyyy-MM-dd")
                LogUtil.d("SmsHelper", "->currentDay=$formatDate lastDay=$formatDate2")
                // Days are compared as yyyy-MM-dd strings, so an entry at 23:59 and a call at
                // 00:00 the next day count as different days.
                val isNewDay = formatDate != formatDate2
                LogUtil.d("SmsHelper", "->saveSmsCallTime->smsCache=" + com.blankj.utilcode.util.GsonUtils.toJson(smsCache))
                // On a new day, clear() is called before saveSmsCache appends today's entry.
                if (isNewDay) {
                    smsCache.clear()
                }
                saveSmsCache(smsCache)
                return
            }
            // With no stored cache, a fresh one is saved that holds only this call's timestamp.
            val smsCache2 = SmsHelper.SmsCache()
            saveSmsCache(smsCache2)
        }

        @JvmStatic
        fun saveSmsCache(smsCache: SmsHelper.SmsCache) {
            val list = smsCache.list
            // Timestamps are epoch milliseconds stored as decimal strings; day takes a separate
            // clock reading, so it can be a millisecond later.
            list.add(System.currentTimeMillis().toString())
            smsCache.day = System.currentTimeMillis()
            CacheUtil.put(smsCache, "GOOGLE_SMS_KEY")
        }

        @JvmStatic
        fun openCpSpace(context: Context, uid: Long, cpId: String?) {
            val intent = Intent()
            intent.putExtra("cpId", cpId)
            intent.putExtra("uid", uid)
            intent.setClass(context, CpSpaceActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openVirtualVideoCall(context: Context, videoUrl: String, roomUid: Long, roomId: Long, callId: Long, callDetailId: Long) {
            val intent = Intent(context, VirtualVideoCallActivity::class.java)
            intent.putExtra("VIRTUAL_VIDEO_URL", videoUrl)
            intent.putExtra("VIRTUAL_ROOM_UID", roomUid)
            intent.putExtra("VIRTUAL_ROOM_ID", roomId)
            intent.putExtra("VIRTUAL_CALL_ID", callId)
            intent.putExtra("VIRTUAL_CALL_DETAIL_ID", callDetailId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun isNotGoogleSms(): Boolean {
            // A missing user core or config counts as the flag being false, so this returns true.
            return !(ServiceLocator.get(IUserCore::class.java)?.getClientConfigure()?.isGoogleSms ?: false)
        }
    }

    // No-op by default; subclasses override.
    open fun onFragmentAttached(fragmentManager: androidx.fragment.app.FragmentManager, fragment: Fragment) {}

    // No-op by default; subclasses override.
    open fun onFragmentViewCreated(fragmentManager: androidx.fragment.app.FragmentManager, fragment: Fragment, view: View) {}
}
