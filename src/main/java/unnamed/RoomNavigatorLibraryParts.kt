/*
 * Gathers standalone helpers that share no state except two lock objects and a char buffer:
 * share-feature lookup, permission parsing, redirect-URI and Custom Tabs resolution, token fields
 * read from a Bundle, a view-bound coroutine scope, login requests, a notification-settings
 * intent, app-locale file storage, proxy detection, duration formatting and tab-position
 * extrapolation. readAppLocales and storeAppLocales serialize on fileLock because both touch the
 * same private file. formatDuration writes into the shared timeBuffer, which printDuration guards
 * with bufferLock. The Facebook helpers check FailedClassRegistry first and report any throwable
 * to it, returning null instead of throwing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.View
import android.widget.PopupWindow
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.CaltevioApplication
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.internal.util.ExceptionHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Array as ReflectArray
import java.util.Date
import java.util.HashSet
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * What RoomNavigator held besides the room entry: Facebook share and login
 * internals, app-locale storage, duration formatting and small helpers that nothing in the app
 * calls. Kept here unchanged, out of the build.
 */
object RoomNavigatorLibraryParts {
    @JvmField
    var enabled = true


    /**
     * The set of packages findCustomTabsPackage accepts; it matches on package name only.
     */
    @JvmField
    val customTabsPackages = arrayOf("com.android.chrome", "com.chrome.beta", "com.chrome.dev")


    /**
     * True only when a feature maps to the class and the native dialog's protocol version for it
     * is not -1; an unmapped class gives false.
     */
    @JvmStatic
    fun hasShareFeature(contentClass: Class<*>): Boolean =
        getShareFeature(contentClass)?.let { DialogPresenter.getProtocolVersionForNativeDialog(it).protocolVersion != -1 } ?: false


    @JvmStatic
    fun getShareFeature(contentClass: Class<*>): DialogFeature? = when {
        // Branches are tried in order with isAssignableFrom, so a class extending several content
        // types gets the first match here.
        ShareLinkContent::class.java.isAssignableFrom(contentClass) -> ShareDialogFeature.SHARE_DIALOG
        SharePhotoContent::class.java.isAssignableFrom(contentClass) -> ShareDialogFeature.PHOTOS
        ShareVideoContent::class.java.isAssignableFrom(contentClass) -> ShareDialogFeature.VIDEO
        ShareMediaContent::class.java.isAssignableFrom(contentClass) -> ShareDialogFeature.MULTIMEDIA
        ShareCameraEffectContent::class.java.isAssignableFrom(contentClass) -> CameraEffectFeature.SHARE_CAMERA_EFFECT
        ShareStoryContent::class.java.isAssignableFrom(contentClass) -> ShareStoryFeature.SHARE_STORY_ASSET
        else -> null
    }


    @JvmStatic
    @Throws(JSONException::class)
    fun parsePermissions(obj: JSONObject): PermissionResult = obj.getJSONObject("permissions").getJSONArray("data").let { permissionsArray ->
        val grantedArr = arrayListOf<String>()
        val declinedArr = arrayListOf<String>()
        val expiredArr = arrayListOf<String>()

        (0 until permissionsArray.length()).forEach { i ->
            val permObj = permissionsArray.optJSONObject(i)
            // Entries with an empty name or the name "installed" are skipped, as is any status
            // other than granted, declined or expired.
            val permName = permObj.optString("permission")
            if (permName.isNotEmpty() && permName != "installed") {
                permObj.optString("status")?.let { status ->
                    when (status) {
                        "granted" -> grantedArr.add(permName)
                        "declined" -> declinedArr.add(permName)
                        "expired" -> expiredArr.add(permName)
                    }
                }
            }
        }

        PermissionResult(7, false).also {
            it.grantedPermissions = grantedArr
            it.declinedPermissions = declinedArr
            it.expiredPermissions = expiredArr
        }
    }


    @JvmStatic
    fun getValidRedirectUri(redirectUri: String): String? {
        // A class already recorded as crashing short-circuits to null without touching the SDK.
        return if (FailedClassRegistry.crashingObjects.contains(RoomNavigator::class.java)) {
            null
        } else {
            try {
                // The caller's URI wins when an activity can handle it; otherwise the Facebook
                // fallback is tried, and an empty string (not null) means neither can be handled.
                when {
                    ListUtils2.hasRedirectActivity(FacebookSdk.getApplicationContext(), redirectUri) -> redirectUri
                    // getFacebookRedirectUri is evaluated again for the return value, so it runs
                    // twice on this path.
                    ListUtils2.hasRedirectActivity(FacebookSdk.getApplicationContext(), getFacebookRedirectUri()) -> getFacebookRedirectUri()
                    else -> ""
                }
            } catch (e: Throwable) {
                FailedClassRegistry.handleThrowable(RoomNavigator::class.java, e)
                null
            }
        }
    }


