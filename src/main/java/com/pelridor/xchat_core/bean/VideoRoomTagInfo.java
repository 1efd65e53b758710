/*
 * Holds one tag record as fifteen private fields, each with a plain getter and setter and no
 * validation, plus a toString that prints them all. The two boolean getters use the is prefix, so
 * their bean properties read as istop and status. Fields left unset stay at 0, false or null.
 */
package com.pelridor.xchat_core.bean;


public class VideoRoomTagInfo {
    /**
     * children is a single String, not a collection; the class does nothing to parse or split it.
     */
    private String children;
    /**
     * createTime is the only long field; every other number here is an int.
     */
    private long createTime;
    private String defPic;
    private String description;
    private int id;
    private int isHot;
    private boolean istop;
    private String name;
    private String optPic;
    private String pict;
    private int seq;
    private boolean status;
    private int tmpint;
    private String tmpstr;
    private int type;

    public VideoRoomTagInfo() {
    }

    public String getChildren() {
        return this.children;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDefPic() {
        return this.defPic;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    /**
     * isHot is an int, not a boolean, so it gets a plain get getter and can hold values other than
     * 0 and 1.
     */
    public int getIsHot() {
        return this.isHot;
    }

    public String getName() {
        return this.name;
    }

    public String getOptPic() {
        return this.optPic;
    }

    public String getPict() {
        return this.pict;
    }

    public int getSeq() {
        return this.seq;
    }

    public int getTmpint() {
        return this.tmpint;
    }

    public String getTmpstr() {
        return this.tmpstr;
    }

    public int getType() {
        return this.type;
    }

    public boolean isIstop() {
        return this.istop;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefPic(String defPic) {
        this.defPic = defPic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptPic(String optPic) {
        this.optPic = optPic;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTmpint(int tmpint) {
        this.tmpint = tmpint;
    }

    public void setTmpstr(String tmpstr) {
        this.tmpstr = tmpstr;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints fields in its own order, starting with id and name rather than declaration order.
     * String values sit inside single quotes while numbers and booleans do not, and a null string
     * prints as null, so an untouched object begins VideoRoomTagInfo{id=0, name='null',
     * pict='null', seq=0. The closing brace is appended as a char.
     */
    @Override
    public String toString() {
        return new StringBuilder("VideoRoomTagInfo{id=").append(this.id)
                .append(", name='").append(this.name)
                .append("', pict='").append(this.pict).append("', seq=").append(this.seq).append(", type=").append(this.type)
                .append(", status=").append(this.status).append(", istop=").append(this.istop).append(", createTime=")
                .append(this.createTime).append(", description='").append(this.description).append("', tmpint=")
                .append(this.tmpint)
                .append(", tmpstr='").append(this.tmpstr).append("', children='").append(this.children)
                .append("', optPic='")
                .append(this.optPic).append("', defPic='").append(this.defPic).append("', isHot=").append(this.isHot).append('}').toString();
    }
}
