/*
 * Holds a second decoded JSON response: time values, an owner uid, a "using" flag, one SaleDTO and
 * a list of MultiplesDTO entries. Gson writes the private fields directly from the @SerializedName
 * keys, so the setters and getters exist only for app code. Missing keys leave objects and lists
 * null and primitives at 0 or false. All three classes are Serializable, so the object can be
 * passed whole through Java serialization.
 */
package com.caltevio.mobile.room.avroom.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {

    @SerializedName("endTime")
    private long                    endTime;
    @SerializedName("moduleId")
    private int                     moduleId;
    @SerializedName("now")
    private long                    now;
    @SerializedName("sale")
    private SaleDTO                 sale;
    @SerializedName("startTime")
    private long                    startTime;
    /**
     * int here, so a JSON uid above 2,147,483,647 makes the Gson parse fail, whereas the long uid
     * in GuardInfo.RankVoListDTO would accept it.
     */
    @SerializedName("uid")
    private int                     uid;
    @SerializedName("using")
    private boolean                 using;
    /**
     * Null when the key is absent; the getter hands back this same list, not a copy.
     */
    @SerializedName("multiples")
    private List<MultiplesDTO> multiples;

    public long getEndTime() { return endTime;}

    public int getModuleId() { return moduleId;}

    public List<MultiplesDTO> getMultiples() { return multiples;}

    public long getNow() { return now;}

    public SaleDTO getSale() { return sale;}

    public long getStartTime() { return startTime;}

    public int getUid() { return uid;}

    public boolean isUsing() { return using;}

    public void setEndTime(long endTime) { this.endTime = endTime;}

    public void setModuleId(int moduleId) { this.moduleId = moduleId;}

    public void setMultiples(List<MultiplesDTO> multiples) { this.multiples = multiples;}

    public void setNow(long now) { this.now = now;}

    public void setSale(SaleDTO sale) { this.sale = sale;}

    public void setStartTime(long startTime) { this.startTime = startTime;}

    public void setUid(int uid) { this.uid = uid;}

    public void setUsing(boolean using) { this.using = using;}

    /**
     * A single nested object. It reads as null when "sale" is missing, so callers check before
     * use. price is an int with the unit kept separately as text in priceUnitInTrade, and no
     * conversion between them is done here. invalid defaults to false when its key is absent.
     */
    public static class SaleDTO implements Serializable{

        @SerializedName("days")
        private         int     days;
        @SerializedName("description")
        private         String  description;
        @SerializedName("icon")
        private         String  icon;
        @SerializedName("invalid")
        private         boolean invalid;
        @SerializedName("name")
        private         String  name;
        @SerializedName("price")
        private         int     price;
        @SerializedName("priceUnitInTrade")
        private         String  priceUnitInTrade;
        @SerializedName("sceneCode")
        private         int     sceneCode;
        @SerializedName("sceneSaleId")
        private         int     sceneSaleId;
        @SerializedName("sceneType")
        private         String  sceneType;
        @SerializedName("sortIndex")
        private         int     sortIndex;

        public int getDays() { return days;}

        public String getDescription() { return description;}

        public String getIcon() { return icon;}

        public String getName() { return name;}

        public int getPrice() { return price;}

        public String getPriceUnitInTrade() { return priceUnitInTrade;}

        public int getSceneCode() { return sceneCode;}

        public int getSceneSaleId() { return sceneSaleId;}

        public String getSceneType() { return sceneType;}

        public int getSortIndex() { return sortIndex;}

        public boolean isInvalid() { return invalid;}

        public void setDays(int days) { this.days = days;}

        public void setDescription(String description) { this.description = description;}

        public void setIcon(String icon) { this.icon = icon;}

        public void setInvalid(boolean invalid) { this.invalid = invalid;}

        public void setName(String name) { this.name = name;}

        public void setPrice(int price) { this.price = price;}

        public void setPriceUnitInTrade(String priceUnitInTrade) { this.priceUnitInTrade = priceUnitInTrade;}

        public void setSceneCode(int sceneCode) { this.sceneCode = sceneCode;}

        public void setSceneSaleId(int sceneSaleId) { this.sceneSaleId = sceneSaleId;}

        public void setSceneType(String sceneType) { this.sceneType = sceneType;}

        public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex;}
    }

    /**
     * One list element. discountInPercent, multiple and price are each taken as sent. No relation
     * between them is computed or checked here, so a price that does not match its multiple and
     * discount is stored unchanged.
     */
    public static class MultiplesDTO implements Serializable{

        @SerializedName("discountInPercent")
        private int    discountInPercent;
        @SerializedName("multiple")
        private int    multiple;
        @SerializedName("price")
        private int    price;
        @SerializedName("priceUnitInTrade")
        private String priceUnitInTrade;

        public int getDiscountInPercent() { return discountInPercent;}

        public int getMultiple() { return multiple;}

        public int getPrice() { return price;}

        public String getPriceUnitInTrade() { return priceUnitInTrade;}

        public void setDiscountInPercent(int discountInPercent) { this.discountInPercent = discountInPercent;}

        public void setMultiple(int multiple) { this.multiple = multiple;}

        public void setPrice(int price) { this.price = price;}

        public void setPriceUnitInTrade(String priceUnitInTrade) { this.priceUnitInTrade = priceUnitInTrade;}
    }
}
