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
 * Fields are untyped and shared: the constructor used decides what each field holds and which
 * methods may run. Calling a method meant for another constructor fails with ClassCastException.
 */
public final class ImForwardState {
    public final Object pendingSet;
    public Object options;
    public int retryCount;
    public boolean relayStarted;
    public final Object tasks;
    public boolean retryPending;
    public Object relayToken;
    public Object retryRunnable;

    /**
     * Builds a snapshot that shares no collections with this instance. The set, the task list and
     * the tag map are all copied, so later edits on either side stay separate.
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
        // Copies the tag map key by key, so the snapshot gets its own map instead of this
        // instance's.
        for (String key : (Set<String>) tagBundle.tagMap.keySet()) {
            map.put(key, tagBundle.tagMap.get(key));
        }
        TagBundle copiedBundle = new TagBundle(map);
        StatusInfo statusInfo = (StatusInfo) this.retryRunnable;
        return new RelayStreamSnapshot(list, config, retryCount, relayStarted, taskList, retryPending, copiedBundle, statusInfo);
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then copies the snapshot's
     * contents in. retryRunnable stays null, so toConfig later passes a null status.
     */
    public ImForwardState(RelayStreamSnapshot relayStreamSnapshot) {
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
        ArrayMap map = new ArrayMap<>();
        ArrayMap tagMap = tagBundle.tagMap;
        for (String key : (Set<String>) tagMap.keySet()) {
            map.put(key, tagMap.get(key));
        }
        // A fresh map, so edits here never reach the snapshot's tag map.
        this.relayToken = new EmptyArrayMap(map);
        this.relayStarted = relayStreamSnapshot.relayStarted;
    }

    /**
     * Relay mode: pendingSet is the encoder, options maps relay room id to token, and tasks is a
     * main-looper Handler. retryCount, retryPending and relayStarted start at 0/false, and
     * relayToken starts null.
     */
    public ImForwardState(EncoderController encoderManager) {
        this.pendingSet = encoderManager;
        this.options = new HashMap<>();
        this.tasks = new Handler(Looper.getMainLooper());
        this.retryRunnable = (Runnable) () -> {
            this.retryPending = false;
            String token = (String) this.relayToken;
            long currentUid = ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid();
            boolean isOnMic = AvRoomDataManager.get().isOnMic(currentUid);
            // A retry needs both conditions: the current user still on mic and a non-blank pending
            // token.
            boolean hasToken = token != null && !StringsKt.isBlank(token);
            if (isOnMic && hasToken) {
                // retryCount is incremented before logging, so the first retry logs 1.
                LogUtil.i("room_log-->IM", "\u5f00\u59cb\u91cd\u8bd5\u8f6c\u53d1\u6d41\uff0c\u91cd\u8bd5\u6b21\u6570=" + (++this.retryCount));
                startRelay(token, true);
            } else {
                LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u91cd\u8bd5\uff0c\u662f\u5426\u4ecd\u5728\u9ea6\u4e0a=" + isOnMic + "\uff0c\u662f\u5426\u5b58\u5728Token=" + hasToken);
            }
        };
    }

    public ImForwardState() {
        this.pendingSet = new HashSet<>();
        this.options = MutableOptions.create();
        this.retryCount = -1;
        this.relayStarted = false;
        this.tasks = new ArrayList<>();
        this.retryPending = false;
        this.relayToken = EmptyArrayMap.createEmpty();
    }

