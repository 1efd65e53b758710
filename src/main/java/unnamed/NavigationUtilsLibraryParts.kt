/*
 * Gathers unrelated helpers into one object: a MediaDrm device id, an APK package-name reader,
 * directional focus geometry, a navigation argument type check, coroutine error routing, a locale
 * string, Lottie keyframe parsing, a theme rebase and a spec registry hook. The focus functions
 * share View's four FOCUS_* constants, and isBetterFocusCandidate builds on
 * isOverlappingInDirection and majorAxisDistance. parseKeyframes reads the raw keyframes and then
 * calls linkKeyframes to join each one to the next. Only rebaseTheme keeps state between calls, in
 * ThemeRebaseCompat's lock, flag and cached method.
 */
package unnamed

// Library parts of the NavigationUtils grab-bag (MediaDrm device id, an APK manifest reader, FocusFinder's
// geometry, Navigation's argument type check, coroutine exception handling, LocaleListCompat, Lottie's keyframe
// parser, ResourcesCompat's theme rebase, a spec registry), moved here unchanged; this file stays out of the build.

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

object NavigationUtilsLibraryParts {
    fun getDeviceUniqueId(mostSigBits: Long, leastSigBits: Long): String? {
        val uuid = UUID(mostSigBits, leastSigBits)
        // If the DRM scheme named by this UUID can't be opened on the device, the function returns
        // null at once, so there is no MediaDrm to release.
        val drm = runCatching { MediaDrm(uuid) }.getOrElse { return null }
        return try {
            val id = drm.getPropertyByteArray("deviceUniqueId")
            // An empty id gives null rather than a string ending in a bare colon; the finally
            // block still releases the MediaDrm on this early return.
            if (id.isEmpty()) return null
            "$uuid:${HexEncoder.encode(id)}"
        } catch (_: Throwable) {
            null
        } finally {
            // Runs on every path once the MediaDrm exists: a returned id, an empty id and a thrown
            // error.
            releaseQuietly(drm)
        }
    }

    private fun releaseQuietly(drm: MediaDrm?) {
        // Errors from release are swallowed so they can't replace the id or the null already
        // chosen as the result.
        try { drm?.release() } catch (_: Throwable) {}
    }

    /**
     * Get application package name from apk
     */
    fun getPackageNameFromApk(context: Context, apkPath: String?): String? {
        // Asks the package manager first; a null apkPath fails at the !! and lands in the catch,
        // and the ZIP route below then fails on the same null and returns null.
        try {
            val packageInfo = context.applicationContext.packageManager
                .getPackageArchiveInfo(apkPath!!, 0)
            if (packageInfo?.packageName != null) return packageInfo.packageName
        } catch (ignored: Throwable) {
            //ignored
        }
        var inputStream: InputStream? = null
        var zipFile: ZipFile? = null
        try {
            // Fallback path: opens the APK as a ZIP and parses its manifest entry with
            // ManifestReader, taking the "package" attribute of the document's first child node.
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
            // The stream and the ZIP are closed whether the read succeeded or threw.
            IoCleanup.closeQuietly(inputStream)
            try {
                if (Build.VERSION.SDK.toIntOrNull() ?: 0 >= Build.VERSION_CODES.KITKAT) {
                    IoCleanup.closeQuietly(zipFile)
                } else {
                    zipFile!!.close()
                }
            } catch (ignored: Throwable) {
                //ignored
            }
        }
        // Reached only when both the package manager and the manifest read gave nothing.
        return null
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
        // The beam is the band of the source, across the search direction, that both rectangles
        // are tested against.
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
        // For FOCUS_DOWN with source bottom 100, a candidate whose top is 90 gives 100 > 90, so
        // the current best wins.
        if (candidateNotInDirection) {
            return true
        }

        // Across a horizontal search, a current best in the beam always wins from here; only up
        // and down searches go on to compare distances.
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
        // max(1, ...) keeps the bound at least 1. FOCUS_DOWN, source bottom 100, current best top
        // 110 and candidate bottom 200 give 10 < 100, so the current best wins.
        return majorDistance < max(1, farEdgeDistance)
    }

    /**
     * Returns whether [dest] overlaps [source] on the axis perpendicular to [direction].
     */
    fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
        return when (direction) {
            // Edges that only touch count as overlap: source top 0 and bottom 50 against dest top
            // 50 and bottom 80 gives true, since 50 <= 50.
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
        // Types are compared by identity, so a type counts as a match only when it is the same
        // object as expectedType.
        if (type != null && type !== expectedType) {
            throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
        }
        // A null type falls back to expectedType, so the result is null only when both are null.
        return type ?: expectedType
    }

