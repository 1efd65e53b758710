/*
 * Only supplies a log tag; all handling comes from TeamResponseHandler.
 */
package com.netease.nimlib.biz.handler.team;

/**
 * 响应拉取成员列表返回结果
 */

public class SyncTeamMemberListResponseHandler extends TeamResponseHandler {

    @Override
    public String getTag() {
        return "SyncTeamMemberListResponseHandler";
    }
}