    /**
     * Camera mode: retryPending is true only when the hardware level equals 2 (LEGACY in camera2).
     * relayStarted comes from the quirk check.
     */
    public ImForwardState(CameraController cameraController, CameraCharacteristicsCache cameraCharacteristicsCache, QuirkSource quirkSource, androidx.camera.core.impl.utils.executor.b scheduler, FocusScheduler focusScheduler2) {
        this.retryCount = 1;
        this.pendingSet = cameraController;
        Integer num = (Integer) cameraCharacteristicsCache.getValue(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        this.retryPending = num != null && num.intValue() == 2;
        this.relayToken = scheduler;
        this.retryRunnable = focusScheduler2;
        this.tasks = quirkSource;
        this.options = new FlashQuirkState(quirkSource, 6);
        this.relayStarted = TabInfoFactory.evaluate(new ClickDispatcher2(cameraCharacteristicsCache, 22));
    }

    /**
     * A null result is never converged. AF counts as converged when its mode is OFF or UNKNOWN; AE
     * and AWB are exempt only when their mode is OFF.
     */
    public static boolean isCaptureResultConverged(TotalCaptureResult result, boolean useAlternateAeStates) {
        if (result != null) {
            CaptureResultWrapper wrapper = new CaptureResultWrapper(8, TagBundle.DEFAULT, result);
            Set afStates = ConvergenceStates.AF_CONVERGED_STATES;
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
                        // Mode 5 maps to ON_EXTERNAL_FLASH only on API 28 and later. Earlier it
                        // becomes UNKNOWN, which still needs a converged AE state.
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
            // The flag only picks which set of AE states counts as converged.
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
            // An UNKNOWN AWB mode is not exempt, unlike AF; the AWB state must be in the converged
            // set.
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
     * Modes 1 and 3 always need flash and mode 2 never does. Mode 0 asks the capture result, and
     * any other mode throws AssertionError.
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
        Integer aeState;
        if (result != null) {
            aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        } else {
            aeState = null;
        }
        AppLog.debug("Camera2CapturePipeline", "isFlashRequired: aeState = " + aeState);
        // With no result or no AE state reported, flash is not required.
        return aeState != null && aeState.intValue() == 4;
    }

    public void addTasks(Collection collection) {
        for (EventCallbacks eventCallbacks : (Collection<EventCallbacks>) collection) {
            addTask(eventCallbacks);
        }
    }

    /**
     * Adds a task only once, matched by equals; insertion order is kept.
     */
    public void addTask(EventCallbacks eventCallbacks) {
        ArrayList taskList = (ArrayList) this.tasks;
        if (taskList.contains(eventCallbacks)) {
            return;
        }
        taskList.add(eventCallbacks);
    }

    public void applyOptions(ConfigReader configReader) {
        // Copies every option listed by configReader into options, with the reader's own priority
        // for each.
        for (StreamUseCaseKey key : (Set<StreamUseCaseKey>) configReader.listOptions()) {
            MutableConfig config = (MutableOptions) this.options;
            // the looked-up value is unused; a missing option is ignored
            try {
                config.retrieveOption(key);
            } catch (IllegalArgumentException ignored) {
            }
            Object value = configReader.retrieveOption(key);
            ((MutableOptions) this.options).insertOption(key, configReader.getOptionPriority(key), value);
        }
    }

    /**
     * Removes any queued retry and resets the counter, so a later failure can schedule a retry
     * again.
     */
    public void cancelRelayRetry() {
        LogUtil.i("room_log-->IM", "\u8f6c\u53d1\u6d41 cancelRelayRetry");
        ((Handler) this.tasks).removeCallbacks((Runnable) this.retryRunnable);
        this.retryPending = false;
        this.retryCount = 0;
    }

    /**
     * Tasks run in the order they are added: the quality task (capture mode 0) comes first, then
     * at most one flash task.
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
        if (i == 0) {
            tasks.add(new QualityModeTask(cameraController));
        }
        // Flash mode 3 always gets FlashCaptureTask. Otherwise a pre-capture task is added only
        // when relayStarted, which holds the quirk check result here.
        if (i2 == 3) {
            tasks.add(new FlashCaptureTask(cameraController, scheduler, focusScheduler, new androidx.camera.camera2.internal.compat.workaround.UseFlashModeTorchFor3aUpdate(quirkSource)));
        } else if (this.relayStarted) {
            boolean quirkEnabled = ((FlashQuirkState) this.options).quirkEnabled;
            // Uses the AE pre-capture only without the flash quirk, with retryCount other than 3
            // and with flash type other than 1.
            if (!quirkEnabled && this.retryCount != 3 && i3 != 1) {
                tasks.add(new Camera2AePreCapture(cameraController, i2, captureState));
            } else {
                if (!quirkEnabled) {
                    int usage = ((AtomicInteger) cameraController.videoUsageControl.usageCount).get();
                    AppLog.debug("Camera2CameraControlImp", "isInVideoUsage: mVideoUsageControl value = " + usage);
                    // While the video usage count is positive, the flash pre-capture runs with
                    // flash not allowed.
                    if (usage > 0) {
                        allowFlashTask = false;
                    }
                } else {
                    allowFlashTask = false;
                }
                tasks.add(new FlashPreCaptureTask(cameraController, i2, scheduler, focusScheduler, allowFlashTask));
            }
        }
        AppLog.debug("Camera2CapturePipeline", "createPipeline: captureMode = " + i + ", flashMode = " + i2 + ", flashType = " + i3 + ", pipeline tasks = " + tasks);
        return imaImageCapturePipeline;
    }

    /**
     * State 1 cancels retries, state -1 is a failure, and any other state is ignored.
     */
    public void handleMediaRelayStateChange(int i) {
        if (i != -1) {
            if (i != 1) {
                return;
            }
            cancelRelayRetry();
            return;
        }
        LogUtil.i("room_log-->rtc Agora", "handleMediaRelayStateChange --> relay failed, clear relay rooms");
        LogUtil.i("room_log-->IM", "handleRelayFail-> relayStreamRooms.clear()");
        ((HashMap) this.options).clear();
        ArrayMap serviceCache = ServiceCache.CACHE;
        long currentUid = ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid();
        // A user who is no longer on a mic gets no retry.
        if (!AvRoomDataManager.get().isOnMic(currentUid)) {
            LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u5931\u8d25\u91cd\u8bd5\uff0c\u5f53\u524d\u7528\u6237\u5df2\u4e0d\u5728\u9ea6\u4e0a");
            cancelRelayRetry();
            return;
        }
        String token = (String) this.relayToken;
        if (token != null && !StringsKt.isBlank(token)) {
            int count = this.retryCount;
            // At most one retry is queued: only while retryCount is below 1 and none is pending.
            // It runs on the main looper after 3000 ms.
            if (count < 1 && !this.retryPending) {
                this.retryPending = true;
                ((Handler) this.tasks).postDelayed((Runnable) this.retryRunnable, 3000L);
                return;
            }
            LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u5931\u8d25\u91cd\u8bd5\uff0c\u5f53\u524d\u91cd\u8bd5\u6b21\u6570="
                    + count + "\uff0c\u662f\u5426\u5df2\u6709\u5f85\u6267\u884c\u4efb\u52a1=" + this.retryPending);
            return;
        }
        LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u5931\u8d25\u91cd\u8bd5\uff0c\u8f6c\u53d1Token\u4e3a\u7a7a");
    }

    /**
     * A blank token is ignored. Otherwise a queued retry is cancelled first, so it cannot run
     * after this fresh start.
     */
    public void startRelay(String str, boolean z) {
        if (StringsKt.isBlank(str)) {
            LogUtil.i("room_log-->IM", "\u5ffd\u7565\u542f\u52a8\u8f6c\u53d1\u6d41\uff0cToken\u4e3a\u7a7a");
            return;
        }
        cancelRelayRetry();
        startRelaySteam(str, z);
    }

    /**
     * Saves the token before any check, so a failure retry can reuse it; stopRelayStream clears it
     * again.
     */
    public void startRelaySteam(String str, boolean z) {
        EncoderController encoderController = (EncoderController) this.pendingSet;
        HashMap relayStreamRooms = (HashMap) this.options;
        this.relayToken = str;
        LogUtil.i("room_log-->IM", "startRelaySteam --> \u8f6c\u53d1\u6d41\u68c0\u67e5 "
                .concat(this.relayStarted ? "\u6709\u5386\u53f2\u5386\u53f2\u8f6c\u53d1\u5217\u8868\uff1a " + relayStreamRooms.keySet()
                        : "\u65e0\u5386\u53f2[]  isForceReplay " + z));
        // A forced replay empties the relayed set, so every current target counts as new and the
        // relay restarts.
        if (z) {
            LogUtil.i("room_log-->IM", "isForceReplay-> relayStreamRooms.clear()");
            relayStreamRooms.clear();
        }
        HashMap relayTargets = new HashMap<>();
        HashMap relayOwners = new HashMap<>();
        SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get().getMicQueueMemberMap();
        int size = micQueueMemberMap.size();
        // A seat is a target only with a positive room id, a non-blank token and a room other than
        // our own. A room on several seats keeps the last seat's token.
        for (int index = 0; index < size; index++) {
            RoomQueueInfo info = micQueueMemberMap.valueAt(index);
            if (info != null) {
                RoomMSModeRelayInfo relayInfo = info.relayInfo;
                if (relayInfo != null) {
                    long relayRoomId = relayInfo.getRelayRoomId();
                    String relayRoomAgoraToken = relayInfo.getRelayRoomAgoraToken();
                    if (relayRoomId > 0L && relayRoomAgoraToken != null && !StringsKt.isBlank(relayRoomAgoraToken)
                            && relayRoomId != AvRoomDataManager.get().getRoomId()) {
                        relayTargets.put(relayRoomId, relayRoomAgoraToken);
                        IMChatRoomMember chatRoomMember = info.getChatRoomMember();
                        if (chatRoomMember != null) {
                            String account = chatRoomMember.getAccount();
                            if (account != null && !StringsKt.isBlank(account)) {
                                String nick = chatRoomMember.getNick();
                                if (nick == null) {
                                    nick = "";
                                }
                                relayOwners.put(account, nick);
                            }
                        }
                    }
                }
            }
        }
        if (relayTargets.isEmpty()) {
            LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u9700\u8981\u5904\u7406\u7684\u8f6c\u53d1\u6d41\u76ee\u6807\u4e3a\u7a7a\uff0c\u505c\u6b62\u8f6c\u53d1");
            stopRelayStream();
            return;
        }
        LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u9700\u8981\u5904\u7406\u7684\u8f6c\u53d1\u6d41\u76ee\u6807\uff1a" + relayTargets.keySet());
        LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u9700\u8981\u5904\u7406\u7684\u8f6c\u53d1\u6d41\u623f\u4e3b\u4fe1\u606f\uff1a" + relayOwners);
        Objects.toString(relayOwners.values());
        // a target room that is not relayed yet
        boolean hasNewTarget = false;
        if (!relayTargets.isEmpty()) {
            // Only room ids are compared. A changed token for a room already relayed does not, by
            // itself, count as new.
            Iterator iterator = relayTargets.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                long roomId = ((Number) entry.getKey()).longValue();
                String token = (String) entry.getValue();
                if (!relayStreamRooms.containsKey(roomId)) {
                    hasNewTarget = true;
                    break;
                }
            }
        }
        // a relayed room that is no longer a target
        boolean hasRemovedTarget = false;
        Set relayedRoomIds = relayStreamRooms.keySet();
        if (!relayedRoomIds.isEmpty()) {
            Iterator iterator = relayedRoomIds.iterator();
            while (iterator.hasNext()) {
                if (!relayTargets.containsKey((Long) iterator.next())) {
                    hasRemovedTarget = true;
                    break;
                }
            }
        }
        // Example: relayed {10, 20}, targets {20, 30}: 30 is new and 10 is removed, so the relay
        // restarts with {20, 30}. Targets {10, 20} return here unchanged.
        if (!hasNewTarget && !hasRemovedTarget) {
            LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u8f6c\u53d1\u6d41\u76ee\u6807\u6ca1\u6709\u65b0\u589e\u548ctoken\u53d8\u5316\uff0c\u4e5f\u6ca1\u6709\u79fb\u9664\uff0c\u9000\u51fa\u5904\u7406");
            return;
        }
        // More than 6 targets leaves the relayed set and relay state untouched.
        if (relayTargets.size() > 6) {
            LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u8f6c\u53d1\u6d41\u76ee\u6807\u6570\u91cf\u8d85\u8fc7 6 \u4e2a\uff0c\u9000\u51fa\u5904\u7406");
            return;
        }
        String str2 = "\u8f6c\u53d1\u6d41\u7684\u7801\u7387\u548c\u5206\u8fa8\u7387\u8c03\u6574";
        boolean z3 = this.relayStarted;
        // The encoder is adjusted only when a room is added; removals alone keep it.
        if (hasNewTarget) {
            LogUtil.i("room_log-->rtc Agora", str2);
            if (encoderController != null) {
                encoderController.adjustEncoderForRelay();
            }
        }
        // The room set and relayStarted are updated before the engine call.
        relayStreamRooms.clear();
        relayStreamRooms.putAll(relayTargets);
        this.relayStarted = true;
        // On engine failure the rooms are cleared, so the next attempt sees all targets as new.
        // relayStarted stays true, so stopRelayStream still calls the engine.
        if (!RtcEngineManager.get().linkMSStartRelaySteam(relayTargets, str)) {
            relayStreamRooms.clear();
            // Only logs; the encoder is restored whether or not this holds.
            if (hasNewTarget && !z3) {
                LogUtil.i("room_log-->rtc Agora", "startRelaySteam failed, restore encoder configuration");
            }
            if (encoderController != null) {
                encoderController.restoreEncoderConfig();
            }
        }
    }

    /**
     * Always cancels retries and drops the token, even when no relay was started.
     */
    public void stopRelayStream() {
        cancelRelayRetry();
        this.relayToken = null;
        if (!this.relayStarted) {
            LogUtil.i("room_log-->rtc Agora", "stopRelayStream --> \u672a\u5f00\u542f\u8fc7\u8f6c\u53d1\uff0c\u76f4\u63a5\u9000\u51fa");
            return;
        }
        ((HashMap) this.options).clear();
        // If the stop fails, relayStarted stays true so a later stop tries again, and the encoder
        // is told.
        if (!RtcEngineManager.get().LinkMSStopRelayStream()) {
            EncoderController encoderController = (EncoderController) this.pendingSet;
            if (encoderController != null) {
                encoderController.onStopRelayFailed();
            }
            return;
        }
        this.relayStarted = false;
    }
}
