/*
 * Holds a PK round's live values for this room and the opposing room: a duration, scores, diamond
 * counts, per-side sender lists and a result code. Two methods turn this side's share into a
 * progress percentage clamped to 2..98, returning 50 when neither side is positive or both are
 * equal. conversionPercentage works on the long scores and conversionNewPercentage on the double
 * diamond counts, following the same steps. The rest is plain getters, setters and toString.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;
import java.util.List;

public class PkValueInfo implements Serializable {

    private final static double PROGRESS_ZERO = 0;
    private final static byte PROGRESS_MIN = 2;
    /**
     * PROGRESS_MAX is 98 and PROGRESS_MIDDLE is 50. All three bounds are bytes, widened to int on
     * return.
     */
    private final static byte PROGRESS_MAX = PROGRESS_MIN + 96;
    private final static byte PROGRESS_MIDDLE = PROGRESS_MIN + 48;
    /**
     * Multiplier that turns the share into a percent. Because it is a float, the long arithmetic
     * in conversionPercentage becomes floating-point division.
     */
    private final static float PROGRESS_PERCENT = 100f;

    /**
     * {
     * "durationSecond": 0,
     * "roomId": 0,
     * "score": 0,
     * "otherRoomId": 0,
     * "otherScore": 0,
     * "roomSenders": [
     * {
     * "erbanNo": 0,
     * "nick": "string",
     * "uid": 0,
     * "score": 0,
     * "avatar": "string",
     * "mvpFlag": true
     * }
     * ],
     * "otherRoomSenders": [
     * {
     * "erbanNo": 0,
     * "nick": "string",
     * "uid": 0,
     * "score": 0,
     * "avatar": "string",
     * "mvpFlag": true
     * }
     * ],
     * "diamondNum": 0,
     * "otherDiamondNum": 0,
     * "pkResult": 0
     * }
     */
    private int durationSecond;
    private long roomId;
    private long score;
    private long otherRoomId;
    private long otherScore;
    /**
     * Each getter returns the stored list reference itself, not a copy.
     */
    private List<ContributeInfo> roomSenders;
    private List<ContributeInfo> otherRoomSenders;
    private double diamondNum;
    private double otherDiamondNum;
    private int pkResult;

    /**
     * 改變進度顯示百分比 计算公式：（我方钻石数/（我方+对方）钻石数） X 100%
     * 最大值：98 最小值：2
     *
     * @return 进度显示
     */
    public int conversionNewPercentage() {
        //都不大于0时显示50%
        if (diamondNum <= PROGRESS_ZERO && otherDiamondNum <= PROGRESS_ZERO) {
            return PROGRESS_MIDDLE;
        }
        //两值相等
        else if (diamondNum == otherDiamondNum) {
            return PROGRESS_MIDDLE;
        }

        //计算公式
        double total = diamondNum + otherDiamondNum;

        //一方为0时取边界值
        if (diamondNum == PROGRESS_ZERO) {
            // Zero on one side with the other side positive pins to a bound before the formula
            // runs: 0 vs 10 gives 2, and 10 vs 0 gives 98.
            return PROGRESS_MIN;
        } else if (otherDiamondNum == PROGRESS_ZERO) {
            return PROGRESS_MAX;
        }
        // Rounds up. For example, 1.5 vs 2.5 gives ceil(150 / 4) = ceil(37.5) = 38, and 1 vs 99
        // gives 1, which the clamp below raises to 2.
        int resultValue = (int) Math.ceil(diamondNum * PROGRESS_PERCENT / total);

        // The clamp also covers negative inputs. For example, -1 vs 3 gives a total of 2 and a
        // value of -50, which is returned as 2.
        if (resultValue <= PROGRESS_MIN) {
            return PROGRESS_MIN;
        } else if (resultValue >= PROGRESS_MAX) {
            return PROGRESS_MAX;
        }
        return resultValue;
    }

    /**
     * 改变进度占的百分比，转换算法：X/（X+Y） * 100
     * 最大：98， 最小： 2
     *
     * @return 進度百分比
     */
    public int conversionPercentage() {
        //都不大于0时显示50%
        if (score <= PROGRESS_ZERO && otherScore <= PROGRESS_ZERO) {
            // Both non-positive, such as 0 vs 0 or -3 vs 0, returns 50.
            return PROGRESS_MIDDLE;
        }
        //两值相等
        else if (score == otherScore) {
            return PROGRESS_MIDDLE;
        }

        //计算公式
        long total = score + otherScore;

        //一方为0时取边界值
        if (score == PROGRESS_ZERO) {
            // PROGRESS_ZERO is a double, so the long score is widened for this comparison.
            return PROGRESS_MIN;
        } else if (otherScore == PROGRESS_ZERO) {
            return PROGRESS_MAX;
        }
        // Floating-point division, not integer division: 30 vs 70 gives 3000 / 100 = 30, and 1 vs
        // 2 gives ceil(33.33) = 34.
        int resultValue = (int) Math.ceil(score * PROGRESS_PERCENT / total);

        if (resultValue <= PROGRESS_MIN) {
            return PROGRESS_MIN;
        } else if (resultValue >= PROGRESS_MAX) {
            return PROGRESS_MAX;
        }
        return resultValue;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public int getDurationSecond() {
        return durationSecond;
    }

    public double getOtherDiamondNum() {
        return otherDiamondNum;
    }

    public long getOtherRoomId() {
        return otherRoomId;
    }

    public List<ContributeInfo> getOtherRoomSenders() {
        return otherRoomSenders;
    }

    public long getOtherScore() {
        return otherScore;
    }

    public int getPkResult() {
        return pkResult;
    }

    public long getRoomId() {
        return roomId;
    }

    public List<ContributeInfo> getRoomSenders() {
        return roomSenders;
    }

    public long getScore() {
        return score;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public void setOtherDiamondNum(double otherDiamondNum) {
        this.otherDiamondNum = otherDiamondNum;
    }

    public void setOtherRoomId(long otherRoomId) {
        this.otherRoomId = otherRoomId;
    }

    public void setOtherRoomSenders(List<ContributeInfo> otherRoomSenders) {
        this.otherRoomSenders = otherRoomSenders;
    }

    public void setOtherScore(long otherScore) {
        this.otherScore = otherScore;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomSenders(List<ContributeInfo> roomSenders) {
        this.roomSenders = roomSenders;
    }

    public void setScore(long score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "PkValueInfo{" +
                "durationSecond=" + durationSecond +
                ", roomId=" + roomId +
                ", score=" + score +
                ", otherRoomId=" + otherRoomId +
                ", otherScore=" + otherScore +
                ", roomSenders=" + roomSenders +
                ", otherRoomSenders=" + otherRoomSenders +
                ", diamondNum=" + diamondNum +
                ", otherDiamondNum=" + otherDiamondNum +
                ", pkResult=" + pkResult +
                '}';
    }
}
