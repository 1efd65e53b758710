/*
 * Holds the receivers for a targeted message, plus an inclusive flag and a new-member visibility
 * flag. Every receiver list goes through setReceiverIds, including from the constructors. That
 * method stores a filtered copy without null or empty IDs or the logged-in account, or stores null
 * when the input is empty or null. getInvalidMsg and isValid then check the stored result, so a
 * list that filters down to nothing is reported as empty.
 */
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送普通自定义消息的配置类。其中：receiverIds 为必选参数。inclusive为可选参数，默认为true，如果选择false 则会过滤掉指定的接收用户ID。
 */
public class V2NIMMessageTargetConfig implements Serializable {

    /**
     * 推送用户ID列表，支持单人和多人。
     */
    private List<String> receiverIds;
    /**
     * 是否为包含模式，默认为 true。
     */
    private boolean inclusive = true;
    /**
     * 多人场景下自定义消息推送的目标用户列表中，是否允许新加入者看到消息。默认不允许。
     */
    private boolean newMemberVisible = false;

    /**
     * 创建消息定向推送配置
     *
     * @param receiverIds 用户列表
     */
    public V2NIMMessageTargetConfig(List<String> receiverIds) {
        // Routing through the setter applies the same filtering at construction as on later
        // updates.
        this.setReceiverIds(receiverIds);
    }

    /**
     * 构造消息定向推送配置
     *
     * @param inclusive          是否是包含模式
     * @param receiverIds        用户列表
     * @param newMemberVisible   新成员是否可见
     */
    public V2NIMMessageTargetConfig(boolean inclusive, List<String> receiverIds, boolean newMemberVisible) {
        // Filtering runs first through this(receiverIds), and then the two flags are set; the
        // flags do not affect filtering.
        this(receiverIds);
        this.inclusive = inclusive;
        this.newMemberVisible = newMemberVisible;
    }

    /**
     * Leaves receiverIds null, so getInvalidMsg returns the null message until setReceiverIds is
     * called.
     */
    public V2NIMMessageTargetConfig() {

    }

    /**
     * 返回不合法原因
     *
     * @return 不合法原因，合法时返回 null
     */
    public String getInvalidMsg() {
        // Null means the input was empty or null or setReceiverIds was never called. An empty list
        // means every entry was filtered out: for example, ["", current account] gives a new empty
        // list.
        if (receiverIds == null) {
            return "receiverIds is null";
        }
        if (receiverIds.isEmpty()) {
            return "receiverIds is empty";
        }
        return null;
    }

    /**
     * 获取推送用户ID列表，支持单人和多人
     */
    public List<String> getReceiverIds() {
        return receiverIds;
    }

    /**
     * 获取是否为包含模式
     */
    public boolean isInclusive() {
        return inclusive;
    }

    /**
     * 获取多人场景下自定义消息推送的目标用户列表中，是否允许新加入者看到消息
     */
    public boolean isNewMemberVisible() {
        return newMemberVisible;
    }

    /**
     * 判断当前配置是否有效
     */
    public boolean isValid() {
        // Reads the same stored list as getInvalidMsg, through CollectionUtils, so it reflects the
        // IDs left after filtering.
        return !(CollectionUtils.isEmptyOrNull(receiverIds));
    }

    /**
     * 设置是否为包含模式；如果选择false 则会过滤掉 receiverIds 中指定的接收用户ID
     */
    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

    /**
     * 设置多人场景下自定义消息推送的目标用户列表中，是否允许新加入者可见这条消息。默认不允许
     */
    public void setNewMemberVisible(boolean newMemberVisible) {
        this.newMemberVisible = newMemberVisible;
    }

    /**
     * 设置推送用户ID列表，支持单人和多人；空 ID 和当前登录账号会被过滤
     */
    public void setReceiverIds(List<String> receiverIds) {
        // An empty or null input is stored as null rather than as an empty list.
        if (CollectionUtils.isEmptyOrNull(receiverIds)) {
            this.receiverIds = null;
            return;
        }
        // Copies into a new list, so later changes to the caller's list do not affect this config.
        // Duplicate IDs are kept.
        this.receiverIds = new ArrayList<>(receiverIds.size());
        for (String receiverId : receiverIds) {
            if (receiverId == null || receiverId.isEmpty()) {
                continue;
            }
            // Compares against the account logged in at the time of the call. For example, if that
            // account is "me", then ["a", null, "", "me", "b"] is stored as ["a", "b"].
            if (receiverId.equals(AccountManager.getCurrentAccount())) {
                continue;
            }
            this.receiverIds.add(receiverId);
        }
    }

}
