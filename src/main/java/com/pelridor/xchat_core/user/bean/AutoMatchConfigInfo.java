/*
 * Carries one automatic-match setting as a mutable bean: a user id, a text message, picture URLs
 * and a voice URL, with plain getters and setters that do no checks.
 */
package com.pelridor.xchat_core.user.bean;

import java.util.List;

/**
 * <p> 自动匹配配置 </p>
 */
public class AutoMatchConfigInfo {

    private String     messageContent;
    /**
     * The setter stores the given list itself, so later edits made by the caller show through the
     * getter.
     */
    private List<String> picUrlList;
    private long       uid;
    private String     voiceUrl;

    public String getMessageContent() {
        return messageContent;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public long getUid() {
        return uid;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
