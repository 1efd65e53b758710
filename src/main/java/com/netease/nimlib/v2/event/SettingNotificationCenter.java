/*
 * Relays mute-mode and desktop-online push settings to the V2NIMSettingListener instances in a
 * static copy-on-write set. Team and P2P mute changes are split into notify and emit. Notify logs
 * and posts an event object through EventDispatcher, and emit calls the listeners immediately. The
 * push-on-desktop-online change has no emit method; its notify method posts a lambda that runs the
 * dispatch loop itself.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.P2PMuteModeRunnable;
import unnamed.ZipCallback;

public class SettingNotificationCenter {
    /**
     * An equal listener is added only once. Each dispatch iterates a snapshot, so registration
     * changes made inside a callback take effect from the next event.
     */
    private static final CopyOnWriteArraySet<V2NIMSettingListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMSettingListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMSettingListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchTeamMessageMuteModeChanged(String conversationId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        Iterator<V2NIMSettingListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onTeamMessageMuteModeChanged(conversationId, teamType, muteMode);
        }
    }

    private static void dispatchP2PMessageMuteModeChanged(String conversationId, V2NIMP2PMessageMuteMode muteMode) {
        Iterator<V2NIMSettingListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onP2PMessageMuteModeChanged(conversationId, muteMode);
        }
    }

    private static void dispatchPushMobileOnDesktopOnline(boolean need) {
        Iterator<V2NIMSettingListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPushMobileOnDesktopOnline(need);
        }
    }

    /**
     * Only the event name is logged, not the conversation id or the mode. None of the arguments
     * are null-checked before posting.
     */
    public static void notifyTeamMessageMuteModeChanged(String conversationId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        LogFacade.logVerbose("V2NIMSettingNotificationCenter", "onTeamMessageMuteModeChanged");
        EventDispatcher.post(new ZipCallback(conversationId, 7, teamType, muteMode));
    }

    public static void emitTeamMessageMuteModeChanged(String conversationId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        dispatchTeamMessageMuteModeChanged(conversationId, teamType, muteMode);
    }

    /**
     * As in the team variant, the arguments are posted unchecked and only the event name is
     * logged.
     */
    public static void notifyP2PMessageMuteModeChanged(String conversationId, V2NIMP2PMessageMuteMode muteMode) {
        LogFacade.logVerbose("V2NIMSettingNotificationCenter", "onP2PMessageMuteModeChanged");
        EventDispatcher.post(new P2PMuteModeRunnable(23, conversationId, muteMode));
    }

    public static void emitP2PMessageMuteModeChanged(String conversationId, V2NIMP2PMessageMuteMode muteMode) {
        dispatchP2PMessageMuteModeChanged(conversationId, muteMode);
    }

    /**
     * The lambda captures need and calls dispatchPushMobileOnDesktopOnline when EventDispatcher
     * runs it. Listeners therefore hear of this change only through the dispatcher, never
     * synchronously from this call.
     */
    public static void notifyPushMobileOnDesktopOnlineChanged(boolean need) {
        LogFacade.logVerbose("V2NIMSettingNotificationCenter", "onPushMobileOnDesktopOnlineChanged,need = " + need);
        EventDispatcher.post(() -> {
            dispatchPushMobileOnDesktopOnline(need);
        });
    }
}
