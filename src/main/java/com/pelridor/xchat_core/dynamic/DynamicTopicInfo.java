/*
 * Topic model that a multi-type list adapter can show in one of two layouts, and that can be
 * passed between Android components as a Parcel. getItemType picks the layout through isOpenPk: a
 * topic whose pk is 2 is shown as a vote, and any other value gives a normal topic. The Parcel
 * constructor and writeToParcel move the same fields in the same order and end with the nested
 * moments list. Changing one side without the other shifts every later read.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DynamicTopicInfo implements MultiItemEntity, Parcelable {
    /**
     * Item-type codes that getItemType hands to the adapter. TOPIC_VOTE is used only when pk
     * equals 2.
     */
    public static final int TOPIC_NORMAL = 0;
    public static final int TOPIC_VOTE = 1;
    private String content;
    private String headPic;
    private long hot;
    private long id;
    /**
     * Kept as an int with its own setter, so callers can change the selection mark after the
     * object is built.
     */
    private int isSelect;
    private String lContent;
    /**
     * 左侧pk数
     */
    private int lNumber;
    private String lTitle;
    /**
     * 1：普通，2：vs模式
     */
    private int pk;
    private String rContent;
    /**
     * 右侧pk数
     */
    private int rNumber;
    private String rTitle;
    private int sort;
    private String status;
    private String title;

    /**
     * Carried through the Parcel with DynamicItemInfo.CREATOR, so each element must be readable
     * through that creator.
     */
    private List<DynamicItemInfo> moments;

    /**
     * Reads in exactly the order writeToParcel writes. Strings, longs and ints are interleaved,
     * and the typed moments list comes last.
     */
    public DynamicTopicInfo(Parcel in) {
        this.content = in.readString();
        this.headPic = in.readString();
        this.hot = in.readLong();
        this.id = in.readLong();
        this.isSelect = in.readInt();
        this.lContent = in.readString();
        this.lNumber = in.readInt();
        this.lTitle = in.readString();
        this.pk = in.readInt();
        this.rContent = in.readString();
        this.rNumber = in.readInt();
        this.rTitle = in.readString();
        this.sort = in.readInt();
        this.status = in.readString();
        this.title = in.readString();
        // createTypedArrayList rebuilds the list written by writeTypedList. A null list written
        // there comes back as null, not as an empty list.
        this.moments = in.createTypedArrayList(DynamicItemInfo.CREATOR);
    }

    public static final Creator<DynamicTopicInfo> CREATOR = new Creator<DynamicTopicInfo>() {
        @Override
        public DynamicTopicInfo createFromParcel(Parcel in) {
            return new DynamicTopicInfo(in);
        }

        @Override
        public DynamicTopicInfo[] newArray(int size) {
            return new DynamicTopicInfo[size];
        }
    };

    public String getContent() {
        return this.content;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    public long getHot() {
        return this.hot;
    }

    public long getId() {
        return this.id;
    }

    public int getIsSelect() {
        return this.isSelect;
    }

    @Override
    public int getItemType() {
        // Example: a pk of 2 gives TOPIC_VOTE (1). A pk of 1, 0 or any other value gives
        // TOPIC_NORMAL (0).
        return isOpenPk() ? TOPIC_VOTE : TOPIC_NORMAL;
    }

    public String getLContent() {
        return this.lContent;
    }

    public int getLNumber() {
        return this.lNumber;
    }

    public String getLTitle() {
        return this.lTitle;
    }

    public List<DynamicItemInfo> getMoments() {
        return this.moments;
    }

    public int getRNumber() {
        return this.rNumber;
    }

    public String getRTitle() {
        return this.rTitle;
    }

    public String getRcontent() {
        return this.rContent;
    }

    public int getSort() {
        return this.sort;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Only the exact value 2 counts here. Following the field note, 1 is a normal topic and 2 is
     * the vs mode.
     */
    public boolean isOpenPk() {
        return pk == 2;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * lNumber and rNumber are the only parceled counters with setters, so the two side counts can
     * be changed in place while the other fields stay as built.
     */
    public void setLNumber(int lNumber) {
        this.lNumber = lNumber;
    }

    public void setRNumber(int rNumber) {
        this.rNumber = rNumber;
    }

    @Override
    public String toString() {
        return "DynamicTopicInfo{" +
                "content='" + content + '\'' +
                ", headPic='" + headPic + '\'' +
                ", hot=" + hot +
                ", id=" + id +
                ", isSelect=" + isSelect +
                ", lcontent='" + lContent + '\'' +
                ", lnumber=" + lNumber +
                ", ltitle='" + lTitle + '\'' +
                ", pk=" + pk +
                ", rcontent='" + rContent + '\'' +
                ", rnumber=" + rNumber +
                ", rtitle='" + rTitle + '\'' +
                ", sort=" + sort +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", moments=" + moments +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.headPic);
        dest.writeLong(this.hot);
        dest.writeLong(this.id);
        dest.writeInt(this.isSelect);
        dest.writeString(this.lContent);
        dest.writeInt(this.lNumber);
        dest.writeString(this.lTitle);
        dest.writeInt(this.pk);
        dest.writeString(this.rContent);
        dest.writeInt(this.rNumber);
        dest.writeString(this.rTitle);
        dest.writeInt(this.sort);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeTypedList(this.moments);
    }
}
