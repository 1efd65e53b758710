/*
 * Carries one pair of users, each side with avatar, nickname, uid and gender, together with a
 * sweet value and a rank, and moves it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same ten fields in the same order, and CREATOR routes
 * rebuilding through that constructor. requireValidUid and requireValidNick ask the auth service
 * for the signed-in uid and return the other side of the pair.
 */
package com.pelridor.xchat_core.couple;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.IAuthCore;

import unnamed.ServiceLocator;

public class CoupleInfo implements Parcelable {

    private String head1;
    private String nick1;
    private long uid1;
    private String head2;
    private String nick2;
    private long uid2;
    private String sweet;
    private int rank;

    /**
     * uid为uid1的用户性别
     */
    private int gender1;
    /**
     * uid为uid2的用户性别
     */
    private int gender2;

    /**
     * Reads in exactly the order writeToParcel writes; a field added or moved on one side must
     * change the other too, or every later value is read from the wrong bytes.
     */
    public CoupleInfo(Parcel in) {
        head1 = in.readString();
        nick1 = in.readString();
        uid1 = in.readLong();
        head2 = in.readString();
        nick2 = in.readString();
        uid2 = in.readLong();
        sweet = in.readString();
        rank = in.readInt();
        gender1 = in.readInt();
        gender2 = in.readInt();
    }

    /**
     * Leaves strings null and numbers zero until setters fill them.
     */
    public CoupleInfo() {

    }

    /**
     * Android finds this static field by name when unparceling, and newArray sizes the arrays used
     * for lists of couples.
     */
    public static final Creator<CoupleInfo> CREATOR = new Creator<CoupleInfo>() {
        @Override
        public CoupleInfo createFromParcel(Parcel in) {
            return new CoupleInfo(in);
        }

        @Override
        public CoupleInfo[] newArray(int size) {
            return new CoupleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGender1() {
        return gender1;
    }

    public void setGender1(int gender1) {
        this.gender1 = gender1;
    }

    public int getGender2() {
        return gender2;
    }

    public void setGender2(int gender2) {
        this.gender2 = gender2;
    }

    public String getHead1() {
        return head1;
    }

    public void setHead1(String head1) {
        this.head1 = head1;
    }

    public String getHead2() {
        return head2;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public String getNick1() {
        return nick1;
    }

    public void setNick1(String nick1) {
        this.nick1 = nick1;
    }

    public String getNick2() {
        return nick2;
    }

    public void setNick2(String nick2) {
        this.nick2 = nick2;
    }

    public String getSweet() {
        return sweet;
    }

    public void setSweet(String sweet) {
        this.sweet = sweet;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getUid1() {
        return uid1;
    }

    public void setUid1(long uid1) {
        this.uid1 = uid1;
    }

    public long getUid2() {
        return uid2;
    }

    public void setUid2(long uid2) {
        this.uid2 = uid2;
    }

    /**
     * Compares the signed-in uid with uid1 by value and returns uid2 on a match, otherwise uid1.
     * Example: signed in as 100 with uid1 100 and uid2 200 gives 200; signed in as 300, in neither
     * slot, gives uid1.
     */
    public long requireValidUid() {
        ArrayMap cache = ServiceLocator.instanceCache;
        IAuthCore coreClient = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        return Long.valueOf(coreClient.getCurrentUid()).equals(uid1) ? uid2 : uid1;
    }

    /**
     * Makes the same choice as requireValidUid but returns the nickname, so both methods pick the
     * same side of the pair.
     */
    public String requireValidNick() {
        ArrayMap cache = ServiceLocator.instanceCache;
        IAuthCore coreClient = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        return Long.valueOf(coreClient.getCurrentUid()).equals(uid1) ? nick2 : nick1;
    }

    @Override
    public String toString() {
        return "CoupleInfo{" +
                "head1='" + head1 + '\'' +
                ", nick1='" + nick1 + '\'' +
                ", uid1='" + uid1 + '\'' +
                ", head2='" + head2 + '\'' +
                ", nick2='" + nick2 + '\'' +
                ", uid2='" + uid2 + '\'' +
                ", sweet='" + sweet + '\'' +
                ", rank='" + rank + '\'' +
                ", gender1=" + gender1 +
                ", gender2=" + gender2 +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(head1);
        dest.writeString(nick1);
        dest.writeLong(uid1);
        dest.writeString(head2);
        dest.writeString(nick2);
        dest.writeLong(uid2);
        dest.writeString(sweet);
        dest.writeInt(rank);
        dest.writeInt(gender1);
        dest.writeInt(gender2);
    }
}
