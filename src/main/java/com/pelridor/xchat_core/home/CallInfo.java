/*
 * Groups three scored Call entries with a countdown value, and both classes implement Parcelable
 * so instances can be passed between Android components. Each class writes its fields in a fixed
 * order and reads them back in exactly that order in its Parcel constructor. The outer class nests
 * the Calls through writeParcelable and readParcelable.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

public class CallInfo implements Parcelable {

    private Call callQuality;
    private Call callReply;
    private Call callGift;
    /**
     * Stored as a raw long; no unit or conversion is applied here.
     */
    private long countDown;


    public Call getCallGift() {
        return callGift;
    }

    public Call getCallQuality() {
        return callQuality;
    }

    public Call getCallReply() {
        return callReply;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCallGift(Call callGift) {
        this.callGift = callGift;
    }

    public void setCallQuality(Call callQuality) {
        this.callQuality = callQuality;
    }

    public void setCallReply(Call callReply) {
        this.callReply = callReply;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public static class Call implements Parcelable {

        private long totalAward;
        private float myAward;
        private int score;

        public float getMyAward() {
            return myAward;
        }

        public int getScore() {
            return score;
        }

        public long getTotalAward() {
            return totalAward;
        }

        public void setMyAward(float myAward) {
            this.myAward = myAward;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTotalAward(long totalAward) {
            this.totalAward = totalAward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor below (long, float, int); changing one side
            // alone shifts every later read and garbles the values.
            dest.writeLong(totalAward);
            dest.writeFloat(myAward);
            dest.writeInt(score);
        }

        public Call(Parcel in) {
            totalAward = in.readLong();
            myAward = in.readFloat();
            score = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild a Call from a Parcel or to
         * allocate a typed array.
         */
        public static final Creator<Call> CREATOR = new Creator<Call>() {
            @Override
            public Call createFromParcel(Parcel in) {
                return new Call(in);
            }

            @Override
            public Call[] newArray(int size) {
                return new Call[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each Call's class name before its data and writes a null marker
        // for a missing Call, so null Calls come back as null.
        dest.writeParcelable(callQuality, flags);
        dest.writeParcelable(callReply, flags);
        dest.writeParcelable(callGift, flags);
        dest.writeLong(countDown);
    }

    public CallInfo(Parcel in) {
        // Reads in write order, the three Calls and then countDown; passing Call's class loader
        // lets readParcelable resolve the nested class named in the parcel.
        callQuality = in.readParcelable(Call.class.getClassLoader());
        callReply = in.readParcelable(Call.class.getClassLoader());
        callGift = in.readParcelable(Call.class.getClassLoader());
        countDown = in.readLong();
    }

    public static final Creator<CallInfo> CREATOR = new Creator<CallInfo>() {
        @Override
        public CallInfo createFromParcel(Parcel in) {
            return new CallInfo(in);
        }

        @Override
        public CallInfo[] newArray(int size) {
            return new CallInfo[size];
        }
    };
}
