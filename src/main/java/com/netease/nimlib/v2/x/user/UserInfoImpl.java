/*
 * Immutable user profile that implements V2NIMUser: the full constructor sets every field once and
 * each getter returns its field unchanged. toString leaves personal details out of its output
 * unless debug logging is on.
 */
package com.netease.nimlib.v2.x.user;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public class UserInfoImpl implements V2NIMUser {

    /**
     * 用户账号ID
     */
    private final String accountId;
    /**
     * 用户昵称
     */
    private final String name;
    /**
     * 用户头像地址
     */
    private final String avatar;
    /**
     * 用户签名
     */
    private final String sign;
    /**
     * 用户邮箱
     */
    private final String email;
    /**
     * 用户生日
     */
    private final String birthday;
    /**
     * 用户手机号
     */
    private final String mobile;
    /**
     * 用户性别
     */
    private final int gender;
    /**
     * 用户扩展字段
     */
    private final String serverExtension;
    /**
     * 创建时间戳
     */
    private final long createTime;
    /**
     * 更新时间戳
     */
    private final long updateTime;

    /**
     * Fills every string with "" and gender and both timestamps with 0. Being private, it can only
     * be called from inside this class.
     */
    private UserInfoImpl() {
        this("", "", "", "", "", "", "", 0, "", 0L, 0L);
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        // Only print the full profile when detailed logging is switched on
        if (LogSwitch.isDebug()) {
            // The full form includes name, avatar, signature, email, birthday, mobile number and
            // server extension. It is chosen only when LogSwitch.isDebug() returns true at the
            // time toString is called.
            return "V2NIMUser{" +
                    "accountId='" + accountId + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sign='" + sign + '\'' +
                    ", email='" + email + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", gender=" + gender +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime + '}';
        }
        // Otherwise only the account ID and the two timestamps are printed, so log lines keep the
        // record identifiable without exposing its personal fields.
        return "V2NIMUser{" +
                "accountId='" + accountId + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime + '}';
    }

    /**
     * Arguments follow the field order and are stored exactly as passed: there is no null check
     * and no range check on gender or the timestamps. A null argument is returned as null by its
     * getter.
     */
    public UserInfoImpl(String accountId, String name, String avatar, String sign, String email, String birthday, String mobile, int gender, String serverExtension, long createTime, long updateTime) {
        this.accountId = accountId;
        this.name = name;
        this.avatar = avatar;
        this.sign = sign;
        this.email = email;
        this.birthday = birthday;
        this.mobile = mobile;
        this.gender = gender;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
