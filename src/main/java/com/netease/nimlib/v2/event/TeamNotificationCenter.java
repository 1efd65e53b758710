/*
 * Keeps one shared set of team listeners and turns team and member notices into calls on them, in
 * two stages. Each notify method checks its payload, logs it, and passes a task to
 * EventDispatcher.post. That task calls the matching deliver method, which hands off to a private
 * dispatch loop that calls every listener in the set. Null teams, a null join-action object, and
 * null or empty member lists stop at the notify stage, so listeners never receive them. The three
 * sync notices carry no check and are always posted.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.event.EventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class TeamNotificationCenter {

    /**
     * Prefixes every log entry written by this class, so all team notices can be found under one
     * tag.
     */
    private static final String TAG = "V2NIMTeamNotificationCenter";

    /**
     * Holds state shared by every static method here. CopyOnWriteArraySet ignores a listener that
     * is already present, by equals. Each dispatch loop walks a snapshot of the set, so a listener
     * that registers or unregisters during delivery does not change the loop already running and
     * raises no ConcurrentModificationException.
     */
    private static final CopyOnWriteArraySet<V2NIMTeamListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Returns true only when the listener was not yet in the set. Registering the same listener
     * twice returns false and keeps a single entry, so it still gets each event once.
     */
    public static boolean registerListener(V2NIMTeamListener listener) {
        return listeners.add(listener);
    }

    /**
     * Returns false when the listener was not registered, leaving the set unchanged.
     */
    public static boolean unregisterListener(V2NIMTeamListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Sync notices have no payload to check, so they are always logged and posted.
     */
    public static void notifySyncStarted() {
        LogFacade.logVerbose(TAG, "onSyncStarted");
        EventDispatcher.post(() -> deliverSyncStarted());
    }

    public static void notifySyncFinished() {
        LogFacade.logVerbose(TAG, "onSyncFinished");
        EventDispatcher.post(() -> deliverSyncFinished());
    }

    /**
     * The error is forwarded as given, null included; in the log line a null error prints as
     * "null".
     */
    public static void notifySyncFailed(V2NIMError error) {
        LogFacade.logVerbose(TAG, "onSyncFailed, error: " + error);
        EventDispatcher.post(() -> deliverSyncFailed(error));
    }

    /**
     * A null team is logged as an error and the method returns without posting, so onTeamCreated
     * never receives null. The other single-team notices below use the same guard.
     */
    public static void notifyTeamCreated(V2NIMTeam team) {
        if (team == null) {
            LogFacade.logError(TAG, "onTeamCreated, teams is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamCreated start, team: " + team);
        EventDispatcher.post(() -> deliverTeamCreated(team));
        LogFacade.logVerbose(TAG, "onTeamCreated end");
    }

    public static void notifyTeamInfoUpdated(V2NIMTeam team) {
        if (team == null) {
            LogFacade.logError(TAG, "onTeamInfoUpdated, teams is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamInfoUpdated start, team: " + team);
        EventDispatcher.post(() -> deliverTeamInfoUpdated(team));
        LogFacade.logVerbose(TAG, "onTeamInfoUpdated end");
    }

    public static void notifyTeamJoined(V2NIMTeam team) {
        if (team == null) {
            LogFacade.logError(TAG, "onTeamJoined, teams is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamJoined start,team: " + team);
        EventDispatcher.post(() -> deliverTeamJoined(team));
        LogFacade.logVerbose(TAG, "onTeamJoined end");
    }

    public static void notifyTeamDismissed(V2NIMTeam team) {
        if (team == null) {
            LogFacade.logError(TAG, "onTeamDismissed, teams is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamDismissed start");
        EventDispatcher.post(() -> deliverTeamDismissed(team));
        LogFacade.logVerbose(TAG, "onTeamDismissed end");
    }

    /**
     * isKicked is captured with the team in the posted task and reaches each listener's onTeamLeft
     * unchanged.
     */
    public static void notifyTeamLeft(V2NIMTeam team, boolean isKicked) {
        if (team == null) {
            LogFacade.logError(TAG, "onTeamLeft, team is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamLeft, team: " + team + ", isKicked: " + isKicked);
        EventDispatcher.post(() -> deliverTeamLeft(team, isKicked));
    }

    /**
     * CollectionUtils.isEmptyOrNull rejects both a null list and an empty list, so listeners only
     * ever see member lists with at least one entry. All logging finishes before the post. For
     * example, 3 members produce the start line, a size line reading 3, three warn-level lines
     * (one per member) and the end line, and only then the post.
     */
    public static void notifyTeamMemberJoined(List<V2NIMTeamMember> members) {
        if (CollectionUtils.isEmptyOrNull(members)) {
            LogFacade.logError(TAG, "onTeamMemberJoined, members is empty");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamMemberJoined start");
        LogFacade.logVerbose(TAG, "onTeamMemberJoined, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            LogFacade.logWarn(TAG, "onTeamMemberJoined, member = " + member);
        }
        LogFacade.logVerbose(TAG, "onTeamMemberJoined end");
        // The lambda captures the caller's list reference, not a copy, so listeners get that same
        // List object and see any later change made to it.
        EventDispatcher.post(() -> deliverTeamMemberJoined(members));
    }

    /**
     * Only the members list decides whether anything is posted. operateAccountId is not checked
     * and is passed through as given, null included.
     */
    public static void notifyTeamMemberKicked(String operateAccountId, List<V2NIMTeamMember> members) {
        if (CollectionUtils.isEmptyOrNull(members)) {
            LogFacade.logError(TAG, "onTeamMemberKicked, members is empty");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamMemberKicked start");
        LogFacade.logVerbose(TAG, "onTeamMemberKicked, operateAccountId: " + operateAccountId + " members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            LogFacade.logWarn(TAG, "onTeamMemberKicked, member = " + member);
        }
        LogFacade.logVerbose(TAG, "onTeamMemberKicked end");
        EventDispatcher.post(() -> deliverTeamMemberKicked(operateAccountId, members));
    }

    public static void notifyTeamMemberInfoUpdated(List<V2NIMTeamMember> members) {
        if (CollectionUtils.isEmptyOrNull(members)) {
            LogFacade.logError(TAG, "onTeamMemberInfoUpdated, members is empty");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamMemberInfoUpdated start");
        LogFacade.logVerbose(TAG, "onTeamMemberInfoUpdated, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            LogFacade.logWarn(TAG, "onTeamMemberInfoUpdated, member = " + member);
        }
        LogFacade.logVerbose(TAG, "onTeamMemberInfoUpdated end");
        EventDispatcher.post(() -> deliverTeamMemberInfoUpdated(members));
    }

    /**
     * The log lines say "Leave", but the task routes to deliverTeamMemberLeft, which ends in each
     * listener's onTeamMemberLeft.
     */
    public static void notifyTeamMemberLeave(List<V2NIMTeamMember> members) {
        if (CollectionUtils.isEmptyOrNull(members)) {
            LogFacade.logError(TAG, "onTeamMemberLeave, members is empty");
            return;
        }
        LogFacade.logVerbose(TAG, "onTeamMemberLeave start");
        LogFacade.logVerbose(TAG, "onTeamMemberLeave, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            LogFacade.logWarn(TAG, "onTeamMemberLeave, member = " + member);
        }
        LogFacade.logVerbose(TAG, "onTeamMemberLeave end");
        EventDispatcher.post(() -> deliverTeamMemberLeft(members));
    }

    /**
     * The log text uses the listener's callback name, onReceiveTeamJoinActionInfo, so log entries
     * line up with the listener call they lead to.
     */
    public static void notifyTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        if (joinActionInfo == null) {
            LogFacade.logError(TAG, "onReceiveTeamJoinActionInfo, joinActionInfo is null");
            return;
        }
        LogFacade.logVerbose(TAG, "onReceiveTeamJoinActionInfo, joinActionInfo: " + joinActionInfo);
        EventDispatcher.post(() -> deliverTeamJoinActionInfo(joinActionInfo));
    }

    // Run by the posted tasks; each hands the event to every registered listener.
    public static void deliverSyncStarted() {
        dispatchSyncStarted();
    }

    public static void deliverSyncFinished() {
        dispatchSyncFinished();
    }

    public static void deliverSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void deliverTeamCreated(V2NIMTeam team) {
        dispatchTeamCreated(team);
    }

    public static void deliverTeamInfoUpdated(V2NIMTeam team) {
        dispatchTeamInfoUpdated(team);
    }

    public static void deliverTeamJoined(V2NIMTeam team) {
        dispatchTeamJoined(team);
    }

    public static void deliverTeamDismissed(V2NIMTeam team) {
        dispatchTeamDismissed(team);
    }

    public static void deliverTeamLeft(V2NIMTeam team, boolean isKicked) {
        dispatchTeamLeft(team, isKicked);
    }

    public static void deliverTeamMemberJoined(List<V2NIMTeamMember> members) {
        dispatchTeamMemberJoined(members);
    }

    public static void deliverTeamMemberKicked(String operateAccountId, List<V2NIMTeamMember> members) {
        dispatchTeamMemberKicked(operateAccountId, members);
    }

    public static void deliverTeamMemberLeft(List<V2NIMTeamMember> members) {
        dispatchTeamMemberLeft(members);
    }

    public static void deliverTeamMemberInfoUpdated(List<V2NIMTeamMember> members) {
        dispatchTeamMemberInfoUpdated(members);
    }

    public static void deliverTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        dispatchTeamJoinActionInfo(joinActionInfo);
    }

    /**
     * Listeners are called in the order they were added, because CopyOnWriteArraySet is
     * array-backed. If one listener throws, the exception leaves the loop, and listeners after it
     * do not get that event. Every dispatch method below follows this pattern.
     */
    private static void dispatchSyncStarted() {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchSyncFinished() {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchTeamCreated(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamCreated(team);
        }
    }

    private static void dispatchTeamInfoUpdated(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamInfoUpdated(team);
        }
    }

    private static void dispatchTeamJoined(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamJoined(team);
        }
    }

    private static void dispatchTeamDismissed(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamDismissed(team);
        }
    }

    private static void dispatchTeamLeft(V2NIMTeam team, boolean isKicked) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamLeft(team, isKicked);
        }
    }

    private static void dispatchTeamMemberJoined(List<V2NIMTeamMember> members) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberJoined(members);
        }
    }

    /**
     * The same operateAccountId and list object go to every listener, so any change one listener
     * makes to the list is seen by the listeners after it.
     */
    private static void dispatchTeamMemberKicked(String operateAccountId, List<V2NIMTeamMember> members) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberKicked(operateAccountId, members);
        }
    }

    private static void dispatchTeamMemberLeft(List<V2NIMTeamMember> members) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberLeft(members);
        }
    }

    private static void dispatchTeamMemberInfoUpdated(List<V2NIMTeamMember> members) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberInfoUpdated(members);
        }
    }

    private static void dispatchTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onReceiveTeamJoinActionInfo(joinActionInfo);
        }
    }
}
