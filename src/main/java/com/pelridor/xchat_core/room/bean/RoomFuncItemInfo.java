/*
 * Describes one entry of a room's bottom menu: a title resolved from a string resource, an icon
 * id, one of the FUNC_TYPE codes and an optional cache key. The create factories build items using
 * the app context from BasicConfig. create marks an item new only when the value read through
 * CacheUtil for its key is 0. changeSpState writes 1 through CacheUtil for that key.
 */
package com.pelridor.xchat_core.room.bean;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.CacheUtil;
import unnamed.StringUtils;

/**
 * 房间底部功能菜单Item
 */

public class RoomFuncItemInfo {

    public static final int FUNC_TYPE_SEAT = 1;

    /**
     * Each code is the previous one plus one, so the codes run from 1 to 13 and FUNC_TYPE_FISHING
     * is 13; inserting a code mid-list shifts every later value.
     */
    public static final int FUNC_TYPE_FRUIT = FUNC_TYPE_SEAT + 1;
    public static final int FUNC_TYPE_FERRIS = FUNC_TYPE_FRUIT + 1;
    public static final int FUNC_TYPE_CRAZY = FUNC_TYPE_FERRIS + 1;
    public static final int FUNC_TYPE_FISH = FUNC_TYPE_CRAZY + 1;
    public static final int FUNC_TYPE_SLOT = FUNC_TYPE_FISH + 1;
    public static final int FUNC_TYPE_AIRCRAFT = FUNC_TYPE_SLOT + 1;
    public static final int FUNC_TYPE_BEJEWELED = FUNC_TYPE_AIRCRAFT + 1;
    public static final int FUNC_TYPE_SEED = FUNC_TYPE_BEJEWELED + 1;
    public static final int FUNC_TYPE_LUCKY_BAG = FUNC_TYPE_SEED + 1;
    public static final int FUNC_TYPE_LOTTERY_LUCKY = FUNC_TYPE_LUCKY_BAG + 1;
    public static final int FUNC_TYPE_ROULETTE = FUNC_TYPE_LOTTERY_LUCKY + 1;
    public static final int FUNC_TYPE_FISHING = FUNC_TYPE_ROULETTE + 1;


    private String title;
    private int iconId;
    private boolean isNew;
    private int type;
    private String spKey;

    /**
     * Kept only in source, so it doesn't appear in compiled classes or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncItemType {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Passes an empty key, so no cache read happens and isNew stays false.
     */
    public static RoomFuncItemInfo create(int titleID, int iconId, int type) {
        return create(titleID, iconId, type, "");
    }

    public static RoomFuncItemInfo create(int titleID, int iconId, int type, String spKey) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        RoomFuncItemInfo item = new RoomFuncItemInfo();
        // titleID must be a string resource id; Resources.getString throws if no such resource
        // exists.
        item.setTitle(context.getResources().getString(titleID));
        if (StringUtils.isNotEmpty(spKey)) {
            // decodeInt is given 0 as its default, so a key never written also counts as new; any
            // other stored value makes the item not new.
            item.setNew(CacheUtil.getDefault().decodeInt(spKey, 0) == 0);
        }
        item.setIconId(iconId);
        item.setSpKey(spKey);
        item.setType(type);
        return item;
    }

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public void changeSpState() {
        if (StringUtils.isNotEmpty(spKey)) {
            CacheUtil.putInt(1, spKey);
        }
    }

    @Override
    public String toString() {
        return StringUtils.concat(new StringBuilder("RoomFuncItemInfo{title='").append(title)
            .append("', iconId=").append(iconId)
            .append(", isNew=").append(isNew)
            .append(", type=").append(type)
            .append(", spKey='"), spKey, "'}");
    }
}