    @JvmStatic
    fun getFacebookRedirectUri(): String? {
        return when {
            FailedClassRegistry.crashingObjects.contains(RoomNavigator::class.java) -> null
            else -> try {
                "fbconnect://cct.${FacebookSdk.getApplicationContext().packageName}"
            } catch (e: Throwable) {
                FailedClassRegistry.handleThrowable(RoomNavigator::class.java, e)
                null
            }
        }
    }


    /** Returns the scope stored on the view, creating one that is cancelled when the view detaches. */
    @JvmStatic
    fun getViewScope(view: View): CoroutineScope {
        val tag = view.getTag(R.id.view_scope)
        // A tag of any other type is logged and then replaced by a new scope, so the view keeps
        // one scope per R.id.view_scope key.
        if (tag != null) {
            if (tag is CoroutineScope) {
                return tag
            }
            Log.e("ViewScope", "check why the value of KEY_VIEW_SCOPE is ${tag.javaClass.name}")
        }
        val job = JobFactory.newJob()
        val scope = ViewCoroutineScope(MainDispatcherHolder.dispatcher.immediate + job)
        view.setTag(R.id.view_scope, scope)
        // Only a warning: the scope is still stored and returned, but cancellation relies on the
        // detach listener added below, which a view that never attaches never fires.
        if (!view.isAttachedToWindow) {
            Log.w("ViewScope", "Creating a CoroutineScope before ${view.javaClass.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
        }
        view.addOnAttachStateChangeListener(ScopeDetachListener(view, scope))
        return scope
    }


    @JvmStatic
    fun createRequest(uiManager: LoginUiManager): LoginRequest = LoginRequest(0).also { request ->
        request.arguments.putParcelable(FlowKeys.uiManagerKey, uiManager)
    }


    /**
     * Builds the plain request first, then adds the permissions under requestCode.
     */
    @JvmStatic
    fun createRequestWithPermissions(uiManager: LoginUiManager, requestCode: Int, vararg permissions: String): LoginRequest =
        createRequest(uiManager).also { it.addPermissions(requestCode, *permissions) }


    /**
     * From API 26 the package goes in the platform extra; older releases get the app_package and
     * app_uid extras instead.
     */
    @JvmStatic
    fun notificationSettingsIntent(activity: Activity): Intent = if (Build.VERSION.SDK_INT >= 26) {
        Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
            putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        }
    } else {
        Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", activity.packageName)
            putExtra("app_uid", activity.applicationInfo.uid)
        }
    }.let { intent ->
        if (PermissionUtils3.isIntentAvailable(activity, intent)) intent else UserInfoNavigator.appDetailsIntent(activity)
    }


    @JvmStatic
    fun getExpirationDate(bundle: Bundle): Date? = bundle.getLong("com.facebook.TokenCachingStrategy.ExpirationDate", Long.MIN_VALUE).let { l ->
        if (l == Long.MIN_VALUE) null else Date(l)
    }


    @JvmStatic
    fun getLastRefreshDate(bundle: Bundle): Date? = bundle.getLong("com.facebook.TokenCachingStrategy.LastRefreshDate", Long.MIN_VALUE).let { l ->
        if (l == Long.MIN_VALUE) null else Date(l)
    }


    @JvmStatic
    fun getToken(bundle: Bundle): String? = bundle.getString("com.facebook.TokenCachingStrategy.Token")


    @JvmStatic
    fun getAccessTokenSource(bundle: Bundle): AccessTokenSource? = when {
        // An explicitly stored source wins; otherwise the IsSSO flag selects
        // FACEBOOK_APPLICATION_WEB, and anything else falls back to WEB_VIEW.
        bundle.containsKey("com.facebook.TokenCachingStrategy.AccessTokenSource") -> bundle.getSerializable("com.facebook.TokenCachingStrategy.AccessTokenSource") as AccessTokenSource?
        bundle.getBoolean("com.facebook.TokenCachingStrategy.IsSSO") -> AccessTokenSource.FACEBOOK_APPLICATION_WEB
        else -> AccessTokenSource.WEB_VIEW
    }


    @JvmStatic
    fun getApplicationId(bundle: Bundle): String? = bundle.getString("com.facebook.TokenCachingStrategy.ApplicationId")


    @JvmStatic
    fun bundlesPageEqual(bundle: Bundle?, bundle2: Bundle?): Boolean {
        return if (bundle === bundle2) {
            true
        } else {
            // A null bundle counts as equal to one whose PAGE and PAGE_SIZE are both missing; null
            // against a bundle holding PAGE=0 gives false.
            if (bundle == null) {
                val page = bundle2!!.getInt("android.media.browse.extra.PAGE", -1)
                if (page == -1 && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                    true
                } else {
                    false
                }
            } else {
                if (bundle2 == null) {
                    if (bundle.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                        return true
                    }
                    false
                } else {
                    // With both bundles present, only PAGE and PAGE_SIZE are compared, with -1
                    // standing for a missing key; other extras are ignored.
                    if (bundle.getInt("android.media.browse.extra.PAGE", -1) != bundle2.getInt("android.media.browse.extra.PAGE", -1)) {
                        false
                    } else {
                        if (bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) != bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
                            false
                        } else {
                            true
                        }
                    }
                }
            }
        }
    }


    @JvmStatic
    fun findCustomTabsPackage(): String? {
        if (FailedClassRegistry.crashingObjects.contains(RoomNavigator::class.java)) {
            return null
        }
        try {
            val queryIntentServices = FacebookSdk.getApplicationContext().packageManager.queryIntentServices(
                Intent("android.support.customtabs.action.CustomTabsService"),
                0
            )
            val packages: Array<String> = customTabsPackages
            val hashSet = HashSet<String>(CollectionSizeUtils.mapCapacity(3))
            ArrayUtils.addAllTo(packages, hashSet)
            // The first resolved service in the package manager's order whose package is in the
            // set is returned, so the array's order does not decide between installed browsers.
            for (resolveInfo in queryIntentServices) {
                val serviceInfo = resolveInfo.serviceInfo
                if (serviceInfo != null && hashSet.contains(serviceInfo.packageName)) return serviceInfo.packageName
            }
            return null
        } catch (e: Throwable) {
            FailedClassRegistry.handleThrowable(RoomNavigator::class.java, e)
            return null
        }
    }


    /**
     * Shared output of formatDuration; callers outside printDuration's bufferLock share the same
     * array.
     */
    @JvmField
    var timeBuffer = CharArray(24)


    @JvmField
    val bufferLock = Any()


    @JvmStatic
    fun readAppLocales(context: Context): String {
        var appLocalesStr = ""
        // Held for the whole read, including the delete below, so a concurrent storeAppLocales
        // cannot interleave with it.
        synchronized(fileLock) {
            val fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
            val fis = try {
                context.openFileInput(fileName)
            } catch (fileNotFound: FileNotFoundException) {
                // A missing file means no stored locales, reported as an empty string.
                return ""
            }
            try {
                val xmlParser = Xml.newPullParser().apply { setInput(fis, "UTF-8") }
                val depth = xmlParser.depth
                while (true) {
                    val type = xmlParser.next()
                    if (type == XmlPullParser.END_DOCUMENT) break
                    // Stops at the end of the document or at an end tag back at the starting
                    // depth; only the first "locales" start tag's attribute is taken.
                    if (type == XmlPullParser.END_TAG && xmlParser.depth <= depth) break
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT || xmlParser.name != "locales") continue
                    appLocalesStr = xmlParser.getAttributeValue(null, "application_locales")
                    break
                }
            } catch (e: XmlPullParserException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :$fileName")
            } catch (e: IOException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :$fileName")
            } finally {
                try {
                    fis.close()
                } catch (ignored: IOException) {
                }
            }
            // An empty result, from an absent attribute value or a parse failure, removes the file
            // so the next read starts clean.
            if (appLocalesStr.isEmpty()) {
                context.deleteFile(fileName)
            }
        }
        return appLocalesStr
    }


    @JvmStatic
    fun setWindowLayoutType(window: PopupWindow) {
        PopupWindowHelper.setWindowLayoutType(window, 2)
    }


    @JvmStatic
    @Throws(IOException::class)
    fun replaceFile(fromPath: String, toPath: String) {
        // The target is deleted first because renameTo does not overwrite; the finally step then
        // deletes the source whenever it still exists, including after a failed rename.
        val file = File(fromPath)
        try {
            val target = File(toPath)
            if (target.exists() && !target.delete()) {
                throw IOException("Deletion Failed")
            } else if (!file.renameTo(target)) {
                throw IOException("Rename Failed")
            }
        } finally {
            if (file.exists()) {
                file.delete()
            }
        }
    }


    @JvmStatic
    fun tempFilePath(directory: String, fileName: String): String = LogFormat.builderOf(directory).append(File.separator).append(fileName).toString()
        .run { "$this.temp" }


    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun resizeArray(size: Int, array: Array<Any?>): Array<Any?> {
        // A too-small array is replaced by a new one of the same component type, with no contents
        // copied; a larger one gets null written just past size as an end marker.
        if (array.size < size) {
            return ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
        } else if (array.size > size) {
            array[size] = null
        }
        return array
    }


    @JvmField
    val fileLock = Any()


    @JvmStatic
    fun storeAppLocales(context: Context, localesStr: String) {
        synchronized(fileLock) {
            // An empty string deletes the stored file instead of writing an empty attribute.
            if (localesStr == "") {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } else {
                try {
                    val output = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
                        Context.MODE_PRIVATE)
                    try {
                        try {
                            val str: String? = null
                            // Writes a single <locales application_locales="..."/> element; the
                            // return inside apply exits the function, with the finally still
                            // closing the stream.
                            Xml.newSerializer().apply {
                                setOutput(output, str)
                                startDocument("UTF-8", true)
                                startTag(str, "locales")
                                attribute(str, "application_locales", localesStr)
                                endTag(str, "locales")
                                endDocument()
                                return
                            }
                        } catch (e: Exception) {
                            // Serializer failures are only logged, leaving whatever the stream
                            // held.
                            Log.w("AppLocalesStorageHelper",
                                "Storing App Locales : Failed to persist app-locales in storage ",
                                (e))
                            return
                        }
                    } finally {
                        try {
                            output.close()
                        } catch (ignored: IOException) {
                        }
                    }
                } catch (notFound: FileNotFoundException) {
                    Log.w("AppLocalesStorageHelper",
                        "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ")
                    return
                }
            }
        }
    }


    @JvmStatic
    fun rethrowFatal(th: Throwable) {
        when {
            // Only these three error kinds are rethrown; every other throwable returns normally.
            th is VirtualMachineError -> throw th
            th is ThreadDeath -> throw th
            th is LinkageError -> throw th
            else -> return
        }
    }


    @JvmStatic
    fun isProxyActive(context: Context): Boolean {
        // A set proxyHost with a port other than "-1" counts as active at once; otherwise the
        // current Wi-Fi network's configuration is inspected.
        if (TextUtils.isEmpty(System.getProperty("http.proxyHost")) || TextUtils.equals(
                System.getProperty("http.proxyPort"),
                "-1"
            )
        ) {
            val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (PermissionCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_WIFI_STATE"
                ) != 0
            ) return false
            val connectionInfo = try {
                wifiManager!!.connectionInfo
            } catch (t: Throwable) {
                return false
            }
            // No connection info or networkId -1 means no configured Wi-Fi network is in use.
            if (connectionInfo == null || connectionInfo.networkId == -1) return false
            val configs = try {
                wifiManager!!.configuredNetworks
            } catch (th: Throwable) {
                null
            }
            if (configs != null) {
                val networkId = connectionInfo.networkId
                for (config in configs) {
                    if (config.networkId == networkId) {
                        // getProxySettings is looked up by reflection; a failure there leaves
                        // proxySettings null, which matches neither value below.
                        var proxySettings: Any? = null
                        try {
                            val method =
                                RdReflect.findMethod(
                                    WifiConfiguration::class.java,
                                    "getProxySettings"
                                )
                            if (method != null) proxySettings = method.invoke(config)
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                        val staticSettings = RdReflect.proxySettingsValue("STATIC")
                        // Compared by identity against the values RdReflect returns for "STATIC"
                        // and "PAC"; the first configuration with the same networkId decides the
                        // result.
                        if (staticSettings != null && staticSettings === proxySettings) {
                            return true
                        }
                        val pacSettings = RdReflect.proxySettingsValue("PAC")
                        if (pacSettings != null && pacSettings === proxySettings) {
                            return true
                        }
                        return false
                    }
                }
            }
            return false
        }
        return true
    }


    @JvmStatic
    fun propagate(error: Throwable) {
        // RxJava's wrapOrThrow throws an Error itself and otherwise returns a RuntimeException
        // (the error or a wrapper), which is thrown here, so this never returns normally.
        throw ExceptionHelper.wrapOrThrow(error)
    }


    /** Writes [amount] followed by [suffix] at [start] and returns the next free index. */
    @JvmStatic
    fun appendTimeUnit(buffer: CharArray, amount: Int, suffix: Char, start: Int, always: Boolean, minDigits: Int): Int {
        var value = amount
        var pos = start
        // Nothing is written when amount is 0 and always is false; pos then equals start.
        if (always || amount > 0) {
            // 48 is the code of '0'; e.g. amount 105 writes '1', then the start != pos check
            // forces the tens digit, giving "105" plus the suffix.
            if ((always && minDigits >= 3) || value > 99) {
                val hundreds = value / 100
                buffer[pos] = (hundreds + 48).toChar()
                pos++
                value -= hundreds * 100
            }
            if ((always && minDigits >= 2) || value > 9 || start != pos) {
                val tens = value / 10
                buffer[pos] = (tens + 48).toChar()
                pos++
                value -= tens * 10
            }
            buffer[pos] = (value + 48).toChar()
            buffer[pos + 1] = suffix
            pos += 2
        }
        return pos
    }


    /** Formats [duration] in milliseconds into [timeBuffer] and returns the length written. */
    @JvmStatic
    fun formatDuration(duration: Long): Int {
        // Fills timeBuffer as sign, optional units and a final "ms", returning the length.
        var cs = timeBuffer
        if (cs.size < 0) {
            cs = CharArray(0)
            timeBuffer = cs
        }
        var l = duration
        // Zero is written as a bare "0" with no sign or unit.
        if (l == 0L) {
            cs[0] = '0'
            return 1
        }
        val sign: Int
        if (l > 0) {
            sign = '+'.code
        } else {
            l = -l
            sign = '-'.code
        }
        val millis = (l % 1000).toInt()
        var seconds = Math.floor((l / 1000).toDouble()).toInt()
        val days: Int
        // Comparisons are strict, so exactly 86400 seconds stays in the seconds count here and is
        // carried into hours below.
        if (seconds > 86400) {
            days = seconds / 86400
            seconds -= 86400 * days
        } else {
            days = 0
        }
        val hours: Int
        if (seconds > 3600) {
            hours = seconds / 3600
            seconds -= hours * 3600
        } else {
            hours = 0
        }
        val minutes: Int
        if (seconds > 60) {
            minutes = seconds / 60
            seconds -= minutes * 60
        } else {
            minutes = 0
        }
        cs[0] = sign.toChar()
        var pos = appendTimeUnit(cs, days, 'd', 1, false, 0)
        // Each later unit is forced once an earlier one was written (pos != 1), so zero units
        // between nonzero ones still print.
        pos = appendTimeUnit(cs, hours, 'h', pos, pos != 1, 0)
        pos = appendTimeUnit(cs, minutes, 'm', pos, pos != 1, 0)
        // Milliseconds are always written with suffix 'm', and the final 's' completes "ms".
        // Example: 61500 gives minutes 1, seconds 1, millis 500, written as "+1m1s500ms" with
        // length 10.
        pos = appendTimeUnit(cs, millis, 'm', appendTimeUnit(cs, seconds, 's', pos, pos != 1, 0), true, 0)
        cs[pos] = 's'
        return pos + 1
    }


    @JvmStatic
    fun printDuration(duration: Long, writer: PrintWriter) {
        // The lock keeps the shared timeBuffer unchanged between formatting and printing.
        synchronized(bufferLock) {
            val length = formatDuration(duration)
            writer.print(String(timeBuffer, 0, length))
        }
    }


    @JvmStatic
    fun coroutineFrame(exception: Exception, name: String): StackTraceElement {
        // Takes file and line from the first stack frame and labels the frame with class
        // "_COROUTINE.<name>" and method "_".
        val element = exception.stackTrace[0]
        return StackTraceElement("_COROUTINE.$name", "_", element.fileName, element.lineNumber)
    }


    /** Returns the entry at [index], extrapolating from the first or last entry when out of range. */
    @JvmStatic
    fun positionAt(index: Int, list: List<*>): TabPosition {
        // An in-range index returns the stored entry itself, not a copy.
        if (index >= 0 && index <= list.size - 1) {
            return list[index] as TabPosition
        }
        val position = TabPosition()
        var offset = index
        val reference: TabPosition
        if (index < 0) {
            reference = list[0] as TabPosition
        } else {
            // Past the end, the offset counts from the reference: with 3 entries, index 4 gives
            // offset 2, so left is the reference's left plus twice its width. A negative index
            // uses the index itself as the offset from the first entry.
            offset = index - list.size + 1
            reference = ListHelper.fromEnd(1, list) as TabPosition
        }
        // Horizontal edges shift by whole widths of the reference; top is copied and bottom is
        // left at TabPosition's default.
        position.left = reference.width() * offset + reference.left
        position.top = reference.top
        position.right = reference.width() * offset + reference.right
        position.contentLeft = reference.width() * offset + reference.contentLeft
        position.contentRight = reference.width() * offset + reference.contentRight
        return position
    }
}
