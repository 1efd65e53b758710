/*
 * Holds a user's VIP membership: a numeric uid, the current grade and an expiry time, plus a
 * nested VipDTOBean with the grade's display data and privilege flags. Both the outer class and
 * the nested bean are Parcelable. Each has a writeToParcel, a Parcel constructor that reads the
 * same sequence back, and a CREATOR that calls that constructor. The outer fields and the nested
 * bean are filled separately through setters, and toString prints the bean inside the outer text.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfo implements Parcelable {

    /**
     * Writes uid and grade as ints, then expireTime as a long. The Parcel constructor reads int,
     * int, long in that same order, so changing one side alone misaligns every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.vipGrade);
        dest.writeLong(this.expireTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VipInfo(Parcel in) {
        this.uid = in.readInt();
        this.vipGrade = in.readInt();
        this.expireTime = in.readLong();
    }

    /**
     * Android calls createFromParcel to unparcel a VipInfo, and it delegates to the Parcel
     * constructor. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
        @Override
        public VipInfo createFromParcel(Parcel source) {
            return new VipInfo(source);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };

    /**
     * Grade numbers 1 to 5 meant to match vipGrade. They repeat the values declared on
     * VipDetailInfo, so the two sets must be changed together.
     */
    public static final int VIP_GRADE_FIRST = 0x01;
    public static final int VIP_GRADE_SECOND = 0x02;
    public static final int VIP_GRADE_THIRD = 0x03;
    public static final int VIP_GRADE_FOURTH = 0x04;
    public static final int VIP_GRADE_FIFTH = 0x05;


    private int uid;

    private int vipGrade;
    /**
     * Kept as a long so it round-trips through writeLong and readLong without truncation.
     */
    private long expireTime;
    private VipDTOBean vipDTO;

    public long getExpireTime() {
        return expireTime;
    }

    public int getUid() {
        return uid;
    }

    public VipDTOBean getVipDTO() {
        return vipDTO;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVipDTO(VipDTOBean vipDTO) {
        this.vipDTO = vipDTO;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * String concatenation calls VipDTOBean.toString for vipDTO, or prints null when no bean has
     * been set.
     */
    @Override
    public String toString() {
        return "VipInfo{" +
                "uid=" + uid +
                ", vipGrade=" + vipGrade +
                ", expireTime=" + expireTime +
                ", vipDTO=" + vipDTO +
                '}';
    }

    /**
     * Static nested class, so it can be created and parcelled without an outer VipInfo. It carries
     * a grade's id and number, a base name with three further name fields, a picture, a status
     * flag, medal and chat background ids, and five privilege flags.
     */
    public static class VipDTOBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fifteen values in a fixed order: two ints, five strings, the status byte, two
         * ints, then five flag bytes. The Parcel constructor must read the same fifteen in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeInt(vipGrade);
            parcel.writeString(vipName);
            parcel.writeString(vipNameAr);
            parcel.writeString(vipNameVi);
            parcel.writeString(vipNameIn);
            parcel.writeString(vipPic);
            // The ternary yields an int, so the cast to byte is needed before writeByte. True
            // becomes 1 and false becomes 0.
            parcel.writeByte((byte) (status ? 1 : 0));
            parcel.writeInt(medalId);
            parcel.writeInt(chatBgId);
            parcel.writeByte((byte) (hasEntranceEffect ? 1 : 0));
            parcel.writeByte((byte) (hasVipGift ? 1 : 0));
            parcel.writeByte((byte) (hasVipSeat ? 1 : 0));
            parcel.writeByte((byte) (hasAntiKick ? 1 : 0));
            parcel.writeByte((byte) (hasAntiMute ? 1 : 0));

        }

        /**
         * Mirrors writeToParcel value for value. Each boolean is restored with readByte() != 0, so
         * any nonzero byte reads as true.
         */
        public VipDTOBean(Parcel in) {
            this.id = in.readInt();
            this.vipGrade = in.readInt();
            this.vipName = in.readString();
            this.vipNameAr = in.readString();
            this.vipNameVi = in.readString();
            this.vipNameIn = in.readString();
            this.vipPic = in.readString();
            this.status = in.readByte() != 0;
            this.medalId = in.readInt();
            this.chatBgId = in.readInt();
            this.hasEntranceEffect = in.readByte() != 0;
            this.hasVipGift = in.readByte() != 0;
            this.hasVipSeat = in.readByte() != 0;
            this.hasAntiKick = in.readByte() != 0;
            this.hasAntiMute = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild VipDTOBean instances and arrays. createFromParcel delegates to the
         * Parcel constructor.
         */
        public static final Creator<VipDTOBean> CREATOR = new Creator<VipDTOBean>() {
            @Override
            public VipDTOBean createFromParcel(Parcel in) {
                return new VipDTOBean(in);
            }

            @Override
            public VipDTOBean[] newArray(int size) {
                return new VipDTOBean[size];
            }
        };

        private int id;
        private int vipGrade;
        private String vipName;
        private String vipNameAr;
        private String vipNameVi;
        private String vipNameIn;
        private String vipPic;
        private boolean status;
        private int medalId; // 勋章ID
        /**
         * Typed as Object, so it holds whatever value setHeadwearId receives. toString prints that
         * object's own toString, or null if nothing was set.
         */
        private Object headwearId;  // 头饰ID
        private int chatBgId;  // 聊天背景ID
        private boolean hasEntranceEffect; // 进场特效
        private boolean hasVipGift; // 专属礼物
        private boolean hasVipSeat; // 专属座驾
        private boolean hasAntiKick; // 防踢
        private boolean hasAntiMute; // 防禁言


        public int getChatBgId() {
            return chatBgId;
        }

        public Object getHeadwearId() {
            return headwearId;
        }

        public int getId() {
            return id;
        }

        public boolean isHasAntiKick() {
            return hasAntiKick;
        }

        public boolean isHasAntiMute() {
            return hasAntiMute;
        }

        public boolean isHasEntranceEffect() {
            return hasEntranceEffect;
        }

        public boolean isHasVipGift() {
            return hasVipGift;
        }

        public boolean isHasVipSeat() {
            return hasVipSeat;
        }

        public int getMedalId() {
            return medalId;
        }

        public int getVipGrade() {
            return vipGrade;
        }

        public String getVipName() {
            return vipName;
        }

        public String getVipNameAr() {
            return vipNameAr;
        }

        public String getVipNameIn() {
            return vipNameIn;
        }

        public String getVipNameVi() {
            return vipNameVi;
        }

        public String getVipPic() {
            return vipPic;
        }

        public boolean isStatus() {
            return status;
        }

        public void setChatBgId(int chatBgId) {
            this.chatBgId = chatBgId;
        }

        public void setHasAntiKick(boolean hasAntiKick) {
            this.hasAntiKick = hasAntiKick;
        }

        public void setHasAntiMute(boolean hasAntiMute) {
            this.hasAntiMute = hasAntiMute;
        }

        public void setHasEntranceEffect(boolean hasEntranceEffect) {
            this.hasEntranceEffect = hasEntranceEffect;
        }

        public void setHasVipGift(boolean hasVipGift) {
            this.hasVipGift = hasVipGift;
        }

        public void setHasVipSeat(boolean hasVipSeat) {
            this.hasVipSeat = hasVipSeat;
        }

        public void setHeadwearId(Object headwearId) {
            this.headwearId = headwearId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setVipGrade(int vipGrade) {
            this.vipGrade = vipGrade;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setVipNameAr(String vipNameAr) {
            this.vipNameAr = vipNameAr;
        }

        public void setVipNameIn(String vipNameIn) {
            this.vipNameIn = vipNameIn;
        }

        public void setVipNameVi(String vipNameVi) {
            this.vipNameVi = vipNameVi;
        }

        public void setVipPic(String vipPic) {
            this.vipPic = vipPic;
        }

        /**
         * Lists every field, including headwearId, in declaration order. Strings are wrapped in
         * single quotes, so a null name prints as 'null'.
         */
        @Override
        public String toString() {
            return "VipDTOBean{" +
                    "id=" + id +
                    ", vipGrade=" + vipGrade +
                    ", vipName='" + vipName + '\'' +
                    ", vipNameAr='" + vipNameAr + '\'' +
                    ", vipNameVi='" + vipNameVi + '\'' +
                    ", vipNameIn='" + vipNameIn + '\'' +
                    ", vipPic='" + vipPic + '\'' +
                    ", status=" + status +
                    ", medalId=" + medalId +
                    ", headwearId=" + headwearId +
                    ", chatBgId=" + chatBgId +
                    ", hasEntranceEffect=" + hasEntranceEffect +
                    ", hasVipGift=" + hasVipGift +
                    ", hasVipSeat=" + hasVipSeat +
                    ", hasAntiKick=" + hasAntiKick +
                    ", hasAntiMute=" + hasAntiMute +
                    '}';
        }
    }
}
