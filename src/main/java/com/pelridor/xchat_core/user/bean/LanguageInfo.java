/*
 * Holds one row of a language picker list, which is either a section title row or a language row,
 * told apart by itemType. A new instance starts as ITEM_TYPE_LANGUAGE, and a caller switches it to
 * a title row with setItemType. The class implements MultiItemEntity so that a multi-type list
 * adapter can choose a row layout from getItemType. It also implements Parcelable so rows can be
 * passed between Android components. writeToParcel and readFromParcel must move the same fields in
 * the same order.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LanguageInfo
    implements Parcelable, MultiItemEntity
{
    /**
     * Required by the Parcelable contract; createFromParcel hands the parcel to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final android.os.Parcelable.Creator<LanguageInfo> CREATOR = new android.os.Parcelable.Creator<LanguageInfo>() {

        public LanguageInfo createFromParcel(Parcel parcel)
        {
            return new LanguageInfo(parcel);
        }

        public LanguageInfo[] newArray(int i)
        {
            return new LanguageInfo[i];
        }

    };
    /**
     * The two row kinds getItemType reports: 1002 for language rows, the constructor default, and
     * 1001 for title rows.
     */
    public static final int ITEM_TYPE_LANGUAGE = 1002;
    public static final int ITEM_TYPE_TITLE = 1001;
    private String firstLanguage;
    private String firstLanguageCode;
    private int itemType;
    private String language;
    private String languageCode;
    private String name;
    private String secondLanguage;
    private boolean isSelect;
    private String title;

    public LanguageInfo()
    {
        itemType = ITEM_TYPE_LANGUAGE;
    }


    /**
     * The default set here is overwritten right away, because readFromParcel takes itemType from
     * the first int in the parcel.
     */
    public LanguageInfo(Parcel parcel)
    {
        itemType = ITEM_TYPE_LANGUAGE;
        readFromParcel(parcel);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    public String getFirstLanguage()
    {
        return firstLanguage;
    }

    public String getFirstLanguageCode()
    {
        return firstLanguageCode;
    }

    public int getItemType()
    {
        return itemType;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public String getName()
    {
        return name;
    }

    public String getSecondLanguage()
    {
        return secondLanguage;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: itemType, title, language,
     * name, the select byte, then the four language strings. If a field is added or moved on only
     * one side, every later field is read with the wrong value.
     */
    public void readFromParcel(Parcel parcel)
    {
        itemType = parcel.readInt();
        title = parcel.readString();
        language = parcel.readString();
        name = parcel.readString();
        boolean selected;
        // Any nonzero byte reads back as true, so 1 written for true round-trips.
        if (parcel.readByte() != 0)
        {
            selected = true;
        } else
        {
            selected = false;
        }
        isSelect = selected;
        firstLanguage = parcel.readString();
        secondLanguage = parcel.readString();
        firstLanguageCode = parcel.readString();
        languageCode = parcel.readString();
    }

    public void setFirstLanguage(String firstLanguage)
    {
        this.firstLanguage = firstLanguage;
    }

    public void setFirstLanguageCode(String firstLanguageCode)
    {
        this.firstLanguageCode = firstLanguageCode;
    }

    public void setItemType(int itemType)
    {
        this.itemType = itemType;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSecondLanguage(String secondLanguage)
    {
        this.secondLanguage = secondLanguage;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * The flags argument is ignored. The boolean is written as a single byte, 1 or 0, because the
     * order must match readFromParcel field for field.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(itemType);
        parcel.writeString(title);
        parcel.writeString(language);
        parcel.writeString(name);
        byte selectedByte;
        if (isSelect)
        {
            selectedByte = 1;
        } else
        {
            selectedByte = 0;
        }
        parcel.writeByte(selectedByte);
        parcel.writeString(firstLanguage);
        parcel.writeString(secondLanguage);
        parcel.writeString(firstLanguageCode);
        parcel.writeString(languageCode);
    }


}
