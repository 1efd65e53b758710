/*
 * Holds two sets of state in the same fields, and the constructor used decides which methods can
 * run. The snapshot constructors fill pendingSet, options, tasks and relayToken with a set,
 * mutable options, a list and a tag map, which toConfig, addTask and applyOptions cast back. The
 * camera constructor puts a camera controller, quirk source, scheduler and focus scheduler in
 * those fields instead, for createPipeline. The two static checks use no fields: they read a
 * capture result to decide whether 3A has converged and whether flash is needed.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.camera.core.impl.CameraCaptureMetaData;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomMSModeRelayInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.text.StringsKt;

/**
 * What ImForwardState held besides the room's media-relay manager: CameraX's
 * capture pipeline (3A convergence checks, flash and quality tasks) and a camera config snapshot
 * that only camera copies call. Kept here unchanged, out of the build.
 */
final class ImForwardStateLibraryParts {
    /**
     * Builds a new snapshot from fresh copies of the pending set, options, task list and tag map,
     * so later changes to this builder don't reach the returned snapshot.
     */
    public RelayStreamSnapshot toConfig() {
        Object sharedOption = RelayStreamSnapshot.SHARED_OPTION;
        ArrayList list = new ArrayList<>((HashSet) this.pendingSet);
        MutableConfig config = MutableConfig.copyOf((MutableOptions) this.options);
        int retryCount = this.retryCount;
        boolean relayStarted = this.relayStarted;
        ArrayList taskList = new ArrayList<>((ArrayList) this.tasks);
        boolean retryPending = this.retryPending;
        TagBundle tagBundle = (EmptyArrayMap) this.relayToken;
        TagBundle defaultBundle = TagBundle.DEFAULT;
        ArrayMap map = new ArrayMap<>();
        // Copies the tags entry by entry into a new ArrayMap rather than sharing the builder's
        // map.
        for (String key : (Set<String>) tagBundle.tagMap.keySet()) {
            map.put(key, tagBundle.tagMap.get(key));
        }
        TagBundle copiedBundle = new TagBundle(map);
        StatusInfo statusInfo = (StatusInfo) this.retryRunnable;
        return new RelayStreamSnapshot(list, config, retryCount, relayStarted, taskList, retryPending, copiedBundle, statusInfo);
    }

    /**
     * Sets the empty defaults first, then replaces each one from the snapshot, so a field the
     * snapshot leaves out keeps its default.
     */
    public ImForwardStateLibraryParts(RelayStreamSnapshot relayStreamSnapshot) {
        this.pendingSet = new HashSet<>();
        this.options = MutableOptions.create();
        this.retryCount = -1;
        this.relayStarted = false;
        this.tasks = new ArrayList<>();
        this.retryPending = false;
        this.relayToken = EmptyArrayMap.createEmpty();
        ((Set) this.pendingSet).addAll(relayStreamSnapshot.pendingSet);
        this.options = MutableOptions.from(relayStreamSnapshot.options);
        this.retryCount = relayStreamSnapshot.retryCount;
        ((ArrayList) this.tasks).addAll(relayStreamSnapshot.tasks);
        this.retryPending = relayStreamSnapshot.retryPending;
        TagBundle tagBundle = relayStreamSnapshot.relayToken;
        // The snapshot's tags go into a new map for the same reason as in toConfig: editing this
        // builder's tags must not change the snapshot.
        ArrayMap map = new ArrayMap<>();
        ArrayMap tagMap = tagBundle.tagMap;
        for (String key : (Set<String>) tagMap.keySet()) {
            map.put(key, tagMap.get(key));
        }
        this.relayToken = new EmptyArrayMap(map);
        this.relayStarted = relayStreamSnapshot.relayStarted;
    }

    /**
     * Starts empty: retryCount -1, no pending items, options or tasks, and an empty tag map.
     */
    public ImForwardStateLibraryParts() {
        this.pendingSet = new HashSet<>();
        this.options = MutableOptions.create();
        this.retryCount = -1;
        this.relayStarted = false;
        this.tasks = new ArrayList<>();
        this.retryPending = false;
        this.relayToken = EmptyArrayMap.createEmpty();
    }

