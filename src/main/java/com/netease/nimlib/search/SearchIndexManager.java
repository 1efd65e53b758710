/*
 * Routes search-index work for messages, teams and team members to three proxy objects held by one
 * shared instance, which getInstance returns. The proxies start null and are installed through the
 * synchronized setters. Until a proxy is set, every operation that needs it is skipped. The search
 * requests are the exception: with no proxy, they answer the ReplyHandle at once with an internal
 * error code, so a caller waiting on a reply still gets one. Team and super-team member records
 * are converted to V2NIMTeamMember before they reach the member index, and team records are
 * converted to TeamImpl before they reach the team index.
 */
package com.netease.nimlib.search;

import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.session.MessageIndexProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchExParams;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.team.params.V2NIMSearchTeamMemberParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMTeamSearchParams;
import com.netease.nimlib.superteam.SuperTeamMemberRecord;
import com.netease.nimlib.team.TeamIndexProxy;
import com.netease.nimlib.team.TeamMemberIndexProxy;
import com.netease.nimlib.team.TeamMemberRecord;
import com.netease.nimlib.team.TeamRecord;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.team.impl.TeamImpl;
import com.netease.nimlib.v2.team.impl.TeamMemberConverter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorResponder;

public class SearchIndexManager {

    /**
     * Null until setMessageIndexProxy is called, and every message-index method checks it through
     * hasMessageIndexProxy before use.
     */
    private MessageIndexProxy messageIndexProxy;

    /**
     * Null until setTeamIndexProxy installs it; the team-index methods test it through
     * isTeamIndexReady.
     */
    private TeamIndexProxy teamIndexProxy;

    /**
     * Null until setTeamMemberIndexProxy installs it; the member-index methods test it with
     * hasTeamMemberIndexProxy.
     */
    private TeamMemberIndexProxy teamMemberIndexProxy;

