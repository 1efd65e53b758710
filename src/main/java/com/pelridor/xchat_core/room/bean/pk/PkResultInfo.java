/*
 * Carries a PK outcome: winning and losing room ids and uids, the other room's id and a result
 * code. It maps that code to a large result image and a tip string resource. The four RESULT_
 * constants name the codes, and the source-retained PkResult annotation ties them to the result
 * field.
 */
package com.pelridor.xchat_core.room.bean.pk;

import androidx.annotation.IntDef;

import com.pelridor.xchat_core.R;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PkResultInfo implements Serializable {

    public static final int RESULT_DRAW = 0;
    public static final int RESULT_WIN = 1;
    public static final int RESULT_LOSE = 2;
    public static final int RESULT_INVALID = 3;

    /**
     * "loseRoomId": 0,
     * "loseUid": 0,
     * "otherRoomId": 0,
     * "result": 0,
     * "winRoomId": 0,
     * "winUid": 0
     */

    private long loseRoomId;
    private long loseUid;
    private long otherRoomId;
    /**
     * The annotation only informs build-time checks; setResult takes a plain int, so any value can
     * be stored.
     */
    @PkResult
    private int result;
    private long winRoomId;
    private long winUid;

    public long getLoseRoomId() {
        return loseRoomId;
    }

    public long getLoseUid() {
        return loseUid;
    }

    public long getOtherRoomId() {
        return otherRoomId;
    }

    public int getResult() {
        return result;
    }

    /**
     * Only DRAW (0) and WIN (1) have their own image. LOSE (2), INVALID (3) and any other code all
     * get the lose image.
     */
    public int getResultDrawable() {
        if (result == RESULT_DRAW) {
            return R.mipmap.ic_pk_result_draw_big;
        } else if (result == RESULT_WIN) {
            return R.mipmap.ic_pk_result_win_big;
        } else {
            return R.mipmap.ic_pk_result_lose_big;
        }
    }

    /**
     * Uses the same three-way split as getResultDrawable, so an INVALID result also yields the
     * lose tip.
     */
    public int getResultTips() {
        if (result == RESULT_DRAW) {
            return R.string.pk_result_tip_draw;
        } else if (result == RESULT_WIN) {
            return R.string.pk_result_tip_win;
        } else {
            return R.string.pk_result_tip_lose;
        }
    }

    public long getWinRoomId() {
        return winRoomId;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setLoseRoomId(long loseRoomId) {
        this.loseRoomId = loseRoomId;
    }

    public void setLoseUid(long loseUid) {
        this.loseUid = loseUid;
    }

    public void setOtherRoomId(long otherRoomId) {
        this.otherRoomId = otherRoomId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setWinRoomId(long winRoomId) {
        this.winRoomId = winRoomId;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    public String toString() {
        return "PkResultInfo{" +
                "loseRoomId=" + loseRoomId +
                ", loseUid=" + loseUid +
                ", otherRoomId=" + otherRoomId +
                ", result=" + result +
                ", winRoomId=" + winRoomId +
                ", winUid=" + winUid +
                '}';
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time and has no runtime effect.
     */
    @IntDef({RESULT_DRAW, RESULT_WIN, RESULT_LOSE, RESULT_INVALID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PkResult {

    }
}
