/*
 * Do-not-disturb settings: an on/off flag, a show-detail flag, and a window from fromH:fromM to
 * toH:toM. The nested builder takes the four time parts up front as final values and lets only the
 * two flags, both defaulting to false, be set afterwards. Neither the builder nor the constructor
 * checks ranges; isValid does that separately. It tests each part on its own and never compares
 * start with end, so a window from 22:00 to 07:00 passes.
 */
package com.netease.nimlib.sdk.v2.setting;

public class V2NIMDndConfig {

    /**
     * Exclusive upper bound for both hour fields in isValid, so valid hours are 0 to 23.
     */
    private static final int HOURS_IN_DAY = 24;

    /**
     * Exclusive upper bound for both minute fields, so valid minutes are 0 to 59.
     */
    private static final int MINUTES_IN_HOUR = 60;

    private final boolean showDetail;

    private final boolean dndOn;

    private final int fromH;

    private final int fromM;

    private final int toH;

    private final int toM;

    /**
     * Both flags false and a 00:00 to 00:00 window; unreachable outside the class.
     */
    private V2NIMDndConfig() {
        this(false, false, 0, 0, 0, 0);
    }

    private V2NIMDndConfig(boolean showDetail,
                           boolean dndOn,
                           int fromH,
                           int fromM,
                           int toH,
                           int toM) {
        this.showDetail = showDetail;
        this.dndOn = dndOn;
        this.fromH = fromH;
        this.fromM = fromM;
        this.toH = toH;
        this.toM = toM;
    }

    public int getFromH() {
        return fromH;
    }

    public int getFromM() {
        return fromM;
    }

    public int getToH() {
        return toH;
    }

    public int getToM() {
        return toM;
    }

    public boolean isDndOn() {
        return dndOn;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    /**
     * Example: 23:59 to 24:00 returns false because toH 24 is not below 24; 0, 0, 0, 0 returns
     * true.
     */
    public boolean isValid() {
        return fromH >= 0 && fromH < HOURS_IN_DAY
                && fromM >= 0 && fromM < MINUTES_IN_HOUR
                && toH >= 0 && toH < HOURS_IN_DAY
                && toM >= 0 && toM < MINUTES_IN_HOUR;
    }

    @Override
    public String toString() {
        return "V2NIMDndConfig{" +
                "showDetail=" + showDetail +
                ", dndOn=" + dndOn +
                ", fromH=" + fromH +
                ", fromM=" + fromM +
                ", toH=" + toH +
                ", toM=" + toM +
                '}';
    }

    public static final class V2NIMDndConfigBuilder {
        private boolean showDetail;
        private boolean dndOn;
        private final int fromH;
        private final int fromM;
        private final int toH;
        private final int toM;

        /**
         * Time parts are final here, so a builder's window cannot change once created.
         */
        private V2NIMDndConfigBuilder(int fromH, int fromM, int toH, int toM) {
            this.fromH = fromH;
            this.fromM = fromM;
            this.toH = toH;
            this.toM = toM;
        }

        public static V2NIMDndConfigBuilder builder(int fromH, int fromM, int toH, int toM) {
            return new V2NIMDndConfigBuilder(fromH, fromM, toH, toM);
        }

        /**
         * Builds without any range check; values such as -1 or 60 pass through, and callers must
         * use isValid on the result.
         */
        public V2NIMDndConfig build() {
            return new V2NIMDndConfig(showDetail, dndOn, fromH, fromM, toH, toM);
        }

        public V2NIMDndConfigBuilder withDndOn(boolean dndOn) {
            this.dndOn = dndOn;
            return this;
        }

        public V2NIMDndConfigBuilder withShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
            return this;
        }
    }
}
