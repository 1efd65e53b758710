/*
 * Keeps the local user's stream relayed to the rooms named in the mic queue, and retries once
 * after a relay failure. startRelay is the entry point and startRelaySteam does the work. It
 * builds the target rooms from the mic queue, compares them with the rooms already relayed,
 * adjusts the encoder and calls the RTC engine. handleMediaRelayStateChange reacts to engine
 * states: a failure clears the relayed map and may post one delayed retry on the main looper. The
 * relayed map, token, retry counters and started flag are shared by all these paths.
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

public final class ImForwardState {
    /**
     * Holds the EncoderController, cast back on each use; a null value skips all encoder changes.
     */
    public final Object pendingSet;
    /**
     * Room id to token map of what was last handed to the RTC engine; it is compared against new
     * targets to detect changes.
     */
    public Object options;
    /**
     * Retries made since the last cancelRelayRetry; a failure is retried only while it is 0.
     */
    public int retryCount;
    /**
     * Set once a relay was requested from the engine; it is cleared only by a successful stop.
     */
    public boolean relayStarted;
    /**
     * Handler bound to the main looper, so the delayed retry always runs on the main thread.
     */
    public final Object tasks;
    /**
     * True while a retry is posted and not yet run, which prevents posting it twice.
     */
    public boolean retryPending;
    /**
     * Last token given to startRelaySteam; the retry reuses it, and stopRelayStream clears it.
     */
    public Object relayToken;
    public Object retryRunnable;

    public ImForwardState(EncoderController encoderManager) {
        this.pendingSet = encoderManager;
        this.options = new HashMap<>();
        this.tasks = new Handler(Looper.getMainLooper());
        // Clears retryPending first so a later failure can post again. It rechecks mic state and
        // token when it runs, since either may change during the delay. The retry is forced, so
        // the relayed map is emptied and every target counts as new.
        this.retryRunnable = (Runnable) () -> {
            this.retryPending = false;
            String token = (String) this.relayToken;
            long currentUid = ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid();
            boolean isOnMic = AvRoomDataManager.get().isOnMic(currentUid);
            boolean hasToken = token != null && !StringsKt.isBlank(token);
            if (isOnMic && hasToken) {
                // The retry counter is incremented inside this log expression, so removing the log
                // would also remove the increment.
                LogUtil.i("room_log-->IM", "\u5f00\u59cb\u91cd\u8bd5\u8f6c\u53d1\u6d41\uff0c\u91cd\u8bd5\u6b21\u6570=" + (++this.retryCount));
                startRelaySteam(token, true);
            } else {
                LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u91cd\u8bd5\uff0c\u662f\u5426\u4ecd\u5728\u9ea6\u4e0a=" + isOnMic + "\uff0c\u662f\u5426\u5b58\u5728Token=" + hasToken);
            }
        };
    }

    /**
     * Drops any posted retry and resets the count, giving the next failure a fresh retry budget.
     */
    public void cancelRelayRetry() {
        LogUtil.i("room_log-->IM", "\u8f6c\u53d1\u6d41 cancelRelayRetry");
        ((Handler) this.tasks).removeCallbacks((Runnable) this.retryRunnable);
        this.retryPending = false;
        this.retryCount = 0;
    }

    /**
     * State -1 is handled as a failure and state 1 cancels any retry; every other state is
     * ignored.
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
        ArrayMap serviceCache = CacheHolder.cache;
        long currentUid = ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid();
        if (!AvRoomDataManager.get().isOnMic(currentUid)) {
            LogUtil.i("room_log-->IM", "\u5ffd\u7565\u8f6c\u53d1\u6d41\u5931\u8d25\u91cd\u8bd5\uff0c\u5f53\u524d\u7528\u6237\u5df2\u4e0d\u5728\u9ea6\u4e0a");
            cancelRelayRetry();
            return;
        }
        String token = (String) this.relayToken;
        if (token != null && !StringsKt.isBlank(token)) {
            int count = this.retryCount;
            // One retry per cycle. A first failure posts the runnable after 3000 ms, and the
            // runnable raises the count to 1. A second failure then only logs until
            // cancelRelayRetry resets the count.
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
     * A blank token is ignored. Otherwise any pending retry is cancelled and the count reset
     * before relaying unforced or forced as the caller asks.
     */
    public void startRelay(String str, boolean z) {
        if (StringsKt.isBlank(str)) {
            LogUtil.i("room_log-->IM", "\u5ffd\u7565\u542f\u52a8\u8f6c\u53d1\u6d41\uff0cToken\u4e3a\u7a7a");
            return;
        }
        cancelRelayRetry();
        startRelaySteam(str, z);
    }

    public void startRelaySteam(String str, boolean z) {
        EncoderController encoderController = (EncoderController) this.pendingSet;
        HashMap relayStreamRooms = (HashMap) this.options;
        // The token is stored before any early return, so a later retry still has it.
        this.relayToken = str;
        LogUtil.i("room_log-->IM", "startRelaySteam --> \u8f6c\u53d1\u6d41\u68c0\u67e5 "
                .concat(this.relayStarted ? "\u6709\u5386\u53f2\u5386\u53f2\u8f6c\u53d1\u5217\u8868\uff1a " + relayStreamRooms.keySet()
                        : "\u65e0\u5386\u53f2[]  isForceReplay " + z));
        if (z) {
            LogUtil.i("room_log-->IM", "isForceReplay-> relayStreamRooms.clear()");
            relayStreamRooms.clear();
        }
        HashMap relayTargets = new HashMap<>();
        HashMap relayOwners = new HashMap<>();
        // Targets are rooms with a positive id, a non-blank token, and an id other than the
        // current room. If two mic entries name the same room, the later one's token wins. Owners
        // map account to nick, with null nick stored as ""; they are only logged.
        SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get().getMicQueueMemberMap();
        int size = micQueueMemberMap.size();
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
        // No targets means the relay is stopped, which also forgets the token and cancels retries.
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
        // Only room ids are compared. For example, relayed {5,7} and targets {5,9} give both new
        // and removed, so processing goes on. Targets {5,7} with new tokens give neither, so the
        // method returns.
        if (!relayTargets.isEmpty()) {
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
        if (!hasNewTarget && !hasRemovedTarget) {
            LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u8f6c\u53d1\u6d41\u76ee\u6807\u6ca1\u6709\u65b0\u589e\u548ctoken\u53d8\u5316\uff0c\u4e5f\u6ca1\u6709\u79fb\u9664\uff0c\u9000\u51fa\u5904\u7406");
            return;
        }
        // More than six targets returns without touching the relayed map or the engine.
        if (relayTargets.size() > 6) {
            LogUtil.i("room_log-->rtc Agora", "startRelaySteam --> \u8f6c\u53d1\u6d41\u76ee\u6807\u6570\u91cf\u8d85\u8fc7 6 \u4e2a\uff0c\u9000\u51fa\u5904\u7406");
            return;
        }
        String adjustMessage = "\u8f6c\u53d1\u6d41\u7684\u7801\u7387\u548c\u5206\u8fa8\u7387\u8c03\u6574";
        // Captured before relayStarted is set below, so the failure branch knows whether a relay
        // had already been running.
        boolean wasRelayStarted = this.relayStarted;
        // The encoder is adjusted only when a room is added; removals alone keep the current
        // settings.
        if (hasNewTarget) {
            LogUtil.i("room_log-->rtc Agora", adjustMessage);
            if (encoderController != null) {
                encoderController.adjustEncoderForRelay();
            }
        }
        // The map is replaced and relayStarted set before the engine call, so relayStarted stays
        // true even if that call fails.
        relayStreamRooms.clear();
        relayStreamRooms.putAll(relayTargets);
        this.relayStarted = true;
        // On engine failure the map is emptied so the next call treats all targets as new. The
        // encoder is restored whether or not it was adjusted here.
        if (!RtcEngineManager.get().linkMSStartRelaySteam(relayTargets, str)) {
            relayStreamRooms.clear();
            if (hasNewTarget && !wasRelayStarted) {
                LogUtil.i("room_log-->rtc Agora", "startRelaySteam failed, restore encoder configuration");
            }
            if (encoderController != null) {
                encoderController.restoreEncoderConfig();
            }
        }
    }

    /**
     * The retry is cancelled and the token forgotten first, so a posted retry cannot restart the
     * relay. If the engine stop fails, relayStarted stays true, so a later stop tries again, and
     * the encoder controller is told.
     */
    public void stopRelayStream() {
        cancelRelayRetry();
        this.relayToken = null;
        if (!this.relayStarted) {
            LogUtil.i("room_log-->rtc Agora", "stopRelayStream --> \u672a\u5f00\u542f\u8fc7\u8f6c\u53d1\uff0c\u76f4\u63a5\u9000\u51fa");
            return;
        }
        ((HashMap) this.options).clear();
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
