/*
 * Gathers standalone helpers that share no state except a cached main-thread handler: a GIF header
 * check, stream wrappers for character sequences, a column-name lookup, a locale-list merge, login
 * fragment builders, camera and edge-effect version checks, colour state lists, and small file and
 * number helpers. The largest path is the SVG path-data parser. parseSvgPathData cuts the string
 * into one PathCommand per command letter with its parsed floats. applyToPath then replays those
 * commands onto an android.graphics.Path, carrying the current point, last control point and
 * subpath start from one command to the next. mainExecutor builds the main-looper Handler on first
 * use and keeps it in mainHandler for later calls.
 */
package unnamed

// Library parts of the CursorUtil grab-bag (String.chars/codePoints, Room's column lookup, LocaleListCompat's merge,
// Account Kit's login fragments, CameraX's backward-compatible check, PathParser, colour state lists, EdgeEffectCompat,
// a main-thread handler, file and number helpers) and validateGifFile (nothing calls it; it needs a reporter the tree
// lacks), moved here unchanged; this file stays out of the build.

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Path
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.EdgeEffect
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.InitializationException
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.accountkit.ui.LoginFlowState
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity
import com.caltevio.mobile.ui.rank.fragment.RankingChatItemFragment
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.stream.IntStream
import org.json.JSONObject

/**
 * Runs four checks in order and stops at the first that fails, reporting it through
 * reportInvalidArgument with a message for that case. The file must exist, be a regular file, be
 * non-empty, and start with a six-byte GIF signature. When every check passes, nothing is reported
 * and the function just returns.
 */
