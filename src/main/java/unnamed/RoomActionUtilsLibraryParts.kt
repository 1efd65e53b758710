/*
 * Static helpers that share no state; each works only from its arguments, and the popup also reads
 * the context's configuration. They cancel a channel once its consumer fails, look up and walk
 * maps of TreeMaps held in a NestedMap, and pick an input connection that can take content from
 * the keyboard. They also convert audio sample and byte counts, rebuild public-key credential
 * exceptions, filter page indexes, and build a guide dialog and a sign reward popup.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ListView
import androidx.appcompat.widget.AppCompatEditText
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.fragment.app.Fragment
import com.facebook.accountkit.ui.LoginType
import com.caltevio.mobile.room.call.VirtualVideoCallActivity
import com.caltevio.mobile.room.call.guide.CallEndGuideGameDialog
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.caltevio.mobile.utils.SmsHelper
import com.qiniu.android.utils.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.user.IUserCore
import java.util.TreeMap
import java.util.concurrent.CancellationException

/**
 * What RoomActionUtils held besides the room helpers: coroutine channel,
 * credentials, Account Kit and media internals and two screen helpers that nothing calls. Kept here
 * unchanged, out of the build.
 */
object RoomActionUtilsLibraryParts {
        @JvmStatic
        fun cancelConsumed(channel: ChannelConsumer, th: Throwable?) {
            // A CancellationException cause is passed on as it is, and any other cause is wrapped
            // in a new cancellation with the consumer-failed message; a null cause stays null, so
            // the channel is then cancelled without one.
            val cancelCause = th as? CancellationException ?: th?.let { cause ->
                val msg = "Channel was consumed, consumer had failed"
                CancellationFactory.createCancellation(msg, cause)
            }
            channel.cancel(cancelCause)
        }

        @JvmStatic
        fun containsNestedKey(nestedMap: NestedMap, outerKey: Int, innerKey: Int): Boolean {
            // An outer key with no map counts as an empty map, so the answer is false rather than
            // an exception.
            val map = nestedMap.maps[outerKey] as Map<Int, Any>?
            return map.orEmpty().containsKey(innerKey)
        }

        @JvmStatic
        fun createInputConnection(editText: AppCompatEditText, inputConnection: InputConnection?, editorInfo: EditorInfo): InputConnection? {
            val attentionListener = AttentionListener(editText, 11)
            val sdkInt = Build.VERSION.SDK_INT
            // From API 25 the ContentInputConnection is returned at once; below it the MIME types
            // come from the editor's extras, read first under the androidx key and then under the
            // older support-library key.
            if (sdkInt >= 25) {
                return ContentInputConnection(inputConnection, attentionListener)
            }
            var mimeTypes = ScreenUtils.defaultMimeTypes
            if (sdkInt >= 25) {
                editorInfo.contentMimeTypes?.let { mimeTypes = it }
            } else {
                editorInfo.extras?.let { extras ->
                    val mimeTypes2 = extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                        ?: editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                    mimeTypes2?.let { mimeTypes = it }
                }
            }
            // When the resulting array (the default or the editor's list) is empty, the original
            // connection comes back unwrapped; otherwise it is wrapped with the same listener.
            return if (mimeTypes.size == 0) inputConnection else LegacyContentInputConnection(inputConnection, attentionListener)
        }

        @JvmStatic
        suspend fun awaitSend(channelSender: ChannelSender, message: String) {
            channelSender.send(message, MultiActionFunction(22))
        }

        @JvmStatic
        fun collectNestedRange(nestedMap: NestedMap, start: Int, end: Int): List<Any>? {
            // Walks from start toward end in jumps: each step reads the TreeMap stored under the
            // current key, takes the key nearest to end that lies past the current key and not
            // past end, records that key's value and moves there. A missing map, or a step with no
            // such key, gives null; equal ends give an empty list.
            if (start == end) return emptyList<Any>()
            val isDescending = end > start
            val arrayList = ArrayList<Any>()
            var currentKey = start
            while (if (isDescending) currentKey < end else currentKey > end) {
                val nestedKeys = if (isDescending) {
                    (nestedMap.maps[currentKey] as TreeMap<Int, Any>?)?.let { it to it.descendingKeySet() }
                } else {
                    (nestedMap.maps[currentKey] as TreeMap<Int, Any>?)?.let { it to it.keys }
                } ?: return null
                val values = nestedKeys.first
                var keyFound = false
                for (nextKey in nestedKeys.second) {
                    // Example: start 1, end 4, maps[1] = {2: a, 4: b}; keys are read as 4, 2, and
                    // 4 lies in 2..4, so b is added and the walk ends at 4 with [b]. Going down
                    // with start 5, end 2, maps[5] = {1: x, 3: y}: keys are read as 1, 3, only 3
                    // lies in 2..4, so y is added and maps[3] is read next.
                    val inLoopRange = if (isDescending) currentKey + 1 <= nextKey && nextKey <= end else end <= nextKey && nextKey < currentKey
                    if (inLoopRange) {
                        arrayList.add(values[nextKey]!!)
                        currentKey = nextKey
                        keyFound = true
                        break
                    }
                }
                if (!keyFound) return null
            }
            return arrayList
        }

