package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaDrm
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.base.theme.ThemeMode
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.zip.ZipFile

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

object NavigationUtils {
    // Below API 29 the hidden suppressLayout is tried until it turns out to be missing.
    @JvmField
    var suppressLayoutSupported = true

    @JvmField
    var reflectedMethod: Method? = null

    @JvmField
    var reflectedMethodFetched = false

    @JvmField
    val EMPTY_ARGS = arrayOfNulls<Any>(0)

    fun getDeviceUniqueId(mostSigBits: Long, leastSigBits: Long): String? {
        val uuid = UUID(mostSigBits, leastSigBits)
        // The constructor throws for a scheme the device does not support, which yields null.
        val drm = runCatching { MediaDrm(uuid) }.getOrElse { return null }
        return try {
            val id = drm.getPropertyByteArray("deviceUniqueId")
            // An empty property counts as no id. Otherwise the result has the form "<uuid>:<hex of
            // the bytes>".
            if (id.isEmpty()) return null
            "$uuid:${HexEncoder.encode(id)}"
        } catch (_: Throwable) {
            null
        } finally {
            // Runs on every exit, including the early null return for an empty id.
            releaseQuietly(drm)
        }
    }

    private fun releaseQuietly(drm: MediaDrm?) {
        // Release errors are swallowed so they never replace the returned value.
        try { drm?.release() } catch (_: Throwable) {}
    }

    /**
     * Get application package name from apk
     */
    fun getPackageNameFromApk(context: Context, apkPath: String?): String? {
        try {
            // A null apkPath throws here and is swallowed. The zip fallback then fails the same
            // way and null is returned.
            val packageInfo = context.applicationContext.packageManager
                .getPackageArchiveInfo(apkPath!!, 0)
            if (packageInfo?.packageName != null) return packageInfo.packageName
        } catch (ignored: Throwable) {
            //ignored
        }
        var inputStream: InputStream? = null
        var zipFile: ZipFile? = null
        try {
            // Fallback when the package manager cannot parse the archive: read the binary manifest
            // straight from the zip. A missing manifest entry or any parse failure ends in null.
            zipFile = ZipFile(apkPath)
            val zipEntry = zipFile.getEntry("AndroidManifest.xml")
            inputStream = zipFile.getInputStream(zipEntry)
            val reader = ManifestReader()
            //setup cache
            reader.setCache = HashMap()
            //read android manifest
            return reader.read(inputStream).childNodes.item(0).attributes.getNamedItem("package").nodeValue
        } catch (ignored: Throwable) {
            //ignored
        } finally {
            IoCleanup.closeQuietly(inputStream)
            try {
                // ?: binds tighter than >=, so an SDK string that does not parse counts as 0 and
                // takes the else branch.
                if (Build.VERSION.SDK.toIntOrNull() ?: 0 >= Build.VERSION_CODES.KITKAT) {
                    IoCleanup.closeQuietly(zipFile)
                } else {
                    zipFile!!.close()
                }
            } catch (ignored: Throwable) {
                //ignored
            }
        }
        return null
    }

