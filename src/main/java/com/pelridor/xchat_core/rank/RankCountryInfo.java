/*
 * Models one row of a multi-type list. getItemType returns the public itemType field, which an
 * adapter from the BaseRecyclerViewAdapterHelper library reads to pick a layout. A row can carry a
 * label, a popularAll flag, and two lists of CountryBean: one for popular countries and one for
 * all countries. Nothing in this class fills the lists or relates them; the setters simply store
 * references. CountryBean is a plain country record holding an id, a short code, icons, a sort
 * value, continent and language codes, and per-language names alongside the default countryName.
 */
package com.pelridor.xchat_core.rank;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RankCountryInfo implements MultiItemEntity {

    /**
     * Public and mutable with no setter, so callers assign it directly; a row left at the default
     * 0 reports view type 0.
     */
    public int itemType = 0;
    private String tvName;
    /**
     * popularAll has no logic in this class; its value is stored and returned unchanged.
     */
    private boolean popularAll;
    private List<CountryBean> popularCountry;
    private List<CountryBean> allCountry;


    /**
     * Returns the stored list reference, so a caller that edits the list changes this row too; the
     * value is null until setAllCountry runs.
     */
    public List<CountryBean> getAllCountry() {
        return allCountry;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Like getAllCountry, this returns the live reference, or null if setPopularCountry was never
     * called.
     */
    public List<CountryBean> getPopularCountry() {
        return popularCountry;
    }

    /**
     * tvName is a free string with no default, so a row built without setTvName returns null.
     */
    public String getTvName() {
        return tvName;
    }

    public boolean isPopularAll() {
        return popularAll;
    }

    public void setAllCountry(List<CountryBean> allCountry) {
        this.allCountry = allCountry;
    }

    public void setPopularAll(boolean popularAll) {
        this.popularAll = popularAll;
    }

    public void setPopularCountry(List<CountryBean> popularCountry) {
        this.popularCountry = popularCountry;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    /**
     * Because it is static, a CountryBean can be created on its own, without an enclosing
     * RankCountryInfo.
     */
    public static class CountryBean {

        /**
         * 国家缩写
         */
        private String countryShort;
        /**
         * 国家名字
         */
        private String countryName;
        /**
         * 国旗
         */
        private String countryIcon;
        /**
         * 圆形图标
         */
        private String circularIcon;
        /**
         * 国家id
         */
        private int countryId;
        /**
         * 国家名字--中文
         */
        private String countryNameCn;
        /**
         * Two more name variants, named by their suffixes; like the other localized names, they
         * stay null unless set.
         */
        private String countryNameTw;
        private String countryNameIn;
        /**
         * 国家名字-----西班牙语
         */
        private String countryNameEs;
        /**
         * 国家名字--葡萄牙语
         */
        private String countryNamePt;
        /**
         * 国家名字-----阿拉伯语
         */
        private String countryNameAr;
        /**
         * 国家名字--- 泰语
         */
        private String countryNameTh;
        /**
         * 国家名字---越南语
         */
        private String countryNameVi;
        /**
         * 国家编码
         */
        private String countryCode;
        /**
         * 国家语言
         */
        private int countryLanguage;
        /**
         * 大洲
         */
        private int continent;
        /**
         * 排序
         */
        private int sort;

        /**
         * As the only constructor, it removes the implicit no-arg one; every field it does not set
         * starts as null for strings and 0 for ints.
         */
        public CountryBean(String countryShort, String countryName) {
            this.countryShort = countryShort;
            this.countryName = countryName;
        }

        public String getCircularIcon() {
            return circularIcon;
        }

        /**
         * The continent value is an int code whose meanings are not defined in this class.
         */
        public int getContinent() {
            return continent;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        /**
         * countryId defaults to 0 when no setter has run, so 0 cannot be told apart from unset.
         */
        public int getCountryId() {
            return countryId;
        }

        public int getCountryLanguage() {
            return countryLanguage;
        }

        /**
         * Returns the default name only; the localized fields are separate, and this getter never
         * falls back to them.
         */
        public String getCountryName() {
            return countryName;
        }

        public String getCountryNameAr() {
            return countryNameAr;
        }

        public String getCountryNameCn() {
            return countryNameCn;
        }

        public String getCountryNameEs() {
            return countryNameEs;
        }

        public String getCountryNameIn() {
            return countryNameIn;
        }

        public String getCountryNamePt() {
            return countryNamePt;
        }

        public String getCountryNameTh() {
            return countryNameTh;
        }

        public String getCountryNameTw() {
            return countryNameTw;
        }

        public String getCountryNameVi() {
            return countryNameVi;
        }

        public String getCountryShort() {
            return countryShort;
        }

        /**
         * sort is returned as stored; no comparator in this class reads it.
         */
        public int getSort() {
            return sort;
        }

        public void setCircularIcon(String circularIcon) {
            this.circularIcon = circularIcon;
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

        public void setCountryLanguage(int countryLanguage) {
            this.countryLanguage = countryLanguage;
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

        public void setCountryNameEs(String countryNameEs) {
            this.countryNameEs = countryNameEs;
        }

        public void setCountryNameIn(String countryNameIn) {
            this.countryNameIn = countryNameIn;
        }

        public void setCountryNamePt(String countryNamePt) {
            this.countryNamePt = countryNamePt;
        }

        public void setCountryNameTh(String countryNameTh) {
            this.countryNameTh = countryNameTh;
        }

        public void setCountryNameTw(String countryNameTw) {
            this.countryNameTw = countryNameTw;
        }

        public void setCountryNameVi(String countryNameVi) {
            this.countryNameVi = countryNameVi;
        }

        /**
         * The setters let any field, including the two set by the constructor, be replaced later.
         */
        public void setCountryShort(String countryShort) {
            this.countryShort = countryShort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
