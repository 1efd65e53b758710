/*
 * Carries four lists returned together: two HomeRoom lists, country entries and banners. Each
 * starts as null and stays null until its setter runs. Setters store the reference they are given,
 * and getters hand back that same list, so later changes by the caller show here.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public class HomeLiveInfo {
    private List<HomeRoom> fontRoomList;
    private List<HomeRoom> roomList;
    private List<CountryInfo> countryList;
    private List<BannerInfo> masterBanner;

    public List<HomeRoom> getFontRoomList() {
        return fontRoomList;
    }

    public void setFontRoomList(List<HomeRoom> fontRoomList) {
        this.fontRoomList = fontRoomList;
    }

    public List<HomeRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HomeRoom> roomList) {
        this.roomList = roomList;
    }

    public List<CountryInfo> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryInfo> countryList) {
        this.countryList = countryList;
    }

    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public void setMasterBanner(List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    /**
     * Joins each list with its own toString, so the output depends on how HomeRoom, CountryInfo
     * and BannerInfo print; a null list prints as null.
     */
    @Override
    public String toString() {
        return "HomeLiveInfo{" +
                "fontRoomList=" + fontRoomList +
                ", roomList=" + roomList +
                ", countryList=" + countryList +
                ", masterBanner=" + masterBanner +
                '}';
    }
}
