/*
 * Describes one country with its id, names in several languages, codes, icon, type and continent,
 * and chooses the display name for the current language. getCountryNameStr checks right-to-left
 * layout first, then the default Locale's language code. The class is Parcelable: writeToParcel
 * and the Parcel constructor handle the fields in the same order. A public no-arg constructor lets
 * instances be built field by field.
 */
package com.pelridor.xchat_core.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.qualerix.androidx.international.utils.LocaleUtils;

public class CountryInfo implements Parcelable {

    private int countryId;
    private String countryName;
    private String countryNameAr;
    private String countryNameCn;
    private String countryCode;
    private String countryShort;
    private String countryIcon;
    private String countryNameVi;
    private int type;

    /**
     * 所属的洲
     */
    private int continent;

    public int getContinent() {
        return continent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    /**
     * When LocaleUtils.isRtl reports right-to-left, the Arabic name is returned without checking
     * the language; the chosen field may be null if it was never set.
     */
    public String getCountryNameStr(Context context) {
        if (LocaleUtils.isRtl(context)) {
            return countryNameAr;
        } else {
            // The language comes from Locale.getDefault(), not from context, so the RTL check and
            // this check read different sources.
            Locale locale = Locale.getDefault();
            // For example, default locales zh_CN and zh_TW both report "zh" and get countryNameCn,
            // "vi" gets countryNameVi, and "en" or any other language falls through to
            // countryName.
            if ("zh".equals(locale.getLanguage())) {
                return countryNameCn;
            } else if ("vi".equals(locale.getLanguage())){
                return countryNameVi;
            } else{
                return countryName;
            }
        }
    }

    public String getCountryNameVi() {
        return countryNameVi;
    }

    public String getCountryShort() {
        return countryShort;
    }

    /**
     * Returns the same field as getCountryShort; both getters read countryShort.
     */
    public String getCountryShortCode() {
        return countryShort;
    }

    public int getType() {
        return type;
    }

    public void setContinent(int continent) {
        this.continent = continent;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public void setCountryNameVi(String countryNameVi) {
        this.countryNameVi = countryNameVi;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Omits type and continent, so two entries that differ only in those fields print the same
        // text.
        return "CountryInfo{" +
                "countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", countryNameAr='" + countryNameAr + '\'' +
                ", countryNameCn='" + countryNameCn + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryShort='" + countryShort + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", countryNameVi='" + countryNameVi + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay identical to the Parcel constructor (int id, seven strings, then type
        // and continent); writeString accepts null, so unset names come back as null.
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeString(this.countryNameAr);
        dest.writeString(this.countryNameCn);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryShort);
        dest.writeString(this.countryIcon);
        dest.writeString(this.countryNameVi);
        dest.writeInt(this.type);
        dest.writeInt(this.continent);
    }

    /**
     * Leaves every string null and both ints 0 until the setters are called.
     */
    public CountryInfo() {
    }

    public CountryInfo(Parcel in) {
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.countryNameAr = in.readString();
        this.countryNameCn = in.readString();
        this.countryCode = in.readString();
        this.countryShort = in.readString();
        this.countryIcon = in.readString();
        this.countryNameVi = in.readString();
        this.type = in.readInt();
        this.continent = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a CountryInfo through the Parcel
     * constructor or to allocate a typed array.
     */
    public static final Parcelable.Creator<CountryInfo> CREATOR = new Parcelable.Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel source) {
            return new CountryInfo(source);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
