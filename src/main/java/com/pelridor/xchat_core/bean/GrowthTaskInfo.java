/*
 * Task row in an expandable, multi-type list. It extends the adapter library's
 * AbstractExpandableItem with GrowthTaskSubItem children, so expand and collapse work on those
 * children. Each row has a view type (plain name, expanded main, or expanded child), task data
 * such as counts, award and jump link, and optional GrowthTaskInterval stages. Position flags mark
 * the first and last rows for layout. There is no logic beyond accessors; getLevel fixes every row
 * at the top level.
 */
package com.pelridor.xchat_core.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GrowthTaskInfo extends AbstractExpandableItem<GrowthTaskSubItem> implements MultiItemEntity {

    public static final int ITEM_NORMAL_NAME = 0;//正常name
    public static final int ITEM_EXPAND_MAIN = 1;//展开的主布局
    public static final int ITEM_EXPAND_SUB = 2;//展开的子布局
    /**
     * Public and mutable, so callers may assign it directly as well as through setItemType;
     * getItemType returns whatever was set last.
     */
    public int itemType = ITEM_NORMAL_NAME;

    private String taskStatus;
    private String parentModule;
    private String sonModule;
    private int awardDayOfValue;
    /**
     * Both counts are stored as given; nothing here compares currentCount with completeNeedCount
     * or clamps either one.
     */
    private int currentCount;
    private int completeNeedCount;
    private int awardType;
    private String jumpUrl;
    private String taskName;
    private String awardIcon;
    private String taskIcon;
    /**
     * Stage list, null until set; the getter returns the same list reference, so changes made by
     * the caller show here.
     */
    private List<GrowthTaskInterval> interval;
    /**
     * These flags are boxed Booleans that start as false, but their setters accept null, so
     * unboxing a getter result can throw NullPointerException.
     */
    private Boolean isExpanded = false;
    private Boolean isFirstItem = false;
    private Boolean isLastItem = false;

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getParentModule() {
        return parentModule;
    }

    public void setParentModule(String parentModule) {
        this.parentModule = parentModule;
    }

    public String getSonModule() {
        return sonModule;
    }

    public void setSonModule(String sonModule) {
        this.sonModule = sonModule;
    }

    public int getAwardDayOfValue() {
        return awardDayOfValue;
    }

    public void setAwardDayOfValue(int awardDayOfValue) {
        this.awardDayOfValue = awardDayOfValue;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCompleteNeedCount() {
        return completeNeedCount;
    }

    public void setCompleteNeedCount(int completeNeedCount) {
        this.completeNeedCount = completeNeedCount;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public List<GrowthTaskInterval> getInterval() {
        return interval;
    }

    public void setInterval(List<GrowthTaskInterval> interval) {
        this.interval = interval;
    }

    public Boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public Boolean getFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(Boolean firstItem) {
        isFirstItem = firstItem;
    }

    public Boolean getLastItem() {
        return isLastItem;
    }

    public void setLastItem(Boolean lastItem) {
        isLastItem = lastItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A constant 0 places every GrowthTaskInfo at the top level of the adapter's expandable
     * hierarchy, whatever its itemType.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Only delegates to the superclass, which keeps the child list the adapter expands.
     */
    @Override
    public void setSubItems(List<GrowthTaskSubItem> subItems) {
        super.setSubItems(subItems);
    }

    @Override
    public List<GrowthTaskSubItem> getSubItems() {
        return super.getSubItems();
    }
}
