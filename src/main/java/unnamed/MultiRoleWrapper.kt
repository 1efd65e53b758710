/*
 * Serves several unrelated callback and helper roles, selected by kind and by what the constructor
 * stores in primary and secondary. Each method casts those fields to the types its role needs, so
 * calling it on an instance built for another role fails at the cast. fillPath parses a command
 * string into an Android Path, caches it in secondary and lets the companion's applyCommand track
 * a pen position per Path. For kind 5, secondary holds an insertion-ordered map of use-case
 * entries read by the attach queries and rewritten by updateUseCase. onSuccess and onFailure
 * branch on kind 3 versus all other kinds.
 */
package unnamed

import android.content.Context
import android.graphics.Path
import android.os.Bundle

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ProcessingException
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase_Impl

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.ui.videocall.VideoCallManager
import com.caltevio.mobile.ui.videocall.VideoCallState
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.StringTokenizer
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class MultiRoleWrapper(
    val kind: Int,
    val primary: Any?,
    var secondary: Any?
) : BundleProvider, ResultCallback, PermissionResultCallback, ParametersProvider, RoomStateCallback {

    constructor(secondary: Any?, kind: Int, primary: Any?, isRoot: Boolean) : this(kind, primary, secondary)

    /**
     * Kind 5 keeps the value unchanged and starts an empty ordered map of use-case entries in
     * secondary; any other kind turns commas into spaces, e.g. 10,20 becomes 10 20, and leaves
     * secondary null so fillPath parses on first use.
     */
    constructor(value: String, kind: Int) : this(
        kind,
        if (kind == 5) value else value.replace(",", " "),
        if (kind == 5) LinkedHashMap<String, UseCaseAttachEntry>() else null
    )

    constructor(database: WorkDatabase_Impl) : this(9, database, WorkDatabaseAdapter(database, 1))

    /**
     * Kind 8 pairs the executor with a counter that starts at zero.
     */
    constructor(executor: androidx.camera.core.impl.utils.executor.b) : this(8, executor, AtomicInteger(0))

    /**
     * Kind 10 keeps a fresh PopupInfo in primary and the context in secondary for asConfirm;
     * isDarkTheme is true only with a non-null context whose uiMode bits under mask 0x30 equal 32.
     */
    constructor(context: Context?) : this(10, PopupInfo(), context) {
        (primary as PopupInfo).isDarkTheme =
            context != null && (context.resources.configuration.uiMode and 0x30) == 32
    }

    /**
     * Requires primary to be a VideoCallOneSlaveRoomFragment.
     */
    override fun onExitRoom() {
        LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged onExitRoom")
        val vidoeCallOneSlaveRoomFragment: VideoCallOneSlaveRoomFragment =
            primary as VideoCallOneSlaveRoomFragment
        vidoeCallOneSlaveRoomFragment.exitRoom(
            16,
            true,
        )
    }

    /**
     * Dismisses the fee dialog before passing i and the uid of the RoomInfo in secondary to
     * payRoomFee.
     */
    override fun onRecharged(i: Int) {
        val videoCallOneSlaveRoomFragment: VideoCallOneSlaveRoomFragment =
            primary as VideoCallOneSlaveRoomFragment
        videoCallOneSlaveRoomFragment.getFeeRoomDialog().dismiss()

        videoCallOneSlaveRoomFragment.getMvpPresenter()
            .payRoomFee(i, (secondary as RoomInfo).uid)
    }

    /**
     * Builds the bundle from primary's params and the ParamSpec in secondary; getParameters takes
     * the same inputs but maps them with ParameterBundleMapper.
     */
    override fun getBundle(): Bundle {
        val paramSource = primary as ParamSource
        return BundleMapper.toBundle(paramSource.params(), secondary as ParamSpec)
    }

    override fun getParameters(): Bundle {
        val paramSource = primary as ParamSource
        return ParameterBundleMapper.toBundle(paramSource.params(), secondary as ParamSpec)
    }

    /**
     * Shows the same permission toast whatever the denied list or the never flag.
     */
    override fun onDenied(list: ArrayList<String>?, never: Boolean) {
        ToastUtils.show(
            0, ResHelper.getString(
                R.string.grand_camera_audio_permission
            )
        )
    }

    /**
     * Builds but does not show the dialog; secondary must be a Context, and every dialog from this
     * instance shares the PopupInfo in primary, including its isDarkTheme flag.
     */
    fun asConfirm(
        title: String?,
        content: String?,
        cancelText: String?,
        confirmText: String?,
        confirmListener: ConfirmListener?,
        cancelListener: CancelListener?,
        hideCancel: Boolean
    ): ConfirmDialogView {
        val confirmDialogView = ConfirmDialogView((secondary as Context))
        confirmDialogView.title = title
        confirmDialogView.content = content
        confirmDialogView.cancelText = cancelText
        confirmDialogView.confirmText = confirmText
        confirmDialogView.cancelListener = cancelListener
        confirmDialogView.confirmListener = confirmListener
        confirmDialogView.hideCancel = hideCancel
        confirmDialogView.popupInfo = primary as PopupInfo
        return confirmDialogView
    }

    // Builds the path from the command string once and reuses the cached result afterwards.
    fun fillPath(path: Path) {
        if (secondary != null) {
            path.set(secondary as Path)
        } else {
            val path2 = Path()
            // With delimiters returned, each command letter comes back as its own token and the
            // numbers between letters as one token, e.g. M10 20L30 40Z yields M, 10 20, L, 30 40
            // and Z.
            val stringTokenizer =
                StringTokenizer(primary as String, "MLHVCSQRAZmlhvcsqraz", true)
            var str = ""
            while (stringTokenizer.hasMoreTokens()) {
                val nextToken = stringTokenizer.nextToken()
                if (!nextToken.isEmpty()) {
                    if (SvgPathCommands.COMMANDS.contains(nextToken)) {
                        // A letter other than Z or z is only remembered, because its numbers
                        // arrive in the next token; Z and z take no numbers, so they are applied
                        // at once with an empty tokenizer.
                        if (!(nextToken == "Z" || nextToken == "z")) {
                            str = nextToken
                        } else {
                            str = nextToken
                            applyCommand(
                                path2,
                                nextToken,
                                StringTokenizer("", "")
                            )
                        }
                    } else {
                        // A number run is applied with the last remembered command; before any
                        // letter that command is empty, which draws nothing and leaves the pen
                        // unchanged.
                        applyCommand(
                            path2,
                            str,
                            StringTokenizer(nextToken, " ")
                        )
                    }
                }
            }
            // Caches the parsed path before copying it, so later calls take the path.set branch
            // and skip parsing.
            secondary = path2
            path.set(path2)
        }
    }

    /**
     * Walks the kind 5 map in insertion order, adds the session settings of attached entries to a
     * new builder and logs their keys with the string in primary.
     */
    fun getAttachedBuilder(): SessionSettingsBuilder {
        val sessionSettingsBuilder = SessionSettingsBuilder()
        val arrayList: ArrayList<String> = ArrayList()
        val linkedHashMap = secondary as LinkedHashMap<String, UseCaseAttachEntry>
        for ((key, entry) in linkedHashMap) {
            if (entry.attached) {
                sessionSettingsBuilder.add(entry.sessionSettings)
                arrayList.add(key)
            }
        }
        CameraLog.debug(
            "UseCaseAttachState",
            "All use case: " + arrayList + " for camera: " + (primary as String)
        )
        return sessionSettingsBuilder
    }

    /**
     * Requires primary to be a VideoCallManager and secondary a UserInfo; without the grant it
     * only shows the toast, and with the grant a null UserInfo fails checkNotNull.
     */
    override fun onGranted(list: ArrayList<String>?, isGranted: Boolean) {
        val userInfo = secondary as UserInfo?
        if (!isGranted) {
            ToastUtils.show(
                0, ResHelper.getString(
                    R.string.grand_camera_audio_permission
                )
            )
            return
        }
        val manager = primary as VideoCallManager
        checkNotNull(userInfo)
        val currentActivity: FragmentActivity? = VideoCallManager.getTopActivity()
        // With no top activity nothing is shown and the manager's state is left unchanged.
        if (currentActivity != null) {
            manager.callView().show(
                currentActivity,
                userInfo,
                CallbackDispatcher(18, manager, userInfo)
            )
            // The call is marked started and recorded only after the call view is shown, then the
            // state moves to Calling and the view is un-minimized.
            manager.callStarted = true
            CallStatistics.onCallStart(userInfo.videoCallSource, userInfo.uid)
            val viewModel: VideoCallViewModel = manager.viewModel
            viewModel.reportCallStart(userInfo.videoCallSource, userInfo.trackPath, userInfo.uid)
            manager.state = VideoCallState.Calling
            manager.callView().setMinimized(false)
        }
    }

    /**
     * Returns a read-only copy of the session settings of attached entries in insertion order;
     * later map changes do not affect it.
     */
    fun getAttachedSessionSettings(): Collection<SessionSettings?> {
        val arrayList: ArrayList<SessionSettings?> = ArrayList()
        val linkedHashMap = secondary as LinkedHashMap<String, UseCaseAttachEntry>
        for (entry in linkedHashMap.values) {
            if (entry.attached) {
                arrayList.add(entry.sessionSettings)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    /**
     * Like getAttachedSessionSettings, but collects useCaseSettings.
     */
    fun getAttachedUseCaseSettings(): Collection<UseCaseSettings?> {
        val arrayList: ArrayList<UseCaseSettings?> = ArrayList()
        val linkedHashMap = secondary as LinkedHashMap<String, UseCaseAttachEntry>
        for (entry in linkedHashMap.values) {
            if (entry.attached) {
                arrayList.add(entry.useCaseSettings)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    /**
     * A key not in the map gives false; otherwise the stored entry's attached flag decides.
     */
    fun isAttached(string: String?): Boolean {
        val linkedHashMap = secondary as LinkedHashMap<String, UseCaseAttachEntry>
        return if (!linkedHashMap.containsKey(string)) {
            false
        } else {
            (linkedHashMap[string]!!.attached)
        }
    }

    /**
     * Ignores keys not already in the map, so it never adds a use case; a known key gets a new
     * entry that keeps the old attached and active flags.
     */
    fun updateUseCase(
        string: String?,
        sessionSettings: SessionSettings?,
        useCaseSettings: UseCaseSettings?,
        streamSettings: StreamSettings?,
        list: List<*>?
    ) {
        val linkedHashMap = secondary as LinkedHashMap<String?, UseCaseAttachEntry>
        if (!linkedHashMap.containsKey(string)) {
            return
        }
        val entry = UseCaseAttachEntry(sessionSettings, useCaseSettings, streamSettings, list)
        entry.attached = linkedHashMap[string]!!.attached
        entry.active = linkedHashMap[string]!!.active
        linkedHashMap[string] = entry
    }

    /**
     * Kind 3 expects an OutputConfig in primary; every other kind expects a CaptureRequestGroup in
     * primary and a CaptureRequestProcessor in secondary.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            3 -> {
                val outputConfig: OutputConfig = primary as OutputConfig
                val target: Int = outputConfig.target
                // A CancellationException for target 2 is only logged at debug level; any other
                // failure is logged as a warning with the target described by TargetNames.
                if ((target == 2 && (t is CancellationException))) {
                    CameraLog.debug(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    CameraLog.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " +
                                TargetNames.describe(
                                    target
                                ), t
                    )
                }
                return
            }

            else -> {
                val processor = secondary as CaptureRequestProcessor
                val group = primary as CaptureRequestGroup
                // An aborted group reports nothing and does not issue the next request.
                if (!(group.status as RequestStatus).aborted) {
                    // Notify the callback of the error
                    val captureId: Int =
                        ((group.requests as ArrayList<*>)[0] as CaptureStage).captureId()
                    val callbackHolder = processor.callbackHolder
                    // An ImageCaptureException is passed through; any other throwable is wrapped
                    // in one with code 2 and a fixed message.
                    val error: CaptureError = if ((t is ImageCaptureException)) {
                        CaptureError(
                            captureId,
                            t,
                        )
                    } else {
                        CaptureError(
                            captureId,
                            ImageCaptureException(
                                2,
                                "Failed to submit capture request",
                                t
                            ),
                        )
                    }
                    ThreadChecks.checkMainThread()
                    (callbackHolder.callbacks as CaptureCallbacks).errorConsumer.accept(error)

                    // Issues the next request after reporting, so the queue moves past the failed
                    // group.
                    processor.requestIssuer.issueNextRequest()
                }
                return
            }
        }
    }

    /**
     * Kind 3 hands the SurfaceOutputData to the processor held by the ProcessorBinding in
     * secondary and logs a ProcessingException instead of rethrowing it; other kinds only issue
     * the next request.
     */
    override fun onSuccess(any: Any?) {
        when (kind) {
            3 -> {
                val surfaceOutput: SurfaceOutputData = any as SurfaceOutputData
                try {
                    ((secondary as ProcessorBinding)
                        .processor as SurfaceProcessorAdapter).onOutputSurface(surfaceOutput)
                } catch (e: ProcessingException) {
                    CameraLog.error(
                        "SurfaceProcessorNode",
                        "Failed to send SurfaceOutput to SurfaceProcessor.", e
                    )
                }
                return
            }
            else -> {
                (secondary as CaptureRequestProcessor).requestIssuer.issueNextRequest()
                return
            }
        }
    }

    companion object {
        // The current pen position and the start of the current subpath, kept for each path.
        private val penPositions: MutableMap<Path, Array<PathPoint>> =
            Collections.synchronizedMap(WeakHashMap<Path, Array<PathPoint>>())

        // Reads up to six numbers from the tokenizer and applies a single path command with them.
        @JvmStatic
        fun applyCommand(path: Path, str: String?, tokenizer: StringTokenizer) {
            // i counts the numbers read; a command given fewer numbers uses 0 for the rest, e.g. L
            // 5 draws to (5, 0).
            var i = 0
            var arg0 = 0f
            var arg1 = 0f
            var arg2 = 0f
            var arg3 = 0f
            var arg4 = 0f
            var arg5 = 0f
            // A token that is not a float throws in toFloat and ends reading, keeping the numbers
            // parsed before it; numbers after the sixth are read but ignored.
            try {
                while (tokenizer.hasMoreTokens()) {
                    val nextToken = tokenizer.nextToken()
                    if (!(nextToken == null || nextToken.isEmpty())) {
                        if (i == 0) {
                            arg0 = nextToken.toFloat()
                        }
                        if (i == 1) {
                            arg1 = nextToken.toFloat()
                        }
                        if (i == 2) {
                            arg2 = nextToken.toFloat()
                        }
                        if (i == 3) {
                            arg3 = nextToken.toFloat()
                        }
                        if (i == 4) {
                            arg4 = nextToken.toFloat()
                        }
                        if (i == 5) {
                            arg5 = nextToken.toFloat()
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
            }
            // startPoint starts at the pen position kept for this path, so H keeps the current y
            // and V keeps the current x.
            val pen = penPositions[path] ?: arrayOf(PathPoint(0f, 0f), PathPoint(0f, 0f))
            var startPoint = pen[0]
            // Only the branch matching str draws; uppercase letters use absolute coordinates and
            // lowercase ones are relative through the r-methods of Path.
            if (str == "M") {
                path.moveTo(arg0, arg1)
                startPoint = PathPoint(arg0, arg1)
            } else if (str == "m") {
                path.rMoveTo(arg0, arg1)
                startPoint = PathPoint(0f + arg0, 0f + arg1)
            }
            if (str == "L") {
                path.lineTo(arg0, arg1)
            } else if (str == "l") {
                path.rLineTo(arg0, arg1)
            }
            if (str == "C") {
                path.cubicTo(arg0, arg1, arg2, arg3, arg4, arg5)
            } else if (str == "c") {
                path.rCubicTo(arg0, arg1, arg2, arg3, arg4, arg5)
            }
            if (str == "Q") {
                path.quadTo(arg0, arg1, arg2, arg3)
            } else if (str == "q") {
                path.rQuadTo(arg0, arg1, arg2, arg3)
            }
            if (str == "H") {
                // H and V take a single number; the other coordinate comes from startPoint, which
                // for these commands is the tracked pen position.
                path.lineTo(arg0, startPoint.y)
            } else if (str == "h") {
                path.rLineTo(arg0, 0f)
            }
            if (str == "V") {
                path.lineTo(startPoint.x, arg0)
            } else if (str == "v") {
                path.rLineTo(0f, arg0)
            }
            if (str == "Z") {
                path.close()
            } else if (str == "z") {
                path.close()
            }
            // The tracked pen moves to the command's end point, e.g. with the pen at (10, 20), l 5
            // -3 gives (15, 17) and h 5 gives (15, 20); M and m also start a new subpath, Z and z
            // return to its start, and any other command keeps the pen.
            val cur = pen[0]
            var subStart = pen[1]
            val end = when (str) {
                "M" -> PathPoint(arg0, arg1).also { subStart = it }
                "m" -> PathPoint(cur.x + arg0, cur.y + arg1).also { subStart = it }
                "L" -> PathPoint(arg0, arg1)
                "l" -> PathPoint(cur.x + arg0, cur.y + arg1)
                "C" -> PathPoint(arg4, arg5)
                "c" -> PathPoint(cur.x + arg4, cur.y + arg5)
                "Q" -> PathPoint(arg2, arg3)
                "q" -> PathPoint(cur.x + arg2, cur.y + arg3)
                "H" -> PathPoint(arg0, cur.y)
                "h" -> PathPoint(cur.x + arg0, cur.y)
                "V" -> PathPoint(cur.x, arg0)
                "v" -> PathPoint(cur.x, cur.y + arg0)
                "Z", "z" -> subStart
                else -> cur
            }
            penPositions[path] = arrayOf(end, subStart)
        }
    }
}
