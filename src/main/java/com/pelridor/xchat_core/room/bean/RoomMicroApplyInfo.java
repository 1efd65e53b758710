/*
 * Groups a UserInfo, a separate MicroApplyInfo held in mine, a total count, a list of
 * MicroApplyInfo entries, an applicant uid and a timestamp into one serializable value with plain
 * accessors.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class RoomMicroApplyInfo implements Serializable {

    private UserInfo userInfo;
    private MicroApplyInfo mine;
    /**
     * total is a separate int that is never computed from applyList, so it can differ from the
     * list's size unless the code that fills this object keeps the two equal.
     */
    private int total;
    private List<MicroApplyInfo> applyList;
    private long applyUid;
    private long timestamp;

    public List<MicroApplyInfo> getApplyList() {
        return applyList;
    }

    public long getApplyUid() {
        return applyUid;
    }

    public MicroApplyInfo getMine() {
        return mine;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setApplyList(List<MicroApplyInfo> applyList) {
        this.applyList = applyList;
    }

    public void setApplyUid(long applyUid) {
        this.applyUid = applyUid;
    }

    public void setMine(MicroApplyInfo mine) {
        this.mine = mine;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
