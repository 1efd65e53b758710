/*
 * Carries the profile fields a caller wants to update: name, avatar, signature, email, birthday,
 * mobile, gender and a server extension string. Values are gathered on a mutable builder through
 * chained with-methods and frozen into this immutable object by build. Any field not set stays
 * null, so a params object can hold just the fields being changed.
 */
package com.netease.nimlib.sdk.v2.user.params;

/**
 * 用户更新参数
 */
public class V2NIMUserUpdateParams {
    /**
     * 用户名称
     */
    private final String name;
    /**
     * 用户头像
     */
    private final String avatar;
    /**
     * 个性签名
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
    private final Integer gender;
    /**
     * 服务器扩展字段
     */
    private final String serverExtension;

    /**
     * Private, so instances are made only through the builder. Each argument is stored unchanged,
     * with no check on format or emptiness, and every field is final.
     */
    private V2NIMUserUpdateParams(String name, String avatar, String sign,
                           String email, String birthday, String mobile, Integer gender,String serverExtension) {
        this.name = name;
        this.avatar = avatar;
        this.sign = sign;
        this.email = email;
        this.birthday = birthday;
        this.mobile = mobile;
        this.gender = gender;
        this.serverExtension = serverExtension;
    }

    /**
     * 获取用户头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取用户生日
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 获取用户邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 获取用户性别
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * 获取用户手机号
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 获取用户名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取服务器扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 获取个性签名
     */
    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Each string field is quoted and gender is left unquoted. Null fields print as the text
        // null, e.g. name='null'.
        return "V2NIMUserUpdateParams{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sign='" + sign + '\'' +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", mobile='" + mobile + '\'' +
                ", gender=" + gender +
                ", serverExtension='" + serverExtension + '\'' +
                '}';
    }

    /**
     * Builds an object with every field null, which is the same result as building from a fresh
     * builder with no with-calls.
     */
    private V2NIMUserUpdateParams() {
        this(null, null, null, null, null, null, null, null);
    }

    /**
     * Starts with all fields null. Each with-method overwrites one field and returns the same
     * builder, so calls chain and the last value set for a field wins, e.g.
     * withName("a").withName("b") builds with name "b".
     */
    public static final class V2NIMUserUpdateParamsBuilder {

        private String name;

        private String avatar;
        private String sign;
        private String email;
        private String birthday;
        private String mobile;
        /**
         * Boxed rather than int, so an unset gender stays null instead of defaulting to 0 and can
         * be told apart from an explicit 0.
         */
        private Integer gender;
        private String serverExtension;

        private V2NIMUserUpdateParamsBuilder() {

        }

        public static V2NIMUserUpdateParamsBuilder builder() {
            return new V2NIMUserUpdateParamsBuilder();
        }

        /**
         * Copies the builder's current values into a new params object. The builder stays usable,
         * and further with-calls do not alter params already built.
         */
        public V2NIMUserUpdateParams build() {
            return new V2NIMUserUpdateParams(name, avatar, sign, email, birthday, mobile, gender,serverExtension);
        }

        /**
         * 设置用户头像
         */
        public V2NIMUserUpdateParamsBuilder withAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * 设置用户生日
         */
        public V2NIMUserUpdateParamsBuilder withBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        /**
         * 设置用户邮箱
         */
        public V2NIMUserUpdateParamsBuilder withEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * 设置用户性别
         */
        public V2NIMUserUpdateParamsBuilder withGender(Integer gender) {
            this.gender = gender;
            return this;
        }

        /**
         * 设置用户手机号
         */
        public V2NIMUserUpdateParamsBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * 设置用户名称
         */
        public V2NIMUserUpdateParamsBuilder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 服务器扩展字段
         */
        public V2NIMUserUpdateParamsBuilder withServerExtension(String serverExtension) {
            this.serverExtension = serverExtension;
            return this;
        }

        /**
         * 个性签名
         */
        public V2NIMUserUpdateParamsBuilder withSign(String sign) {
            this.sign = sign;
            return this;
        }
    }

}