    /**
     * Throws a NullPointerException and swallows it at once.
     */
    fun ignoreNullPointer() {
        try {
            throw NullPointerException()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns whether [currentBest] beats [candidate] for a focus search from [source]
     * in [direction].
     */
    fun isBetterFocusCandidate(
        direction: Int,
        source: Rect,
        currentBest: Rect,
        candidate: Rect,
    ): Boolean {
        val currentBestInBeam: Boolean = isOverlappingInDirection(direction, source, currentBest)
        val candidateInBeam: Boolean = isOverlappingInDirection(direction, source, candidate)

        // Only a current best inside the beam can beat a candidate outside of it.
        if (candidateInBeam || !currentBestInBeam) {
            return false
        }

        // A candidate that is not fully on the searched side of the source is beaten.
        val candidateNotInDirection = when (direction) {
            View.FOCUS_LEFT -> source.left < candidate.right
            View.FOCUS_UP -> source.top < candidate.bottom
            View.FOCUS_RIGHT -> source.right > candidate.left
            View.FOCUS_DOWN -> source.bottom > candidate.top
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                return false
            }
        }
        if (candidateNotInDirection) {
            return true
        }

        // For left and right searches, a current best inside the beam always wins once the
        // candidate is outside it.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true
        }

        // Compare against the distance to the far edge of the candidate.
        val majorDistance = majorAxisDistance(direction, source, currentBest)
        val farEdgeDistance = when (direction) {
            View.FOCUS_LEFT -> source.left - candidate.left
            View.FOCUS_UP -> source.top - candidate.top
            View.FOCUS_RIGHT -> candidate.right - source.right
            View.FOCUS_DOWN -> candidate.bottom - source.bottom
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                return false
            }
        }
        // Only up and down searches reach this point. The current best wins when its gap is
        // smaller than the distance to the candidate's far edge, floored at 1. Example: source.top
        // 100, currentBest.bottom 90 and candidate.top 50 give 10 < 50, so the current best wins.
        return majorDistance < max(1, farEdgeDistance)
    }

    /**
     * Returns whether [dest] overlaps [source] on the axis perpendicular to [direction].
     */
    fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
        return when (direction) {
            // Edges are inclusive, so rects that only touch count as overlapping. Example:
            // dest.bottom 100 and source.top 100 overlap.
            View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                dest.bottom >= source.top && dest.top <= source.bottom
            View.FOCUS_UP, View.FOCUS_DOWN ->
                dest.right >= source.left && dest.left <= source.right
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                false
            }
        }
    }

    @Throws(XmlPullParserException::class)
    fun checkArgType(
        value: TypedValue,
        type: NavArgType?,
        expectedType: NavArgType?,
        argType: String?,
        foundType: String?,
    ): NavArgType? {
        // Identity comparison: a type already inferred must be the very same instance as the
        // expected one. A null type simply adopts the expected one.
        if (type != null && type !== expectedType) {
            throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
        }
        return type ?: expectedType
    }

    fun clamp(value: Int, min: Int, max: Int): Int {
        // min is checked first, so when min exceeds max any value below min returns min.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Builds the picture selector style for the current theme mode.
     */
    fun createPictureSelectorStyle(): PictureSelectorStyle {
        // Only DARK gets the black styling, and every other theme mode uses the light one. The two
        // branches also differ in the back icon and in whether the title bar line shows.
        return if (ThemeSettings.getThemeMode() == ThemeMode.DARK) {
            val selectorStyle = PictureSelectorStyle()
            // 标题栏样式
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.titleBackgroundColor = Color.BLACK
            titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
            titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_back
            titleBarStyle.titleTextColor = Color.WHITE
            titleBarStyle.titleCancelText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_cancel)
            titleBarStyle.titleCancelTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            titleBarStyle.setDisplayTitleBarLine(false)

            // 底部NavBar样式
            val bottomNavBarStyle = BottomNavBarStyle()
            bottomNavBarStyle.bottomNarBarBackgroundColor = Color.BLACK
            bottomNavBarStyle.bottomPreviewNormalText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview)
            bottomNavBarStyle.bottomPreviewSelectText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview_num)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomPreviewNormalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            bottomNavBarStyle.setCompleteCountTips(false)
            bottomNavBarStyle.bottomEditorTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomOriginalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)

            // 选择相册页面风格
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.adapterCameraText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_take_picture)
            selectMainStyle.statusBarColor = Color.BLACK
            selectMainStyle.navigationBarColor = Color.BLACK
            selectMainStyle.isDarkStatusBarBlack = true
            selectMainStyle.selectNormalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            selectMainStyle.setSelectNormalText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_please_select))
            selectMainStyle.setSelectText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_done_front_num))
            selectMainStyle.setSelectText(R.string.picture_done_front_num)
            selectMainStyle.selectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            selectMainStyle.previewSelectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.selectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.mainListBackgroundColor = Color.BLACK
            selectorStyle.titleBarStyle = titleBarStyle
            selectorStyle.bottomBarStyle = bottomNavBarStyle
            selectorStyle.selectMainStyle = selectMainStyle
            selectorStyle
        } else {
            val selectorStyle = PictureSelectorStyle()
            // 标题栏样式
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.titleBackgroundColor = Color.WHITE
            titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
            titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
            titleBarStyle.titleTextColor = Color.BLACK
            titleBarStyle.titleCancelText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_cancel)
            titleBarStyle.titleCancelTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            titleBarStyle.setDisplayTitleBarLine(true)

            // 底部NavBar样式
            val bottomNavBarStyle = BottomNavBarStyle()
            bottomNavBarStyle.bottomNarBarBackgroundColor = Color.WHITE
            bottomNavBarStyle.bottomPreviewNormalText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview)
            bottomNavBarStyle.bottomPreviewSelectText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview_num)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomPreviewNormalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            bottomNavBarStyle.setCompleteCountTips(false)
            bottomNavBarStyle.bottomEditorTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomOriginalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)

            // 选择相册页面风格
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.adapterCameraText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_take_picture)
            selectMainStyle.statusBarColor = Color.WHITE
            selectMainStyle.navigationBarColor = Color.WHITE
            selectMainStyle.isDarkStatusBarBlack = true
            selectMainStyle.selectNormalTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            selectMainStyle.setSelectNormalText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_please_select))
            selectMainStyle.setSelectText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_done_front_num))
            selectMainStyle.setSelectText(R.string.picture_done_front_num)
            selectMainStyle.selectTextColor =
                ColorResources.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            selectMainStyle.previewSelectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.selectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.mainListBackgroundColor = Color.WHITE
            selectorStyle.titleBarStyle = titleBarStyle
            selectorStyle.bottomBarStyle = bottomNavBarStyle
            selectorStyle.selectMainStyle = selectMainStyle
            selectorStyle
        }
    }

    fun collectInterfaces(type: Class<*>?, out: LinkedHashSet<Class<*>>) {
        var type: Class<*>? = type
        // A null type adds nothing.
        while (type != null) {
            for (i in type.getInterfaces()) {
                // add returns false for an interface already collected, so each one is expanded
                // once even when reached by several paths. The walk is depth first: each interface
                // is followed by its own superinterfaces, and a class's interfaces come before its
                // superclass's.
                if (out.add(i)) collectInterfaces(i, out)
            }
            type = type.getSuperclass()
        }
    }

    /**
     * Build fragment source json
     */
    fun buildFragmentSourceJson(navTarget: UserInfoNavTrace?): String {
        var dialog: Int
        // A positive navTraceTag is used as the source unchanged. Zero or negative falls back to
        // the name lookups below, and -1 means nothing matched. A null navTarget throws here.
        var source: Int = navTarget!!.navTraceTag
        if (source <= 0) {
            val currentFragment = nullIfBlankOrUnknown(navTarget.currentFragment)
            val rootFragment = nullIfBlankOrUnknown(navTarget.rootFragment)
            // The root fragment is consulted only when the current fragment is blank or "unknown".
            // A current fragment that has a name but no mapping goes straight to the activity
            // lookup.
            val name: Int? = when (currentFragment ?: rootFragment) {
                "HomeDiscoverFragment" -> 3
                "VideoAttentionLiveFragment" -> 5
                "AudioAttentionListFragment" -> 8
                "AudioRoomDetailFragment" -> 10
                "VideoRoomSlaveDetailFragment", "VideoMsModeSlaveFragment", "VideoMsModeMasterFragment", "VideoRoomMasterDetailFragment" -> 11
                "VideoCallOneSlaveRoomFragment", "VideoCallOneMasterRoomFragment" -> 12
                "VideoCallMultiSlaveRoomFragment", "VideoCallMultiMasterRoomFragment" -> 13
                "HotVideoRoomMasterMultiShowFragment", "HotVideoRoomSlaveMultiShowFragment" -> 14
                "RoomPageFragment" -> 9
                else -> null
            }
            if (name != null) {
                source = name
            } else {
                val name2 = nullIfBlankOrUnknown(navTarget.activity)
                source = when (name2) {
                    "MainActivity" -> 1
                    "RoomFrameActivity" -> 9
                    "PersonalChatActivity" -> 15
                    "FansListActivity" -> 16
                    "AttentionListActivity" -> 18
                    "FriendsActivity" -> 17
                    "VideoRankListActivity", "RankingChatListActivity" -> 19
                    "RankContributeListActivity" -> 20
                    else -> -1
                }
            }
        }
        // dialog is 1 only for "UserInfoDialog". Any other name, blank or "unknown" gives -1.
        dialog = if (nullIfBlankOrUnknown(navTarget.dialogFragment) == "UserInfoDialog") 1 else -1
        // Example: a current fragment of "HomeDiscoverFragment" with no user info dialog yields
        // {"source":3,"dialog":-1}.
        return JSONObject()
            .put("source", source)
            .put("dialog", dialog)
            .toString()
    }

    fun handleCoroutineException(th: Throwable, context: CoroutineContext) {
        if (th is CancellationException) return // Ignore cancellation exceptions.

        try {
            MainThreadHandler.handleError(th)
        } catch (e: Throwable) {
            // The primary handler's failure is kept on the original error rather than replacing
            // it.
            th.addSuppressed(e)
            // The primary handler failed, so hand the error to the fallback handler.
            CoroutineFallbackHandler.handleCoroutineException(th, context)
        }
    }

    fun isNetworkMetered(cm: ConnectivityManager): Boolean {
        return cm.isActiveNetworkMetered
    }

    /**
     * Returns whether [dest] lies in [direction] from [source].
     */
    fun isValidCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
        return when (direction) {
            // Example for left: source 100..200 and dest 50..150 qualify, since 200 > 150 and 100
            // > 50. Dest 100..150 does not, because the left edges are equal.
            View.FOCUS_LEFT ->
                (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
            View.FOCUS_UP ->
                (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
            View.FOCUS_RIGHT ->
                (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
            View.FOCUS_DOWN ->
                (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                false
            }
        }
    }

    fun openAppDetailsSettings() {
        val packageName = ActivityStack.topActivity().getPackageName()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing is started when no activity handles the intent.
        if (!ActivityIntents.canResolveActivity(intent)) {
            return
        }
        ActivityStack.topActivity().startActivity(intent)
    }

    /**
     * Distance from the edge of [source] to the near edge of [dest] along [direction],
     * never negative.
     */
    fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
        val distance = when (direction) {
            View.FOCUS_LEFT -> source.left - dest.right
            View.FOCUS_UP -> source.top - dest.bottom
            View.FOCUS_RIGHT -> dest.left - source.right
            View.FOCUS_DOWN -> dest.top - source.bottom
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                return 0
            }
        }
        // Overlapping rects give a negative raw gap, which is clamped to 0. Example: source.left
        // 100 and dest.right 120 give -20, returned as 0.
        return max(0, distance)
    }

    fun resolveLocaleString(locale: Locale): String {
        return LocaleResolver.asString(LocaleResolver.expand(LocaleResolver.fromLocale(locale)))
    }

    /**
     * Distance between the centers of [source] and [dest] across [direction].
     */
    fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
        return when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
            View.FOCUS_UP, View.FOCUS_DOWN ->
                abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
            else -> {
                DirectionChecks.throwIllegalArgumentMessage(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                )
                0
            }
        }
    }

    fun walkToRootView(
        outAttrs: EditorInfo,
        connection: InputConnection?,
        tv: TextView,
    ) {
        if (connection == null || outAttrs.hintText != null) return

        // Walks up to the outermost view parent; the result is not used.
        var p = tv.getParent()
        while (p is View) p = p.getParent()
    }

    @Throws(IOException::class)
    fun parseKeyframes(
        reader: JsonReader,
        composition: AnimationComposition,
        scale: Float,
        valueFactory: KeyframeValueParser?,
    ): ArrayList<Keyframe2<Any?>> {
        val keyframes = ArrayList<Keyframe2<Any?>>()

        // A string in place of the object is an expression. The result is an empty list plus a
        // warning on the composition.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.")
            return keyframes
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "k" -> if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray()
                    // A number as the first array element means the whole array is one static
                    // value, parsed as a single keyframe. Otherwise each element is its own
                    // keyframe.
                    if (reader.peek() == JsonToken.NUMBER) {
                        // For properties in which the static value is an array of numbers.
                        keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, false))
                    } else {
                        while (reader.hasNext()) {
                            keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, true))
                        }
                    }
                    reader.endArray()
                } else {
                    keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, false))
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()

        linkKeyframes(keyframes)

        return keyframes
    }

    @Throws(IOException::class)
    fun readAllText(reader: Reader): String {
        val out = StringWriter()
        val buffer = CharArray(DEFAULT_BUFFER_SIZE)
        var n = reader.read(buffer)
        // read returns -1 only at end of stream. The reader is left open for the caller.
        while (n >= 0) {
            out.write(buffer, 0, n)
            n = reader.read(buffer)
        }
        return out.toString()
    }

    fun rebaseTheme(t: Resources.Theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThemeRebaseApi29.rebase(t)
        } else {
            // The lock guards the shared lookup state, so concurrent callers cannot race on
            // rebaseChecked and rebaseMethod.
            synchronized(ThemeRebaseCompat.lock) {
                // The lookup runs once under the lock. rebaseChecked is set even when the method
                // is missing, so a failed lookup is never retried.
                if (!ThemeRebaseCompat.rebaseChecked) {
                    try {
                        ThemeRebaseCompat.rebaseMethod = Resources.Theme::class.java.getDeclaredMethod("rebase")
                        ThemeRebaseCompat.rebaseMethod!!.setAccessible(true)
                    } catch (e: NoSuchMethodException) {
                        Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e)
                    }
                    ThemeRebaseCompat.rebaseChecked = true
                }
                val rebase = ThemeRebaseCompat.rebaseMethod
                if (rebase != null) {
                    try {
                        rebase.invoke(t)
                    } catch (e: IllegalAccessException) {
                        Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
                        // A failed invocation clears the method, so later calls skip reflection
                        // entirely.
                        ThemeRebaseCompat.rebaseMethod = null
                    } catch (e: InvocationTargetException) {
                        Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
                        ThemeRebaseCompat.rebaseMethod = null
                    }
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught", "EmptyCatchBlock")
    fun parseAndDispatch(raw: String) {
        try {
            val parsed = ParsedSpec(raw)
            val host = parsed.host
            val port = parsed.port
            // Only specs with both a host and a port are recorded. Any parse failure is dropped
            // without notice.
            if (host == null || port == null) return
            SpecRegistry.record(parsed.key, parsed.toString())
        } catch (_: Exception) {
        }
    }

    fun linkKeyframes(keyframes: ArrayList<Keyframe2<Any?>>) {
        val size = keyframes.size
        for (i in 0..<size - 1) {
            val current = keyframes.get(i)
            val next = keyframes.get(i + 1)
            // Each keyframe ends where the next one starts, and a missing end value is taken from
            // the next start value. Example: keyframes starting at 0, 10 and 20 end at 10 and 20,
            // and the last keeps its own end.
            current.endFrame = next.startFrame
            if (current.endValue == null) {
                val nextStart = next.startValue
                if (nextStart != null) {
                    current.endValue = nextStart
                    // Path keyframes rebuild their path once the borrowed end value is in place.
                    if (current is PathKeyframe2) current.createPath()
                }
            }
        }

        // The list must not be empty, since the last entry is read without a size check. An
        // incomplete last keyframe is dropped only while at least one other keyframe remains.
        val lastFrame = keyframes.get(size - 1)
        if ((lastFrame.startValue == null ||
            lastFrame.endValue == null) && keyframes.size > 1
        ) {
            keyframes.remove(lastFrame)
        }
    }

    fun setLayoutSuppressed(group: ViewGroup, suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppressed)
        } else if (suppressLayoutSupported) {
            try {
                // Below API 29 the method may be absent at runtime. The first NoSuchMethodError
                // turns off further attempts.
                group.suppressLayout(suppressed)
            } catch (e: NoSuchMethodError) {
                suppressLayoutSupported = false
            }
        }
    }

    fun nullIfBlankOrUnknown(value: String?): String? {
        // Blank and "unknown" in any letter case both count as absent. Example: "UNKNOWN" and " "
        // give null.
        return if (value.isNullOrBlank() || value.equals("unknown", ignoreCase = true)) {
            null
        } else {
            value
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toArrayList(flags: List<T>): ArrayList<T> {
        // An ArrayList argument is returned as the same instance, not copied, so changes to the
        // result show in the argument.
        return if (flags is ArrayList<*>) flags as ArrayList<T> else ArrayList<T>(flags)
    }
}
