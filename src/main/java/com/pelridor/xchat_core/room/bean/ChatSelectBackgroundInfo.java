/*
 * Represents one selectable chat background item for a multi-type list. It holds id, selection
 * state, picture URL, name and item type. Implementing MultiItemEntity lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter read getItemType to choose the view for each
 * item.
 */
package com.pelridor.xchat_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatSelectBackgroundInfo implements MultiItemEntity {
    /**
     * Values meant for itemType. A new item has itemType 0 by default, which equals TYPE_NORMAL.
     */
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_NORMAL = 0;
    public String id;
    /**
     * Selection is an int, not a boolean. id, isSelect and picUrl are public, so they can be
     * changed directly as well as through the setters.
     */
    public int isSelect;
    public String picUrl;
    private String name;
    private int itemType;

    @Override
    public String toString() {
        return new StringBuilder().append("ChatSelectBackgroundInfo{").append("id='").append(id)
                .append('\'').append(", isSelect=").append(isSelect).append(", picUrl='")
                .append(picUrl).append('\'').append(", name='").append(name).append('\'')
                .append(", itemType=").append(itemType).append('}').toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