fun validateGifFile(file: File) {
            when {
                !file.exists() -> {
                    reportInvalidArgument("源文件不存在")
                    return
                }
                !file.isFile -> {
                    reportInvalidArgument("源文件不是文件")
                    return
                }
                file.length() <= 0L -> {
                    reportInvalidArgument("源文件为空")
                    return
                }
                // 检查GIF标识头
                !try {
                    // use closes the stream whatever happens. Any exception while opening or
                    // reading makes the whole check false, so an unreadable file is reported the
                    // same way as one with the wrong header.
                    file.inputStream().use { stream ->
                        val header = ByteArray(6)
                        // Accepts exactly "GIF87a" or "GIF89a": byte 4 may be '7' or '9', and the
                        // other five bytes are fixed. A read that returns fewer than six bytes
                        // fails the check.
                        stream.read(header) == 6 &&
                                header[0] == 'G'.code.toByte() &&
                                header[1] == 'I'.code.toByte() &&
                                header[2] == 'F'.code.toByte() &&
                                header[3] == '8'.code.toByte() &&
                                (header[4] == '7'.code.toByte() || header[4] == '9'.code.toByte()) &&
                                header[5] == 'a'.code.toByte()
                    }
                } catch (e: Exception) { false } -> {
                    reportInvalidArgument("源文件不是有效GIF")
                    return
                }
            }
        }

        /**
         * Both give an IntStream over the sequence. They differ on characters outside the BMP:
         * chars() yields such a character as two surrogate values, while codePoints() yields it as
         * one.
         */
        fun CharSequence.charStream(): IntStream = chars()

        fun CharSequence.codePointStream(): IntStream = codePoints()

        /**
         * Tries three matches in turn and returns the first index found, or -1 if none matches.
         * First the exact column name, then the name wrapped in backquotes. Last, only on SDK 25
         * and below and for a non-empty name, a column name that ends with "." plus the column,
         * optionally inside backquotes.
         */
        fun SqliteStatementWrapper.findColumnIndex(column: String): Int = (0 until columnCount).firstOrNull { column == getColumnName(it) }
            ?: (0 until columnCount).firstOrNull { "`$column`" == getColumnName(it) }
            ?: (if (Build.VERSION.SDK_INT <= 25 && column.isNotEmpty()) {
                val count = columnCount

                (0 until count).firstOrNull {
                    val name = getColumnName(it)
                    // The length test requires a dot and at least one prefix character before the
                    // column. For column "id", the name "t.id" (length 4) matches while ".id"
                    // (length 3) does not.
                    name.length >= column.length + 2 && (
                        name.endsWith(".$column") || name[0] == '`' && name.endsWith(".$column`")
                    )
                }
            } else null)
            ?: -1

        /**
         * Returns LocaleListWrapper.EMPTY whenever the receiver is null or holds no locales, even
         * if merged has some. Otherwise the result lists the receiver's locales first, then
         * merged's, each locale only once.
         */
        infix fun LocaleListWrapper?.mergeLocaleLists(merged: LocaleListWrapper?): LocaleListWrapper {
            if (this == null || this.localeList.localeList.isEmpty())
                return LocaleListWrapper.EMPTY
            val localeList = this.localeList

            // A LinkedHashSet keeps first-seen order and drops repeats, so merging [en, fr] with
            // [fr, de] gives [en, fr, de]. Null entries are skipped below.
            val ordered = linkedSetOf<Locale>()
            // One index runs over both lists: below the receiver's size it reads the receiver, and
            // from there on it reads merged at the index minus that size. The merged!! below is
            // reached only when merged added to the loop bound, so it is non-null there.
            for (count in 0 until localeList.localeList.size() + (merged?.localeList?.localeList?.size() ?: 0)) {
                val locale =
                    if (count < localeList.localeList.size())
                        localeList.localeList[count]
                    else
                        merged!!.localeList.localeList[count - localeList.localeList.size()]
                if (locale != null)
                    ordered.add(locale)
            }
            // The ordered locales pass through LocaleListFactory.createLocaleList and are then
            // wrapped in LocaleListHolder and LocaleListWrapper.
            return LocaleListWrapper(LocaleListHolder(LocaleListFactory.createLocaleList(ordered.toTypedArray())))
        }

        /**
         * Builds the fragment with constructor argument 0. It stores the UI manager under
         * FlowKeys.loginUiManagerKey and the flow state's enum name under "loginFlowState", so the
         * state can be read back from the arguments by name.
         */
        fun createLoginFragment(loginUiManager: LoginUiManager, loginFlowState: LoginFlowState) =
            AccountKitStaticContentFragment(0)
            .apply {
                arguments.apply { putParcelable(FlowKeys.loginUiManagerKey, loginUiManager); putString("loginFlowState", loginFlowState.name) }
            }

        /**
         * Calls createLoginFragment first, so this fragment carries the same base arguments plus
         * the layout resource under "layoutResourceId".
         */
        fun createLoginFragmentWithLayout(
            loginUiManager: LoginUiManager,
            loginFlowState: LoginFlowState,
            layoutRes: Int
        ) = createLoginFragment(loginUiManager, loginFlowState)
            .apply {
                arguments.putInt("layoutResourceId", layoutRes)
            }

        fun inflateRtlLayout(layout: ConstraintLayout, layoutResId: Int, rawScreenWidth: Int) {
            // With attachToRoot true, inflate returns the parent. The layout direction is
            // therefore set on the ConstraintLayout itself, not on the inflated child.
            LayoutInflater.from(layout.context).inflate(layoutResId, layout, true)
                .run { layoutDirection = 3 }
        }

        /**
         * These are evaluated once, when the top-level properties initialise, by comparing SDK_INT
         * with API levels 30 and 33 and the Q constant.
         */
        val isAtLeastR = Build.VERSION.SDK_INT >= 30
        val isAtLeastT = Build.VERSION.SDK_INT >= 33
        val isAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun isTimeInWindow(): Boolean = (0L - System.currentTimeMillis()) in 29L..35L

        /**
         * Returns true only when the camera's REQUEST_AVAILABLE_CAPABILITIES array contains the
         * value 0. A missing array gives false through the == true comparison.
         */
        @Throws(InitializationException::class)
        fun CameraInfoProvider.isBackwardCompatibleCamera(cameraId: String): Boolean {
            // Under Robolectric there are no real camera characteristics, so every camera counts
            // as compatible.
            if (Build.FINGERPRINT == "robolectric") return true

            val capabilities = try {
                getCameraCharacteristics(cameraId).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
            } catch (e: CameraAccessExceptionCompat) {
                // A camera access failure is rethrown as InitializationException, which the
                // @Throws annotation declares for Java callers.
                throw InitializationException(e.toInitializationCause())
            }
            return capabilities?.any {
                it == 0
            } == true
        }

        /**
         * Returns the built Path, or null in two cases: a segment's numbers fail to parse, or
         * replaying the commands throws a RuntimeException. In both cases throwRuntime is called
         * first with the offending text.
         */
        fun parseSvgPathData(svgPath: String): Path? {
            val path = Path()
            // One PathCommand per command letter, in string order. Each holds the letter and the
            // floats that follow it up to the next letter.
            val commands =
                mutableListOf<PathCommand>()
            var start = 0
            var end = 1
            // start marks the current segment's command letter, and end scans forward to the next
            // letter, so substring(start, end) is one command with its arguments. For "M1 2L3 4"
            // the segments are "M1 2" and "L3 4".
            while (end < svgPath.length) {
                // Commands start at ASCII letters; 'e'/'E' belong to number exponents
                while (end < svgPath.length) {
                    val char = svgPath[end]
                    // Any ASCII letter other than e or E starts a new command. e and E stay inside
                    // the segment because numbers such as 1e-3 use them.
                    if ((char in 'A'..'Z' || char in 'a'..'z') && char != 'e' && char != 'E')
                        break
                    end++
                }
                // Trimming removes every char up to ' ' around the segment, so whitespace between
                // commands never becomes a parameter.
                val onePath = svgPath.substring(start, end).trim { it <= ' ' }
                if (onePath.isNotEmpty()) {
                    // Z and z take no numbers and skip parsing. For any other segment, the text
                    // after the letter is split into floats.
                    val pieces =
                        if (onePath[0] == 'z' || onePath[0] == 'Z') FloatArray(0) else {
                            try {
                                // Sized by the segment length, an upper bound on the number count
                                // because each number needs at least one character. The array is
                                // cut to the real count afterwards.
                                val params = FloatArray(onePath.length)
                                var count = 0
                                // end2 starts at 1 to skip the command letter. Each pass of the
                                // outer loop reads one number from end2 up to pos.
                                var end2 = 1
                                while (end2 < onePath.length) {
                                    var needsNextFloat = false
                                    var canBeNegative = false
                                    var hasExponent = false
                                    var pos = end2
                                    // Scans one number. A space or comma ends it and is skipped. A
                                    // second '.' or a qualifying '-' also ends it, but that
                                    // character is kept as the start of the next number.
                                    while (pos < onePath.length) {
                                        val char1 = onePath[pos]
                                        when (char1) {
                                            ' ' -> {
                                                needsNextFloat = true
                                            }
                                            'E', 'e' -> {
                                            }
                                            ',' -> {
                                                needsNextFloat = true
                                            }
                                            '.' -> {
                                                // hasExponent records the first decimal point of
                                                // this number. A second point closes the number, so
                                                // "0.5.5" reads as 0.5 and .5.
                                                if (!hasExponent) {
                                                    hasExponent = true
                                                } else {
                                                    canBeNegative = true
                                                    needsNextFloat = true
                                                }
                                            }
                                            '-' -> {
                                                // A minus at end2 is the number's own sign, and one
                                                // right after e or E belongs to an exponent such as
                                                // 2e-3. Any other minus splits, so "1-2" reads as 1
                                                // and -2.
                                                var i2 = pos
                                                i2--
                                                if (pos != end2 && onePath[i2] != 'E' && onePath[i2] != 'e') {
                                                    canBeNegative = true
                                                    needsNextFloat = true
                                                }
                                            }
                                        }
                                        if (needsNextFloat) {
                                            break
                                        }
                                        pos++
                                    }
                                    // Two separators in a row leave end2 equal to pos; this test
                                    // then adds no number instead of parsing an empty string.
                                    if (end2 < pos) {
                                        params[count] = onePath.substring(end2, pos).toFloat()
                                        count++
                                    }
                                    // When the break came from a minus or a second dot, end2 stays
                                    // on that character because it begins the next number. A space
                                    // or comma is stepped over.
                                    end2 = if (canBeNegative) pos else pos + 1
                                }

                                if (count < 0)
                                    throw IllegalArgumentException()
                                if (params.size < 0)
                                    throw ArrayIndexOutOfBoundsException()
                                // copyInto returns its destination, so pieces becomes an array of
                                // exactly count values: "M1 2" gives [1.0, 2.0].
                                params.copyInto(
                                    FloatArray(count),
                                    0,
                                    0,
                                    minOf(count, params.size)
                                )
                            } catch (ex: NumberFormatException) {
                                // A malformed number such as "1e" lands here. The segment text
                                // goes to throwRuntime, and the whole parse returns null.
                                throwRuntime(
                                    StringUtils.concat(
                                        "error in parsing \"",
                                        onePath,
                                        "\""
                                    ), ex
                                )
                                return null
                            }
                        }
                    commands.add(
                        PathCommand(
                            onePath[0],
                            pieces
                        )
                    )
                }
                // The next segment starts at the letter that ended this one. end moves past that
                // letter so the inner scan does not stop on it again.
                start = end
                end++
            }
            // A command letter in the final position is never handled by the loop, because end
            // then equals the length. This adds it with no parameters, so "M1 2z" still gets its
            // closing z.
            if (end - start == 1 && start < svgPath.length) {
                commands.add(
                    PathCommand(
                        svgPath[start],
                        FloatArray(0)
                    )
                )
            }
            // Replays all commands on the new Path. A RuntimeException from applyToPath returns
            // null instead of a half-built path; for example, "L1 2 3" reads past its three floats
            // on the second repetition.
            return path.apply {
                try {
                    commands.toTypedArray().applyToPath(this)
                } catch (RuntimeException: RuntimeException) {
                    throwRuntime("Error in parsing $svgPath", RuntimeException)
                    return null
                }
            }
        }

        /**
         * Six state sets are paired by index with six colours, and ColorStateList returns the
         * colour of the first set that matches. The two-state sets therefore come before the
         * one-state ones. Three colours add a constant to the receiver and three are fixed.
         */
        fun Int.toColorStateList() = ColorStateList(
                arrayOf(
                    intArrayOf(-16842910, 16842912),
                    intArrayOf(-16842910),
                    intArrayOf(16842912, 16842919),
                    intArrayOf(-16842912, 16842919),
                    intArrayOf(16842912),
                    intArrayOf(-16842912)
                ), intArrayOf(
                    this + 520093696,
                    268435456,
                    this + 805306368,
                    536870912,
                    this + 805306368,
                    536870912
                )
            )

        /**
         * Uses the same first-match rule. The colour array is filled by index after creation, so
         * entry i pairs with the i-th state set. Four colours derive from the receiver (three by
         * adding a constant, one by OR-ing one in), and two are fixed.
         */
        fun Int.intColorStateList() = ColorStateList(
                arrayOf(
                    intArrayOf(-16842910, 16842912),
                    intArrayOf(-16842910),
                    intArrayOf(16842919, -16842912),
                    intArrayOf(16842919, 16842912),
                    intArrayOf(16842912),
                    intArrayOf(-16842912)
                ), IntArray(6)
                    .apply {
                        this[0] = this@intColorStateList + 1442840576
                        this[1] = -4539718
                        this[2] = this@intColorStateList + 1728053248
                        this[3] = this@intColorStateList + 1728053248
                        this[4] = this@intColorStateList or -16777216
                        this[5] = -1118482
                    }
            )

        /**
         * Reads the stretch distance through EdgeEffectApi31 on SDK 31 and above. Older versions
         * report 0f.
         */
        val EdgeEffect.compatDistance
            inline get() = if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(this) else 0f

        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        @JvmField
        var flag: Boolean = false

        /**
         * The getter is synchronized, so two threads calling it together cannot both build a
         * handler. The first call creates one with createHandler on the main looper, and later
         * calls return the cached one.
         */
        @get:Synchronized
        val mainExecutor: Handler
            get() {
                return mainHandler ?: createHandler(Looper.getMainLooper()).also { mainHandler = it }
            }

        /**
         * Draws the commands onto path in order, keeping six floats of state between commands. A
         * command's parameter array may hold several repetitions, and the inner loop consumes
         * parameterSize floats per repetition, so "L1 2 3 4" draws two lines.
         */
        @Suppress("LongMethod", "NestedBlockDepth")
        fun Array<PathCommand>.applyToPath(
            path: Path
        ) {
            // Indices 0-1 hold the current point and 2-3 the last control point, which S/s and T/t
            // reflect. Indices 4-5 hold the start of the current subpath, where Z returns. All
            // start at 0.
            val currentPoint = FloatArray(6)
            // Starting at 'm' means the first S or T has no earlier curve to reflect, so it uses
            // the current point as its first control point.
            var previousCommand = 'm'
            forEach {
                val cmd = it.type
                val params = it.params

                currentPoint.apply {
                    var currentX = this[0]
                    var currentY = this[1]
                    var lastContrlX = this[2]
                    var lastControlY = this[3]
                    var lastSubPathX = this[4]
                    var lastSubPathY = this[5]

                    // Floats consumed per repetition: arcs take 7, cubics 6, H/V 1, and quadratics
                    // and smooth cubics 4. Everything else, such as moves, lines and smooth
                    // quadratics, takes 2.
                    val parameterSize = when (cmd) {
                        'A', 'a' -> 7
                        'C', 'c' -> 6
                        'H', 'V', 'h', 'v' -> 1
                        'Q', 'S', 'q', 's' -> 4
                        'Z', 'z' -> {
                            // This branch does all of Z's work while choosing the size. It closes
                            // the contour, moves back to the subpath start, and makes that point
                            // both the current point and the last control. A Z from
                            // parseSvgPathData carries no floats, so the loop below runs zero
                            // times.
                            path.close()
                            // Closing returns to the start of the current subpath
                            path.moveTo(lastSubPathX, lastSubPathY)
                            currentX = lastSubPathX
                            lastContrlX = currentX
                            currentY = lastSubPathY
                            lastControlY = currentY
                            2
                        }
                        else -> 2
                    }
                    var paramOffset = 0
                    var preControlY = 0f
                    var preControlX = 0f

                    while (paramOffset < params.size) {
                        var newCurrentX: Float
                        var newCurrentY: Float

                        when (cmd) {
                            'A' -> {
                                // The end point sits at offsets 5 and 6, and the first three
                                // floats go to drawArc as given. Offsets 3 and 4 become booleans
                                // that are true when non-zero.
                                val offset4 = paramOffset + 5
                                val offset5 = paramOffset + 6
                                PathCommand.drawArc(
                                    path,
                                    currentX,
                                    currentY,
                                    params[offset4],
                                    params[offset5],
                                    params[paramOffset],
                                    params[paramOffset + 1],
                                    params[paramOffset + 2],
                                    params[paramOffset + 3] != 0f,
                                    params[paramOffset + 4] != 0f
                                )
                                lastContrlX = params[offset4]
                                lastControlY = params[offset5]
                                newCurrentX = lastContrlX
                                newCurrentY = lastControlY
                            }
                            'a' -> {
                                // The relative arc adds the end offset to the current point before
                                // drawing, so drawArc always receives absolute start and end
                                // coordinates.
                                newCurrentX = currentX + params[paramOffset + 5]
                                newCurrentY = currentY + params[paramOffset + 6]
                                PathCommand.drawArc(
                                    path,
                                    currentX,
                                    currentY,
                                    newCurrentX,
                                    newCurrentY,
                                    params[paramOffset],
                                    params[paramOffset + 1],
                                    params[paramOffset + 2],
                                    params[paramOffset + 3] != 0f,
                                    params[paramOffset + 4] != 0f
                                )
                                lastContrlX = newCurrentX
                                lastControlY = newCurrentY
                            }
                            'C' -> {
                                path.cubicTo(
                                    params[paramOffset],
                                    params[paramOffset + 1],
                                    params[paramOffset + 2],
                                    params[paramOffset + 3],
                                    params[paramOffset + 4],
                                    params[paramOffset + 5]
                                )
                                newCurrentX = params[paramOffset + 4]
                                newCurrentY = params[paramOffset + 5]
                                lastContrlX = params[paramOffset + 2]
                                lastControlY = params[paramOffset + 3]
                            }
                            'c' -> {
                                path.rCubicTo(
                                    params[paramOffset],
                                    params[paramOffset + 1],
                                    params[paramOffset + 2],
                                    params[paramOffset + 3],
                                    params[paramOffset + 4],
                                    params[paramOffset + 5]
                                )
                                // Relative commands store absolute positions. With current point
                                // (10,10) and c-params (1,2,3,4,5,6), the last control becomes
                                // (13,14) and the new current point (15,16).
                                lastContrlX = currentX + params[paramOffset + 2]
                                lastControlY = currentY + params[paramOffset + 3]
                                currentX = currentX + params[paramOffset + 4]
                                currentY = currentY + params[paramOffset + 5]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'H' -> {
                                newCurrentY = currentY
                                path.lineTo(params[paramOffset], newCurrentY)
                                newCurrentX = params[paramOffset]
                            }
                            'h' -> {
                                path.rLineTo(params[paramOffset], 0f)
                                currentX = currentX + params[paramOffset]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'L' -> {
                                path.lineTo(params[paramOffset], params[paramOffset + 1])
                                newCurrentX = params[paramOffset]
                                newCurrentY = params[paramOffset + 1]
                            }
                            'l' -> {
                                path.rLineTo(params[paramOffset], params[paramOffset + 1])
                                currentX = currentX + params[paramOffset]
                                currentY = currentY + params[paramOffset + 1]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'M' -> {
                                // Only the first pair of an M is a move and sets the subpath
                                // start. Later pairs in the same M draw straight lines, so "M0 0 5
                                // 5" moves to (0,0), then draws a line to (5,5).
                                newCurrentX = params[paramOffset]
                                newCurrentY = params[paramOffset + 1]

                                if (paramOffset > 0)
                                    path.lineTo(newCurrentX, newCurrentY)
                                else
                                    path.moveTo(newCurrentX, newCurrentY).also { lastSubPathX = newCurrentX;lastSubPathY = newCurrentY }
                            }
                            'm' -> {
                                currentX = currentX + params[paramOffset];
                                currentY = currentY + params[paramOffset + 1]
                                newCurrentX = currentX
                                newCurrentY = currentY

                                // The relative form follows the same rule. The first pair moves by
                                // the offset and records the resulting absolute point as the
                                // subpath start; later pairs draw relative lines.
                                if (paramOffset > 0) {
                                    path.rLineTo(params[paramOffset], params[paramOffset + 1]);
                                } else {
                                    path.rMoveTo(params[paramOffset], params[paramOffset + 1]);
                                    lastSubPathX = currentX
                                    lastSubPathY = currentY
                                    newCurrentX = currentX
                                    newCurrentY = currentY
                                }
                            }
                            'Q' -> {
                                path.quadTo(params[paramOffset], params[paramOffset + 1], params[paramOffset + 2], params[paramOffset + 3])
                                lastContrlX = params[paramOffset]
                                lastControlY = params[paramOffset + 1]
                                newCurrentX = params[paramOffset + 2]
                                newCurrentY = params[paramOffset + 3]
                            }
                            'q' -> {
                                path.rQuadTo(params[paramOffset], params[paramOffset + 1], params[paramOffset + 2], params[paramOffset + 3])
                                lastContrlX = currentX + params[paramOffset]
                                lastControlY = currentY + params[paramOffset + 1]
                                currentX = currentX + params[paramOffset + 2]
                                currentY = currentY + params[paramOffset + 3]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'S' -> {
                                // Reflects the previous cubic's second control point through the
                                // current point: with current (10,10) and last control (8,6), the
                                // first control is (12,14). After anything but a cubic, the
                                // current point itself is used.
                                preControlX = currentX
                                preControlY = currentY

                                if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                    preControlX = currentX * 2f - lastContrlX
                                    preControlY = currentY * 2f - lastControlY
                                }

                                path.cubicTo(preControlX, preControlY, params[paramOffset], params[paramOffset + 1], params[paramOffset + 2], params[paramOffset + 3])
                                lastContrlX = params[paramOffset]
                                lastControlY = params[paramOffset + 1]
                                newCurrentX = params[paramOffset + 2]
                                newCurrentY = params[paramOffset + 3]
                            }
                            's' -> {
                                // The relative curve needs its first control as an offset from the
                                // current point. Current minus last control gives (2,4) for the
                                // same numbers, and 0,0 stands for the current point itself.
                                preControlX = 0f
                                preControlY = 0f

                                if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                    preControlX = currentX - lastContrlX
                                    preControlY = currentY - lastControlY
                                }

                                path.rCubicTo(
                                    preControlX,
                                    preControlY,
                                    params[paramOffset],
                                    params[paramOffset + 1],
                                    params[paramOffset + 2],
                                    params[paramOffset + 3]
                                )
                                lastContrlX = currentX + params[paramOffset]
                                lastControlY = currentY + params[paramOffset + 1]
                                currentX = currentX + params[paramOffset + 2]
                                currentY = currentY + params[paramOffset + 3]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'T' -> {
                                // After a quadratic, the reflected control is computed into
                                // currentX/currentY before drawing; otherwise the current point
                                // serves as the control. That control becomes the last control,
                                // and the end point replaces the current point at the bottom of
                                // the loop.
                                if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                    currentX = currentX * 2f - lastContrlX
                                    currentY = currentY * 2f - lastControlY
                                }
                                path.quadTo(currentX, currentY, params[paramOffset], params[paramOffset + 1])
                                newCurrentX = params[paramOffset]
                                newCurrentY = params[paramOffset + 1]
                                lastContrlX = currentX
                                lastControlY = currentY
                            }
                            't' -> {
                                preControlX = 0f
                                preControlY = 0f

                                if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                    preControlX = currentX - lastContrlX
                                    preControlY = currentY - lastControlY
                                }
                                path.rQuadTo(preControlX, preControlY, params[paramOffset], params[paramOffset + 1])
                                // Stores the control as an absolute position so that a following T
                                // or t can reflect it again.
                                lastContrlX = currentX + preControlX
                                lastControlY = currentY + preControlY
                                currentX = currentX + params[paramOffset]
                                currentY = currentY + params[paramOffset + 1]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            'V' -> {
                                newCurrentX = currentX
                                path.lineTo(newCurrentX, params[paramOffset])
                                newCurrentY = params[paramOffset]
                            }
                            'v' -> {
                                path.rLineTo(0f, params[paramOffset])
                                currentY = currentY + params[paramOffset]
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                            else -> {
                                // Any other letter draws nothing and leaves the point unchanged,
                                // but its parameters are still stepped through in pairs.
                                newCurrentX = currentX
                                newCurrentY = currentY
                            }
                        }
                        // Each repetition updates the point and previousCommand before the next
                        // one. A second repetition of S therefore reflects against the first
                        // repetition's control.
                        paramOffset += parameterSize
                        currentX = newCurrentX
                        currentY = newCurrentY
                        previousCommand = cmd
                    }
                    // Writes the locals back into the shared array; without this, the next command
                    // would start from stale values.
                    this[0] = currentX
                    this[1] = currentY
                    this[2] = lastContrlX
                    this[3] = lastControlY
                    this[4] = lastSubPathX
                    this[5] = lastSubPathY
                    // Setting previousCommand here also covers commands with no floats, such as a
                    // parsed Z. As a result, an S right after Z does not reflect.
                    previousCommand = it.type
                }
            }
        }

        /**
         * Pulls the edge effect by the given delta at the given displacement.
         */
        inline fun EdgeEffect.pullEdgeEffect(
            deltaX: Float,
            displacement: Float
        ) = EdgeEffectCompat.pull(this, deltaX, displacement)

        /**
         * Pulls the edge effect and returns the consumed pull distance.
         */
        fun EdgeEffect.pullEdgeEffectWithRemainder(deltaX: Float, displacement: Float) =
            if (Build.VERSION.SDK_INT < 31)
                /**
                 * Before SDK 31 the whole delta is applied and returned as consumed. From 31 on,
                 * the result comes from EdgeEffectApi31.onPullDistance.
                 */
                deltaX.also { pullEdgeEffect(it, displacement) }
            else EdgeEffectApi31.onPullDistance(this, deltaX, displacement)

        /**
         * Leaves an existing, empty file at this path. It deletes the old file, creates a new one,
         * and sets its length to 0 through a RandomAccessFile that use closes.
         */
        inline fun File.recreateEmptyFile() {
            delete()
            if (createNewFile()) {
                RandomAccessFile(this, "rw").use { it.setLength(0) }
                return
            }
            // Reached when createNewFile returns false, for example when delete left the old file
            // in place.
            throwIllegalStateMessage("File create failed!")
        }

        /**
         * Appends num to target, with a leading zero below 10: 7 gives "07" and 12 gives "12".
         */
        fun StringBuilder.appendPaddedInt(target: StringBuilder, num: Int) {
            if (num < 10) target.append('0')
            target.append(num)
        }


        /**
         * Entry i is 10 to the power i, for i from 0 to 9. 10^9 is the largest power of ten an Int
         * can hold.
         */
        @JvmField
        val powersOfTen = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

// showDialogPopup: nothing calls it, and its PopupDialog2 is not in the tree (moved from CursorUtil.kt unchanged).
        fun showDialogPopup(context: Context, start: Long, end: Long, imageUrl: String, callback: (Any?) -> Unit) {
            // Creates the dialog with the time range, image URL and callback, sets its PopupInfo,
            // then shows it at once.
            PopupDialog2(context, start, end, imageUrl, callback).apply {
                popupInfo = PopupInfo().apply {
                    // Follows the night-mode bits of the context's configuration as it stands when
                    // the popup is built.
                    isDarkTheme =
                        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    destroyOnDismiss = true
                    dismissOnBack = true
                    // Copied from dismissOnBack, which was set to true just above, so outside
                    // touches also dismiss.
                    dismissOnTouchOutside = dismissOnBack
                    autoOpenSoftInput = false
                }
            }.show()
        }
