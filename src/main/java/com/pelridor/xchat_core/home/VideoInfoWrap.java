/*
 * Collects many lists decoded together from one JSON object by Gson: charm and wealth rank lists,
 * a country list, cp rank entries with a jump URL, banners, recommended and tagged rooms, and room
 * tags. Three fields take alternate keys, so the same class reads responses that name a list
 * masterBanner or banner, recommendList or fontRoomList, and roomList or tagRoomList. GameType
 * adds local selection state that getPic uses to choose between two icon URLs. CountryListDTO
 * carries a country's code, icon, ids and one name field per language.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.rank.RankItemInfo;

import java.io.Serializable;
import java.util.List;

public class VideoInfoWrap implements Serializable {
  /**
   * Unannotated fields like this one match JSON keys by their own name and stay null when the key
   * is absent.
   */
  private List<RankItemInfo> charmRankVoList;
  @SerializedName(value = "countryList")
  private List<CountryListDTO> countryList;
  /**
   * A single URL string beside cpRankList, kept as received.
   */
  private String cpRankJumpUrl;
  private List<CpRankItemInfo> cpRankList;
  private boolean joinFamily;
  /**
   * Filled from either the key masterBanner or banner; if a response carries both, Gson keeps
   * whichever it reads last.
   */
  @SerializedName(value = "masterBanner", alternate = { "banner" })
  private List<BannerInfo> masterBanner;
  /**
   * Stored as text, not a number; nothing here converts it.
   */
  private String matchDiamond;
  /**
   * Filled from recommendList or fontRoomList, with the same last-key-wins rule when both appear.
   */
  @SerializedName(value = "recommendList", alternate = { "fontRoomList" })
  private List<HomeRoom> recommendList;
  /**
   * Filled from roomList or tagRoomList.
   */
  @SerializedName(value = "roomList", alternate = { "tagRoomList" })
  private List<HomeRoom> roomList;
  private List<BannerInfo> topBannerList;
  private List<GameType> videoRoomTagList;
  private List<RankItemInfo> wealthRankVoList;

  /**
   * Getters return the stored lists themselves, so changes made through them alter this object.
   */
  public List<RankItemInfo> getCharmRankVoList() {
    return charmRankVoList;
  }

  public List<CountryListDTO> getCountryList() {
    return countryList;
  }

  public String getCpRankJumpUrl() {
    return cpRankJumpUrl;
  }

  public List<CpRankItemInfo> getCpRankList() {
    return cpRankList;
  }

  public List<BannerInfo> getMasterBanner() {
    return masterBanner;
  }

  public String getMatchDiamond() {
    return matchDiamond;
  }

  public List<HomeRoom> getRecommendList() {
    return recommendList;
  }

  public List<HomeRoom> getRoomList() {
    return roomList;
  }

  public List<BannerInfo> getTopBannerList() {
    return topBannerList;
  }

  public List<GameType> getVideoRoomTagList() {
    return videoRoomTagList;
  }

  public List<RankItemInfo> getWealthRankVoList() {
    return wealthRankVoList;
  }

  /**
   * Read from the boolean key joinFamily; false when the key is absent.
   */
  public boolean isJoinFamily() {
    return joinFamily;
  }

  public void setCharmRankVoList(List<RankItemInfo> charmRankVoList) {
    this.charmRankVoList = charmRankVoList;
  }

  public void setCountryList(List<CountryListDTO> countryList) {
    this.countryList = countryList;
  }

  public void setCpRankJumpUrl(String cpRankJumpUrl) {
    this.cpRankJumpUrl = cpRankJumpUrl;
  }

  public void setCpRankList(List<CpRankItemInfo> cpRankList) {
    this.cpRankList = cpRankList;
  }

  public void setJoinFamily(boolean joinFamily) {
    this.joinFamily = joinFamily;
  }

  public void setMasterBanner(List<BannerInfo> masterBanner) {
    this.masterBanner = masterBanner;
  }

  public void setMatchDiamond(String matchDiamond) {
    this.matchDiamond = matchDiamond;
  }

  public void setRecommendList(List<HomeRoom> recommendList) {
    this.recommendList = recommendList;
  }

  public void setRoomList(List<HomeRoom> roomList) {
    this.roomList = roomList;
  }

  public void setTopBannerList(List<BannerInfo> topBannerList) {
    this.topBannerList = topBannerList;
  }

  public void setVideoRoomTagList(List<GameType> videoRoomTagList) {
    this.videoRoomTagList = videoRoomTagList;
  }

  public void setWealthRankVoList(List<RankItemInfo> wealthRankVoList) {
    this.wealthRankVoList = wealthRankVoList;
  }

  /**
   * One tag entry with a name, a type code and two picture URLs; isSelected is local state that
   * getPic reads.
   */
  public static class GameType implements Serializable {
    @SerializedName(value = "defPic")
    private String defPic;
    /**
     * Has no annotation, so Gson would fill it from a key named isSelected; otherwise it starts
     * false and changes only through setSelected.
     */
    private boolean isSelected;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "optPic")
    private String optPic;
    @SerializedName(value = "type")
    private int type;

    public String getDefPic() {
      return defPic;
    }

    public String getName() {
      return name;
    }

    public String getOptPic() {
      return optPic;
    }

    /**
     * Returns optPic when selected and defPic otherwise. For example, after setSelected(true) the
     * result is optPic, while a fresh instance returns defPic. Either URL may be null if its key
     * was absent.
     */
    public String getPic() {
      if (!isSelected()) {
        return getDefPic();
      } else {
        return getOptPic();
      }
    }

    public int getType() {
      return type;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setDefPic(String defPic) {
      this.defPic = defPic;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setOptPic(String optPic) {
      this.optPic = optPic;
    }

    public void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
    }

    public void setType(int type) {
      this.type = type;
    }
  }

  /**
   * One country entry: countryName plus one name per language suffix Ar, Cn, Es, In, Pt, Th, Tw
   * and Vi, each null when its key is absent. No method here picks among them.
   */
  public static class CountryListDTO implements Serializable {
    /**
     * Integer code with no meaning defined in this class; kept as received.
     */
    @SerializedName(value = "continent")
    private int continent;
    @SerializedName(value = "countryCode")
    private String countryCode;
    @SerializedName(value = "countryIcon")
    private String countryIcon;
    @SerializedName(value = "countryId")
    private int countryId;
    /**
     * countryLanguage is an int code, unlike the per-language name strings below.
     */
    @SerializedName(value = "countryLanguage")
    private int countryLanguage;
    @SerializedName(value = "countryName")
    private String countryName;
    @SerializedName(value = "countryNameAr")
    private String countryNameAr;
    @SerializedName(value = "countryNameCn")
    private String countryNameCn;
    @SerializedName(value = "countryNameEs")
    private String countryNameEs;
    @SerializedName(value = "countryNameIn")
    private String countryNameIn;
    @SerializedName(value = "countryNamePt")
    private String countryNamePt;
    @SerializedName(value = "countryNameTh")
    private String countryNameTh;
    @SerializedName(value = "countryNameTw")
    private String countryNameTw;
    @SerializedName(value = "countryNameVi")
    private String countryNameVi;
    @SerializedName(value = "countryShort")
    private String countryShort;
    @SerializedName(value = "sort")
    private int sort;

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

    public int getCountryLanguage() {
      return countryLanguage;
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

    public int getSort() {
      return sort;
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

    public void setCountryShort(String countryShort) {
      this.countryShort = countryShort;
    }

    public void setSort(int sort) {
      this.sort = sort;
    }
  }
}
