/*
 * Holds one friend relationship: the friend's account id, alias, server and client extensions,
 * creation and update times, and the source, flag, beflag and bits values, plus a user profile
 * attached later. The account id is final and every other field has a setter, so the object is
 * filled or refreshed in place after construction. toString hides the alias and both extensions
 * unless logging is switched on.
 */
package com.netease.nimlib.v2.friend.application;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public class FriendImpl implements V2NIMFriend {

    // 账号ID
    private final String accountId;

    // 好友关系备注
    private String alias;

    // 服务端扩展字段
    private String serverExtension;

    // 客户端扩展字段
    private String customerExtension;

    // 创建时间戳
    private long createTime;

    // 更新时间戳
    private long updateTime;

    // 加好友请求方式
    private byte source;

    // 好友关系的flag
    private int flag;

    // 被别人拉黑的标记
    private int beflag;

    // 默认全0
    private long bits;

    /**
     * Neither constructor sets this, so it stays null until setUserProfile is called.
     */
    private V2NIMUser userProfile;

    /**
     * Creates a friend with only the account id. Text fields are null; times, source, flag, beflag
     * and bits are all 0; there is no user profile.
     */
    public FriendImpl(String accountId) {
        this(accountId, null, null, null,
                0, 0, (byte) 0, 0, 0, 0);
    }

    /**
     * Stores every argument as given, with no checks.
     */
    public FriendImpl(String accountId, String alias, String serverExtension,
                      String customerExtension, long createTime, long updateTime,
                      byte source, int flag, int beflag, long bits) {
        this.accountId = accountId;
        this.alias = alias;
        this.serverExtension = serverExtension;
        this.customerExtension = customerExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.source = source;
        this.flag = flag;
        this.beflag = beflag;
        this.bits = bits;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getCustomerExtension() {
        return customerExtension;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public V2NIMUser getUserProfile() {
        return userProfile;
    }

    @Override
    public String toString() {
        // With LogSwitch off, the alias and both extension strings are left out of the text, while
        // the id, times and numeric flags are still printed.
        if (LogSwitch.isEnabled()) {
            return "V2NIMFriend{" +
                    "accountId='" + accountId + '\'' +
                    ", alias='" + alias + '\'' +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", customerExtension='" + customerExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", source=" + source +
                    ", flag=" + flag +
                    ", beflag=" + beflag +
                    ", bits=" + bits +
                    '}';
        } else {
            return "V2NIMFriend{" +
                    "accountId='" + accountId + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", source=" + source +
                    ", flag=" + flag +
                    ", beflag=" + beflag +
                    ", bits=" + bits +
                    '}';
        }
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCustomerExtension(String customerExtension) {
        this.customerExtension = customerExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setBits(long bits) {
        this.bits = bits;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void setBeflag(int beflag) {
        this.beflag = beflag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserProfile(V2NIMUser userProfile) {
        this.userProfile = userProfile;
    }
}
