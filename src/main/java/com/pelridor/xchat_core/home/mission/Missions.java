/*
 * Groups mission data into four lists (beginner, check-in, continuous and daily) plus one coin
 * total. Each list holds a nested class with the same ten fields: complete date, reward id and
 * type, coin amount, mission id, name, status, needed days, picture URL and scheme. Missions
 * itself is a plain holder filled through setters. Only the check-in class implements Parcelable
 * and reads its status through isSignIn. The other three implement Serializable and carry data
 * only.
 */
package com.pelridor.xchat_core.home.mission;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Getters return the stored list objects themselves, not copies, so a caller that edits a returned
 * list changes this holder. Each list stays null until its setter runs, so callers must check for
 * null before iterating.
 */
public class Missions {
    /**
     * Coin total for the whole set, kept apart from the per-mission mcoinAmount values in the
     * nested classes; it is 0 until set.
     */
    private int mcoinNum;
    private List<BeginnerMissions> beginnerMissions;
    private List<CheckInMissions> checkInMissions;
    private List<ContinuousMissions> continuousMissions;
    private List<DailyMissions> dailyMissions;

    public List<BeginnerMissions> getBeginnerMissions() {
        return beginnerMissions;
    }

    public void setBeginnerMissions(List<BeginnerMissions> beginnerMissions) {
        this.beginnerMissions = beginnerMissions;
    }

    /**
     * Returns the element type that IMainView.showSignInMissionDialog takes. It may be null or
     * empty, and nothing here tells those two cases apart.
     */
    public List<CheckInMissions> getCheckInMissions() {
        return checkInMissions;
    }

    public void setCheckInMissions(List<CheckInMissions> checkInMissions) {
        this.checkInMissions = checkInMissions;
    }

    /**
     * Returns null if setContinuousMissions was never called.
     */
    public List<ContinuousMissions> getContinuousMissions() {
        return continuousMissions;
    }

    public void setContinuousMissions(List<ContinuousMissions> continuousMissions) {
        this.continuousMissions = continuousMissions;
    }

    /**
     * Returns null if setDailyMissions was never called.
     */
    public List<DailyMissions> getDailyMissions() {
        return dailyMissions;
    }

    public void setDailyMissions(List<DailyMissions> dailyMissions) {
        this.dailyMissions = dailyMissions;
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    /**
     * Beginner mission entry. Because it is Serializable rather than Parcelable, it goes through
     * Java serialization when placed in a Bundle.
     */
    public static class BeginnerMissions implements Serializable {

        /**
         * Held as a plain String, so no date parsing or format check happens on set or get.
         */
        private String completeDate;
        /**
         * freebiesId and freebiesType are independent ints; nothing here checks that a type
         * matches an id.
         */
        private int freebiesId;
        private int freebiesType;
        /**
         * Per-mission coin amount, separate from the Missions-level mcoinNum total.
         */
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * Raw status int. Only CheckInMissions interprets status, through isSignIn; this class
         * just stores it.
         */
        private int missionStatus;
        /**
         * No range check, so zero or negative day counts are stored exactly as given.
         */
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    /**
     * Check-in mission entry with the same ten fields as the other entries. Its Parcel constructor
     * and writeToParcel fix those fields to one sequence.
     */
    public static class CheckInMissions implements Parcelable {
        /**
         * Android looks up this public static field by the name CREATOR to rebuild entries from a
         * Parcel, so its name and modifiers must stay as they are.
         */
        public static final Creator<CheckInMissions> CREATOR = new Creator<CheckInMissions>() {
            @Override
            public CheckInMissions createFromParcel(Parcel source) {
                return new CheckInMissions(source);
            }

            @Override
            public CheckInMissions[] newArray(int size) {
                // Returns an array of the requested size in which every slot starts as null.
                return new CheckInMissions[size];
            }
        };

        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        private int missionStatus;
        private int needDays;
        private String picUrl;
        private String scheme;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this one is
         * needed to build an empty entry; every field then starts at 0 or null.
         */
        public CheckInMissions() {
            super();
        }

        /**
         * Reads the ten values in the same sequence writeToParcel writes them: a string, four
         * ints, a string, two ints, then two strings. Adding, removing or swapping a field on one
         * side only shifts every later read, so a string slot can be read as an int.
         */
        public CheckInMissions(Parcel in) {
            this.completeDate = in.readString();
            this.freebiesId = in.readInt();
            this.freebiesType = in.readInt();
            this.mcoinAmount = in.readInt();
            this.missionId = in.readInt();
            this.missionName = in.readString();
            this.missionStatus = in.readInt();
            this.needDays = in.readInt();
            this.picUrl = in.readString();
            this.scheme = in.readString();
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        /**
         * 是否需要签到
         */
        public boolean isSignIn() {
            // Compares against 1 only. Status 0 gives true, 1 gives false and 2 gives true, so any
            // status code other than 1, including future ones, reports true.
            return missionStatus != 1;
        }

        @Override
        public int describeContents() {
            // Returns 0 because writeToParcel writes only strings and ints and no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the Parcel constructor's read order field for field. The flags argument
            // is ignored, so the same values are written on every call.
            dest.writeString(this.completeDate);
            dest.writeInt(this.freebiesId);
            dest.writeInt(this.freebiesType);
            dest.writeInt(this.mcoinAmount);
            dest.writeInt(this.missionId);
            dest.writeString(this.missionName);
            dest.writeInt(this.missionStatus);
            dest.writeInt(this.needDays);
            dest.writeString(this.picUrl);
            dest.writeString(this.scheme);
        }
    }

    /**
     * Continuous mission entry with the same ten fields as BeginnerMissions and no behaviour
     * beyond getters and setters.
     */
    public static class ContinuousMissions implements Serializable {

        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * Raw status that no method in this class reads.
         */
        private int missionStatus;
        /**
         * Kept exactly as set; nothing here relates it to completeDate or missionStatus.
         */
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    /**
     * Daily mission entry, Serializable rather than Parcelable, so it cannot be passed to
     * Parcel.writeParcelable.
     */
    public static class DailyMissions implements Serializable {

        private String completeDate;
        private int freebiesId;
        private int freebiesType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        /**
         * Status and completeDate are stored independently, and nothing keeps the two consistent
         * with each other.
         */
        private int missionStatus;
        private int needDays;
        private String picUrl;
        private String scheme;

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public int getNeedDays() {
            return needDays;
        }

        public void setNeedDays(int needDays) {
            this.needDays = needDays;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        /**
         * Stores the scheme string as given, null included, without validation.
         */
        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

}
