/*
 * Holds one user's entry in a game ranking as plain fields with paired getters and setters and no
 * logic. An entry combines the user's identity (uid, erbanNO, nick, avatar), level values with
 * their pictures, country, game details, a gold amount, a rank position and a VIP level. Every
 * value is stored and returned exactly as given.
 */
package com.pelridor.xchat_core.rank;

public class RankGameDetailInfo {

    private String avatar;
    private int charmLevel;
    private String charmLevelPic;
    private String country;
    private String countryIcon;
    /**
     * erbanNO is a long kept separate from uid, and both default to 0 until set.
     */
    private long erbanNO;
    /**
     * experLevel is a String while charmLevel and videoRoomExperLevel are ints, so callers should
     * not assume it is numeric.
     */
    private String experLevel;
    private String experLevelPic;
    /**
     * investGoldNum is a double, so fractional amounts are kept rather than truncated.
     */
    private double investGoldNum;
    private String gameIcon;
    private String gameName;
    private String nick;
    private int prettyLv;
    /**
     * rank defaults to 0, which stays indistinguishable from an unset entry.
     */
    private int rank;
    private long uid;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    /**
     * gameType is a String, not a numeric code, and has no default.
     */
    private String gameType;
    /**
     * The getter for this flag keeps the field's name and is called isHasAofActOtherReward.
     */
    private boolean hasAofActOtherReward;
    /**
     * The explicit 0 matches Java's default for int, so an entry that was never given a VIP level
     * reports 0.
     */
    private int vipLevel = 0;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public long getErbanNO() {
        return erbanNO;
    }

    public String getExperLevel() {
        return experLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    /**
     * Returns the double unchanged; any rounding for display is left to the caller.
     */
    public double getInvestGoldNum() {
        return investGoldNum;
    }

    public String getNick() {
        return nick;
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    public int getRank() {
        return rank;
    }

    public long getUid() {
        return uid;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public boolean isHasAofActOtherReward() {
        return hasAofActOtherReward;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setErbanNO(long erbanNO) {
        this.erbanNO = erbanNO;
    }

    public void setExperLevel(String experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setHasAofActOtherReward(boolean hasAofActOtherReward) {
        this.hasAofActOtherReward = hasAofActOtherReward;
    }

    public void setInvestGoldNum(double investGoldNum) {
        this.investGoldNum = investGoldNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPrettyLv(int prettyLv) {
        this.prettyLv = prettyLv;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    /**
     * The vipLevel accessors sit after the others but behave the same: plain store and return.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
