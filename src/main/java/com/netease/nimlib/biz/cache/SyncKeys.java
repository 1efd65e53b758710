/*
 * Defines small enums of integer tags naming fields of sync records: type/id/msgTime messages,
 * type/id pairs, timetag ranges, id/msgTime pairs and action times. Each constant carries a fixed
 * int from 1 upward, read with getValue. Only TimetagRangeKey also maps an int back to its
 * constant.
 */
package com.netease.nimlib.biz.cache;

public interface SyncKeys {

    enum MsgKey {
        type(1),
        id(2),
        msgTime(3);

        private final int value;

        MsgKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    enum TypeIdKey {
        type(1),
        id(2);

        private final int value;

        TypeIdKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    enum TimetagRangeKey {
        minTimetag(1),
        maxTimetag(2);

        private final int value;

        TimetagRangeKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the two constants in order and returns null for any value other than 1 or 2, so
         * callers must handle null.
         */
        public static TimetagRangeKey getByValue(int value) {
            for (TimetagRangeKey key : values()) {
                if (key.getValue() == value) {
                    return key;
                }
            }
            return null;
        }
    }

    //只包含id和msgTime
    enum IdMsgTimeKey {
        id(1),
        msgTime(2);

        private final int value;

        IdMsgTimeKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum ActionTimeKey {
        actinTime(1);

        private final int value;

        ActionTimeKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