    /**
     * Returns the instance built when SingletonHolder is first initialized, which the JVM does
     * once, so no null check or locking is needed here.
     */
    public static SearchIndexManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Passes the time bounds and page through unchanged. Without a message proxy, the reply
     * carries V2NIM_ERROR_CODE_INTERNAL instead of results.
     */
    public void searchMessages(ReplyHandle replyHandle, V2NIMMessageSearchExParams params, long begin, long end, long page) {
        if (hasMessageIndexProxy()) {
            getMessageIndexProxy().searchMessages(replyHandle, params, begin, end, page);
        } else {
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL, replyHandle, "hasLuceneMsgIndexProxy NO");
        }
    }

    /**
     * Does nothing for a null or empty list or when no member proxy is set. Otherwise it converts
     * each record in order and hands the whole batch to the proxy in one call; for example, three
     * records give one addTeamMembers call with three members.
     */
    public void indexTeamMembers(List<TeamMemberRecord> records) {
        if (!CollectionUtils.isEmptyOrNull(records) && hasTeamMemberIndexProxy()) {
            ArrayList<V2NIMTeamMember> v2TeamMembers = new ArrayList<>(records.size());
            for (TeamMemberRecord record : records) {
                v2TeamMembers.add(TeamMemberConverter.fromTeamMember(record));
            }
            getTeamMemberIndexProxy().addTeamMembers(v2TeamMembers);
        }
    }

    /**
     * Same flow as indexTeamMembers but with the super-team converter, so both kinds of member
     * reach the same member index as V2NIMTeamMember.
     */
    public void indexSuperTeamMembers(List<SuperTeamMemberRecord> records) {
        if (!CollectionUtils.isEmptyOrNull(records) && hasTeamMemberIndexProxy()) {
            ArrayList<V2NIMTeamMember> v2TeamMembers = new ArrayList<>(records.size());
            for (SuperTeamMemberRecord record : records) {
                v2TeamMembers.add(TeamMemberConverter.fromSuperTeamMember(record));
            }
            getTeamMemberIndexProxy().addTeamMembers(v2TeamMembers);
        }
    }

    /**
     * Members are already in V2 form, so no conversion happens; null or empty lists are dropped
     * before they reach the proxy.
     */
    public void addTeamMembers(List<V2NIMTeamMember> members) {
        if (!CollectionUtils.isEmptyOrNull(members) && hasTeamMemberIndexProxy()) {
            getTeamMemberIndexProxy().addTeamMembers(members);
        }
    }

    public void flushMessageIndex() {
        if (hasMessageIndexProxy()) {
            getMessageIndexProxy().flush();
        }
    }

    public void flushTeamIndex() {
        if (isTeamIndexReady()) {
            getTeamIndexProxy().flush();
        }
    }

    public void compactTeamIndex() {
        if (isTeamIndexReady()) {
            getTeamIndexProxy().compact();
        }
    }

    /**
     * The field keeps its reference after close, so isTeamIndexReady still returns true
     * afterwards.
     */
    public void closeTeamIndex() {
        if (isTeamIndexReady()) {
            getTeamIndexProxy().close();
        }
    }

    public MessageIndexProxy getMessageIndexProxy() {
        return messageIndexProxy;
    }

    public boolean hasMessageIndexProxy() {
        return messageIndexProxy != null;
    }

    /**
     * As a nested class, it is initialized only when it is first accessed, which normally happens
     * through getInstance.
     */
    public static class SingletonHolder {
        public static final SearchIndexManager instance = new SearchIndexManager();
    }

    public TeamIndexProxy getTeamIndexProxy() {
        return teamIndexProxy;
    }

    public boolean hasTeamIndexProxy() {
        return teamIndexProxy != null;
    }

    public TeamMemberIndexProxy getTeamMemberIndexProxy() {
        return teamMemberIndexProxy;
    }

    public boolean hasTeamMemberIndexProxy() {
        return teamMemberIndexProxy != null;
    }

    public void optimizeMessageIndex() {
        if (hasMessageIndexProxy()) {
            getMessageIndexProxy().optimize();
        }
    }

    public void deleteMessagesIndex(List<String> itemIds) {
        if(hasMessageIndexProxy()){
            getMessageIndexProxy().deleteMessages(itemIds);
        }
    }

    public void deleteMessagesBefore(long beforeTime) {
        if(hasMessageIndexProxy()){
            getMessageIndexProxy().deleteMessagesBefore(beforeTime);
        }
    }
    public void deleteSessionIndex(SessionTypeEnum sessionType, String sessionId) {
        if(hasMessageIndexProxy()){
            getMessageIndexProxy().deleteSession(sessionType, sessionId);
        }
    }

    public void deleteSessionIndexRange(SessionTypeEnum sessionType, String sessionId, long beforeTime, long afterTime) {
        if(hasMessageIndexProxy()){
            getMessageIndexProxy().deleteSessionRange(sessionType, sessionId, beforeTime, afterTime);
        }
    }

    /**
     * Ready only means a proxy has been set; no other state of the index is checked.
     */
    public boolean isMessageIndexReady() {
        return hasMessageIndexProxy();
    }

    /**
     * The conversion runs before the readiness check. The single team is then wrapped in a
     * one-element list so it takes the same batch path and the same checks as addTeamIndexRecords.
     */
    public void addTeamIndex(TeamRecord team){
        TeamImpl v2Team = TeamImpl.fromTeam(team);
        addTeamIndexRecords(CollectionUtils.newArrayListOf(new TeamImpl[]{v2Team}));
    }

    public void addTeamIndexRecords(ArrayList<TeamImpl> v2Teams) {
        if (!CollectionUtils.isEmptyOrNull(v2Teams) && isTeamIndexReady()) {
            getTeamIndexProxy().addTeams(v2Teams);
        }
    }

    /**
     * A null member is ignored in the same way as a missing proxy.
     */
    public void addTeamMember(V2NIMTeamMember v2NIMTeamMember) {
        if (v2NIMTeamMember != null && hasTeamMemberIndexProxy()) {
            getTeamMemberIndexProxy().addTeamMember(v2NIMTeamMember);
        }
    }

    public void searchTeams(ReplyHandle reply, V2NIMTeamSearchParams params) {
        if (isTeamIndexReady()) {
            getTeamIndexProxy().searchTeams(reply, params);
        }else{
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL, reply, "hasTeamIndexProxy NO");
        }
    }

    public void searchTeamMembers(ReplyHandle reply, V2NIMSearchTeamMemberParams params) {
        if(hasTeamMemberIndexProxy()){
            getTeamMemberIndexProxy().searchTeamMembers(reply, params);
        }else{
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL, reply, "hasLuceneMsgIndexProxy NO");
        }
    }

    /**
     * Passing null turns every message-index operation back into a no-op and makes searchMessages
     * reply with the error again.
     */
    public synchronized void setMessageIndexProxy(MessageIndexProxy messageIndexProxy) {
        this.messageIndexProxy = messageIndexProxy;
    }

    public synchronized void setTeamIndexProxy(TeamIndexProxy teamIndexProxy) {
        this.teamIndexProxy = teamIndexProxy;
    }

    public synchronized void setTeamMemberIndexProxy(TeamMemberIndexProxy teamMemberIndexProxy) {
        this.teamMemberIndexProxy = teamMemberIndexProxy;
    }

    public void deleteMessagesUntil(long timestamp) {
        if(hasMessageIndexProxy()) {
            getMessageIndexProxy().deleteMessagesUntil(timestamp);
        }
    }

    /**
     * Each index is cleared on its own when its proxy is set, so a missing proxy does not stop the
     * others from being cleared.
     */
    public void clearAllIndexes() {
        if(hasMessageIndexProxy()) {
            getMessageIndexProxy().clear();
        }

        if(isTeamIndexReady()) {
            getTeamIndexProxy().clear();
        }

        if(hasTeamMemberIndexProxy()) {
            getTeamMemberIndexProxy().clear();
        }
    }

    /**
     * Same test as hasTeamIndexProxy; the team-index methods use this name as their guard.
     */
    public boolean isTeamIndexReady() {
        return hasTeamIndexProxy();
    }
}