    fun handleCoroutineException(th: Throwable, context: CoroutineContext) {
        // The cancellation exception comes from java.util.concurrent, which kotlinx.coroutines
        // also uses as its own cancellation type, so ordinary coroutine cancellation stops here.
        if (th is CancellationException) return // Ignore cancellation exceptions.

        try {
            MainThreadHandler.handleError(th)
        } catch (e: Throwable) {
            // Attaches the handler's own failure to the original error, so the fallback gets both
            // in one throwable.
            th.addSuppressed(e)
            // The primary handler failed, so hand the error to the fallback handler.
            CoroutineFallbackHandler.handleCoroutineException(th, context)
        }
    }

    /**
     * Returns whether [dest] lies in [direction] from [source].
     */
    fun isValidCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
        return when (direction) {
            // Partial overlap is allowed: source left 100 and right 200 against dest left 50 and
            // right 150 passes, since 200 > 150 and 100 > 50.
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
        // A dest that overlaps the source along the search axis counts as distance 0: FOCUS_RIGHT
        // with source right 100 and dest left 90 gives -10, clamped to 0.
        return max(0, distance)
    }

    fun resolveLocaleString(locale: Locale): String {
        // Converts the locale with LocaleResolver, expands the result and renders the expanded
        // value as the returned string.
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

    @Throws(IOException::class)
    fun parseKeyframes(
        reader: JsonReader,
        composition: AnimationComposition,
        scale: Float,
        valueFactory: KeyframeValueParser?,
    ): ArrayList<LottieKeyframe<Any?>> {
        val keyframes = ArrayList<LottieKeyframe<Any?>>()

        // A string in place of the keyframe object is an expression; the composition gets a
        // warning and the caller an empty list.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.")
            return keyframes
        }

        // In the object, only the "k" member is read; every other member is skipped.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "k" -> if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray()
                    // An array that starts with a number is one static value, so exactly one
                    // keyframe is read from inside the opened array, with the last argument false.
                    if (reader.peek() == JsonToken.NUMBER) {
                        // For properties in which the static value is an array of numbers.
                        keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, false))
                    } else {
                        // Otherwise each element of the array is an animated keyframe, parsed with
                        // the last argument true.
                        while (reader.hasNext()) {
                            keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, true))
                        }
                    }
                    reader.endArray()
                } else {
                    // A "k" that is not an array is a single static keyframe.
                    keyframes.add(KeyframeReader.parseKeyframe<Any?>(reader, composition, scale, valueFactory, false))
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // Linking has to come after parsing, since each keyframe's end is taken from the one after
        // it.
        linkKeyframes(keyframes)

        return keyframes
    }

    fun rebaseTheme(t: Resources.Theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThemeRebaseApi29.rebase(t)
        } else {
            // The lock makes the one-time reflection lookup and the shared cached method
            // consistent across threads.
            synchronized(ThemeRebaseCompat.lock) {
                if (!ThemeRebaseCompat.rebaseChecked) {
                    try {
                        ThemeRebaseCompat.rebaseMethod = Resources.Theme::class.java.getDeclaredMethod("rebase")
                        ThemeRebaseCompat.rebaseMethod!!.setAccessible(true)
                    } catch (e: NoSuchMethodException) {
                        Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e)
                    }
                    // The flag is set even when the lookup failed, so a missing method is looked
                    // up only once.
                    ThemeRebaseCompat.rebaseChecked = true
                }
                val rebase = ThemeRebaseCompat.rebaseMethod
                if (rebase != null) {
                    try {
                        rebase.invoke(t)
                    } catch (e: IllegalAccessException) {
                        Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
                        // Clearing the cached method after a failed call makes later calls skip
                        // reflection, since rebaseChecked stays true.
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
            // A spec without both a host and a port is dropped without recording anything; any
            // exception from parsing or recording is swallowed below.
            if (host == null || port == null) return
            SpecRegistry.record(parsed.key, parsed.toString())
        } catch (_: Exception) {
        }
    }

    fun linkKeyframes(keyframes: ArrayList<LottieKeyframe<Any?>>) {
        val size = keyframes.size
        // With keyframes at frames 0, 10 and 20, the first gets end frame 10 and the second 20;
        // the last keyframe is not visited by this loop.
        for (i in 0..<size - 1) {
            val current = keyframes.get(i)
            val next = keyframes.get(i + 1)
            current.endFrame = next.startFrame
            // A missing end value is taken from the next keyframe's start value, and a
            // PathKeyframe2 rebuilds its path once it has both ends.
            if (current.endValue == null) {
                val nextStart = next.startValue
                if (nextStart != null) {
                    current.endValue = nextStart
                    if (current is PathKeyframe2) current.createPath()
                }
            }
        }

        val lastFrame = keyframes.get(size - 1)
        // An incomplete last keyframe is dropped only when others remain, so a list with a single
        // keyframe keeps it even when a value is missing.
        if ((lastFrame.startValue == null ||
            lastFrame.endValue == null) && keyframes.size > 1
        ) {
            keyframes.remove(lastFrame)
        }
    }
}