    /**
     * Fills the fields for createPipeline: pendingSet holds the camera controller, tasks the quirk
     * source, relayToken the scheduler and retryRunnable the focus scheduler.
     */
    public ImForwardStateLibraryParts(CameraController cameraController, CameraCharacteristicsCache cameraCharacteristicsCache, QuirkSource quirkSource, androidx.camera.core.impl.utils.executor.b scheduler, FocusScheduler focusScheduler2) {
        this.retryCount = 1;
        this.pendingSet = cameraController;
        Integer num = (Integer) cameraCharacteristicsCache.getValue(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // True only when the camera reports hardware level 2; a missing value counts as false.
        this.retryPending = num != null && num.intValue() == 2;
        this.relayToken = scheduler;
        this.retryRunnable = focusScheduler2;
        this.tasks = quirkSource;
        this.options = new FlashQuirkState(quirkSource, 6);
        // createPipeline reads this flag to decide whether any pre-capture flash task is added
        // when flashMode is not 3.
        this.relayStarted = TabInfoFactory.evaluate(new ClickDispatcher2(cameraCharacteristicsCache, 22));
    }

    /**
     * A null result is never converged. Otherwise AF, AE and AWB must each be converged, and a
     * mode that is off counts as converged whatever its state.
     */
    public static boolean isCaptureResultConverged(TotalCaptureResult result, boolean useAlternateAeStates) {
        if (result != null) {
            CaptureResultWrapper wrapper = new CaptureResultWrapper(8, TagBundle.DEFAULT, result);
            Set afStates = ConvergenceStates.AF_CONVERGED_STATES;
            // An AF mode that is off or unknown counts as converged.
            boolean afConverged = wrapper.getAfMode() == CameraCaptureMetaData.AfMode.OFF
                    || wrapper.getAfMode() == CameraCaptureMetaData.AfMode.UNKNOWN
                    || ConvergenceStates.AF_CONVERGED_STATES.contains(wrapper.getAfState());
            Integer aeModeValue = ((CaptureResult) wrapper.captureResult).get(CaptureResult.CONTROL_AE_MODE);
            CameraCaptureMetaData.AeMode aeMode;
            if (aeModeValue == null) {
                aeMode = CameraCaptureMetaData.AeMode.UNKNOWN;
            } else {
                switch (aeModeValue) {
                    case 0:
                        aeMode = CameraCaptureMetaData.AeMode.OFF;
                        break;
                    case 1:
                        aeMode = CameraCaptureMetaData.AeMode.ON;
                        break;
                    case 2:
                        aeMode = CameraCaptureMetaData.AeMode.ON_AUTO_FLASH;
                        break;
                    case 3:
                        aeMode = CameraCaptureMetaData.AeMode.ON_ALWAYS_FLASH;
                        break;
                    case 4:
                        aeMode = CameraCaptureMetaData.AeMode.ON_AUTO_FLASH_REDEYE;
                        break;
                    case 5:
                        // Value 5 maps to external flash only on API 28 and later; on older
                        // devices it is UNKNOWN, like any value the switch doesn't list.
                        aeMode = Build.VERSION.SDK_INT >= 28
                                ? CameraCaptureMetaData.AeMode.ON_EXTERNAL_FLASH
                                : CameraCaptureMetaData.AeMode.UNKNOWN;
                        break;
                    default:
                        aeMode = CameraCaptureMetaData.AeMode.UNKNOWN;
                        break;
                }
            }
            boolean aeOff = aeMode == CameraCaptureMetaData.AeMode.OFF;
            // The flag picks which set of AE states counts as converged. For example, AE mode 0
            // maps to OFF, so AE passes whatever its state.
            boolean aeConverged = useAlternateAeStates
                    ? aeOff || ConvergenceStates.ALTERNATE_AE_CONVERGED_STATES.contains(wrapper.getAeState())
                    : aeOff || ConvergenceStates.AE_CONVERGED_STATES.contains(wrapper.getAeState());
            Integer awbModeValue = ((CaptureResult) wrapper.captureResult).get(CaptureResult.CONTROL_AWB_MODE);
            CameraCaptureMetaData.AwbMode awbMode;
            if (awbModeValue == null) {
                awbMode = CameraCaptureMetaData.AwbMode.UNKNOWN;
            } else {
                switch (awbModeValue) {
                    case 0:
                        awbMode = CameraCaptureMetaData.AwbMode.OFF;
                        break;
                    case 1:
                        awbMode = CameraCaptureMetaData.AwbMode.AUTO;
                        break;
                    case 2:
                        awbMode = CameraCaptureMetaData.AwbMode.INCANDESCENT;
                        break;
                    case 3:
                        awbMode = CameraCaptureMetaData.AwbMode.FLUORESCENT;
                        break;
                    case 4:
                        awbMode = CameraCaptureMetaData.AwbMode.WARM_FLUORESCENT;
                        break;
                    case 5:
                        awbMode = CameraCaptureMetaData.AwbMode.DAYLIGHT;
                        break;
                    case 6:
                        awbMode = CameraCaptureMetaData.AwbMode.CLOUDY_DAYLIGHT;
                        break;
                    case 7:
                        awbMode = CameraCaptureMetaData.AwbMode.TWILIGHT;
                        break;
                    case 8:
                        awbMode = CameraCaptureMetaData.AwbMode.SHADE;
                        break;
                    default:
                        awbMode = CameraCaptureMetaData.AwbMode.UNKNOWN;
                        break;
                }
            }
            // Unlike AF, an unknown AWB mode does not pass by itself; its state must be in the
            // converged set.
            boolean awbConverged = awbMode == CameraCaptureMetaData.AwbMode.OFF
                    || ConvergenceStates.AWB_CONVERGED_STATES.contains(wrapper.getAwbState());
            AppLog.debug("ConvergenceUtils", "checkCaptureResult, AE=" + wrapper.getAeState() + " AF =" + wrapper.getAfState() + " AWB=" + wrapper.getAwbState());
            if (afConverged && aeConverged && awbConverged) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flash modes 1 and 3 always need flash, 2 never does, and any other value except 0 throws an
     * AssertionError.
     */
    public static boolean isFlashRequired(int flashMode, TotalCaptureResult result) {
        AppLog.debug("Camera2CapturePipeline", "isFlashRequired: flashMode = " + flashMode);
        if (flashMode != 0) {
            if (flashMode != 1) {
                if (flashMode == 2) {
                    return false;
                }
                if (flashMode != 3) {
                    throw new AssertionError(flashMode);
                }
            }
            return true;
        }
        // For flash mode 0 the decision comes from the capture result: flash is needed only when
        // it reports AE state 4. A null result or a missing state gives false.
        Integer aeState;
        if (result != null) {
            aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        } else {
            aeState = null;
        }
        AppLog.debug("Camera2CapturePipeline", "isFlashRequired: aeState = " + aeState);
        return aeState != null && aeState.intValue() == 4;
    }

    /**
     * Adds the callbacks in order through addTask, so duplicates, and callbacks already present,
     * are skipped.
     */
    public void addTasks(Collection collection) {
        for (EventCallbacks eventCallbacks : (Collection<EventCallbacks>) collection) {
            addTask(eventCallbacks);
        }
    }

    /**
     * Duplicates are found with equals on the list, so each callback appears at most once.
     */
    public void addTask(EventCallbacks eventCallbacks) {
        ArrayList taskList = (ArrayList) this.tasks;
        if (taskList.contains(eventCallbacks)) {
            return;
        }
        taskList.add(eventCallbacks);
    }

    /**
     * Copies every option the reader lists into this builder, with the reader's priority.
     */
    public void applyOptions(ConfigReader configReader) {
        for (StreamUseCaseKey key : (Set<StreamUseCaseKey>) configReader.listOptions()) {
            MutableConfig config = (MutableOptions) this.options;
            // the looked-up value is unused; a missing option is ignored
            try {
                config.retrieveOption(key);
            } catch (IllegalArgumentException ignored) {
            }
            // The value and priority are both read from the reader, and insertOption puts them
            // over any value already stored under that key.
            Object value = configReader.retrieveOption(key);
            ((MutableOptions) this.options).insertOption(key, configReader.getOptionPriority(key), value);
        }
    }

    /**
     * The log names the parameters as captureMode, flashMode and flashType. Example: captureMode
     * 0, flashMode 1, flashType 0, with the flag set, the quirk off and retryCount 1, gives the
     * tasks [QualityModeTask, Camera2AePreCapture].
     */
    public ImageCapturePipeline createPipeline(int i, int i2, int i3) {
        CameraController cameraController = (CameraController) this.pendingSet;
        boolean allowFlashTask = true;
        QuirkSource quirkSource = (QuirkSource) this.tasks;
        CaptureState captureState = new CaptureState(quirkSource, 1);
        androidx.camera.core.impl.utils.executor.b scheduler = (androidx.camera.core.impl.utils.executor.b) this.relayToken;
        FocusScheduler focusScheduler = (FocusScheduler) this.retryRunnable;
        ImageCapturePipeline imaImageCapturePipeline = new ImageCapturePipeline(this.retryCount, scheduler, focusScheduler, cameraController, this.retryPending, captureState);
        ArrayList tasks = imaImageCapturePipeline.tasks;
        // Only captureMode 0 adds the quality task, and it goes first in the list.
        if (i == 0) {
            tasks.add(new QualityModeTask(cameraController));
        }
        // Flash mode 3 adds a flash capture task and skips every pre-capture choice below. With
        // any other mode and the flag false, no flash task is added at all.
        if (i2 == 3) {
            tasks.add(new FlashCaptureTask(cameraController, scheduler, focusScheduler, new ActivityCallbackHolder(quirkSource)));
        } else if (this.relayStarted) {
            boolean quirkEnabled = ((FlashQuirkState) this.options).quirkEnabled;
            // The AE pre-capture task is used only when the quirk is off, retryCount is not 3 and
            // flashType is not 1. Any other case takes the flash pre-capture branch.
            if (!quirkEnabled && this.retryCount != 3 && i3 != 1) {
                tasks.add(new Camera2AePreCapture(cameraController, i2, captureState));
            } else {
                // With the quirk off, flash is still disallowed while the video usage count is
                // above zero. With the quirk on, it is always disallowed.
                if (!quirkEnabled) {
                    int usage = ((AtomicInteger) cameraController.videoUsageControl.usageCount).get();
                    AppLog.debug("Camera2CameraControlImp", "isInVideoUsage: mVideoUsageControl value = " + usage);
                    if (usage > 0) {
                        allowFlashTask = false;
                    }
                } else {
                    allowFlashTask = false;
                }
                // The flash pre-capture task is added in both of these cases; allowFlashTask only
                // tells it whether flash may be used.
                tasks.add(new FlashPreCaptureTask(cameraController, i2, scheduler, focusScheduler, allowFlashTask));
            }
        }
        AppLog.debug("Camera2CapturePipeline", "createPipeline: captureMode = " + i + ", flashMode = " + i2 + ", flashType = " + i3 + ", pipeline tasks = " + tasks);
        return imaImageCapturePipeline;
    }

}