        @JvmStatic
        fun samplesToNanos(sampleRate: Int, sampleCount: Long): Long {
            val sampleRateLong = sampleRate.toLong()
            ArgumentChecks.checkArgument(sampleRateLong > 0, "sampleRate must be greater than 0.")
            // Nanoseconds are sampleCount times 10^9 divided by the rate, rounded down: 48000
            // samples at 48000 Hz give 1_000_000_000, and 1 sample at 44100 Hz gives 22675.
            return (sampleCount * 1_000_000_000) / sampleRateLong
        }

        @JvmStatic
        @Throws(FrameworkClassParsingException::class)
        fun wrapCredentialException(domError: CredentialDomError, connectionKey: String, e: Exception): Exception {
            // The type of e picks which DOM exception is rebuilt from domError and connectionKey,
            // and e's own message is not carried over; any other exception type makes this throw
            // FrameworkClassParsingException instead of returning.
            return when (e) {
                is CreatePublicKeyCredentialDomException -> CreatePublicKeyCredentialDomException(domError, connectionKey)
                is GetPublicKeyCredentialDomException -> GetPublicKeyCredentialDomException(domError, connectionKey)
                else -> throw FrameworkClassParsingException()
            }
        }

        @JvmStatic
        fun isIndexInRange(pageSource: PageResult, index: Int, key: Int): Boolean {
            val descending = pageSource.descending
            // An index above key is rejected only for a descending source; otherwise the source
            // must be valid and the index absent from excluded, where null means nothing is
            // excluded. Example: descending with key 5, index 7 gives false, while index 3 depends
            // on valid and excluded.
            return if (index > key && descending) {
                false
            } else {
                val excluded = pageSource.excluded
                pageSource.valid && (excluded == null || !excluded.contains(index))
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                // The message is formatted only when the check fails: (false, "size %d", 3) throws
                // with "size 3".
                throw IllegalArgumentException(String.format(message, *args))
            }
        }

        @JvmStatic
        fun logSentCodeView(z: Boolean, loginType: LoginType) {
            val logger = com.facebook.accountkit.internal.a.a.b()
            // Any login type other than PHONE is logged as "email"; the flag z is passed on with
            // two nulls.
            val str = if (loginType == LoginType.PHONE) "phone" else "email"
            logger.b("ak_sent_code_view", str, null, null, z)
        }

        @JvmStatic
        fun newCallEndGuideDialog(list: List<RoomGameInfo>): CallEndGuideGameDialog {
            val dialog = CallEndGuideGameDialog()
            // The dialog is only built with its games here, not shown.
            dialog.games = list
            return dialog
        }

        @JvmStatic
        fun showSignRewardPopup(context: Context, item: RoomLevelSignRewardItemInfo, onClose: () -> Unit) {
            val signRewardPopup = SignRewardPopup(context)
            signRewardPopup.rewardInfo = item
            signRewardPopup.onClose = onClose
            val popupInfo = PopupInfo()
            val configuration = context.getResources().configuration
            // 48 and 32 are Configuration.UI_MODE_NIGHT_MASK and UI_MODE_NIGHT_YES, so the popup
            // is dark only in night mode; every field is set before show().
            popupInfo.isDarkTheme = (configuration.uiMode and 48) == 32
            signRewardPopup.popupInfo = popupInfo
            signRewardPopup.show()
        }

        @JvmStatic
        fun bytesToFrames(bytesPerFrame: Int, byteCount: Long): Long {
            ArgumentChecks.checkArgument(bytesPerFrame > 0, "bytesPerFrame must be greater than 0.")
            // Integer division drops a partial frame: 10 bytes at 4 bytes per frame give 2.
            return byteCount / bytesPerFrame
        }
}
