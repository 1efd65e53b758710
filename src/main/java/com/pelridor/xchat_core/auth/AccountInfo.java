/*
 * Holds the account and token data produced by a sign-in and carries it between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order, and CREATOR rebuilds instances through that constructor. The TYPE_ constants are
 * distinct int codes for the source of the account info, from splash through password login.
 */
package com.pelridor.xchat_core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.bean.MainIconInfo;

import java.util.List;

public class AccountInfo implements Parcelable {

    /**
     * 账号信息来自APP闪屏页
     */
    public static final int TYPE_SPLASH = 1;
    /**
     * 账号信息来自登录
     */
    public static final int TYPE_LOGIN = 2;
    /**
     * A plain int code like the others. TYPE_PHONE_LOGIN (3) is kept separate from
     * TYPE_PHONE_VERIFY_LOGIN (4), the SMS verification-code login.
     */
    public static final int TYPE_PHONE_LOGIN = 3;
    /**
     * 手机验证码登录
     */
    public static final int TYPE_PHONE_VERIFY_LOGIN = 4;
    public static final int TYPE_REGISTER = 5;
    /**
     * The highest code in the set; the six codes run 1 to 6 with no repeats.
     */
    public static final int TYPE_PASS_WORD_LOGIN = 6;
    /**
     * uid
     */
    private long uid;
    /**
     * 唯一凭证
     */
    private String access_token;
    /**
     * 网易云信token
     */
    private String netEaseToken;
    private String token_type;
    private String refresh_token;
    /**
     * 过期时间
     */
    private String expires_in;
    private String scope;
    private String jti;
    private String newRegisterTip;

    /**
     * Not written to or read from the Parcel. An AccountInfo rebuilt through CREATOR therefore has
     * icons null until setIcons is called.
     */
    private List<MainIconInfo> icons;
    private int pageType;
    private String loginType;

    /**
     * Reads in writeToParcel's exact order: uid as a long, eight strings, pageType as an int, then
     * loginType. Changing one side without the other shifts every later field. For example,
     * inserting a string before pageType would make readInt consume string data.
     */
    public AccountInfo(Parcel in) {
        uid = in.readLong();
        access_token = in.readString();
        netEaseToken = in.readString();
        token_type = in.readString();
        refresh_token = in.readString();
        expires_in = in.readString();
        scope = in.readString();
        jti = in.readString();
        newRegisterTip = in.readString();
        pageType = in.readInt();
        loginType = in.readString();
    }

    /**
     * The static CREATOR field Parcelable expects; newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    /**
     * Leaves uid and pageType at 0 and every object field null until the setters fill them.
     */
    public AccountInfo() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public List<MainIconInfo> getIcons() {
        return icons;
    }

    public String getJti() {
        return jti;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public String getNewRegisterTip() {
        return newRegisterTip;
    }

    public int getPageType() {
        return pageType;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getUid() {
        return uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setIcons(List<MainIconInfo> icons) {
        this.icons = icons;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    public void setNewRegisterTip(String newRegisterTip) {
        this.newRegisterTip = newRegisterTip;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every parceled field, including the token strings, but not icons.
        return "AccountInfo{" +
                "uid=" + uid +
                ", access_token='" + access_token + '\'' +
                ", netEaseToken='" + netEaseToken + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", scope='" + scope + '\'' +
                ", jti='" + jti + '\'' +
                ", newRegisterTip='" + newRegisterTip + '\'' +
                ", pageType=" + pageType +
                ", loginType='" + loginType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so the two lists must stay
        // matched field for field.
        dest.writeLong(uid);
        dest.writeString(access_token);
        dest.writeString(netEaseToken);
        dest.writeString(token_type);
        dest.writeString(refresh_token);
        dest.writeString(expires_in);
        dest.writeString(scope);
        dest.writeString(jti);
        dest.writeString(newRegisterTip);
        dest.writeInt(pageType);
        dest.writeString(loginType);
    }
}
