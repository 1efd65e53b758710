/*
 * An immutable value type: equals compares all six fields, using Float.compare so that NaN equals
 * NaN while 0.0 and -0.0 differ, and hashCode mixes the same fields with the usual factor 31 so
 * equal templates hash alike.
 */
package com.caltevio.mobile.test.redpacketrain;

/**
 * Template for a single rain item: item type, relative lane position,
 * spawn delay, scale and rotation range.
 */
public final class RainItemTemplate {
    public final RedPacketRainDemoView.RainLayerView.ItemType itemType;
    /**
     * Multiplied by the rain view's width to give the item's centre x, so 0.5 is the middle lane.
     */
    public final float laneFraction;
    public final long delayMs;
    /**
     * RedPacketRainView multiplies it by 1.5 and the bitmap size, so 1.24 draws a bitmap at 1.86
     * times its pixel size.
     */
    public final float scale;
    /**
     * Rotation in degrees goes linearly from rotationStart to rotationEnd over the fall; for 5 to
     * 18, half way is 11.5.
     */
    public final float rotationStart;
    public final float rotationEnd;

    public RainItemTemplate(RedPacketRainDemoView.RainLayerView.ItemType itemType, float laneFraction, long delayMs, float scale, float rotationStart, float rotationEnd) {
        this.itemType = itemType;
        this.laneFraction = laneFraction;
        this.delayMs = delayMs;
        this.scale = scale;
        this.rotationStart = rotationStart;
        this.rotationEnd = rotationEnd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RainItemTemplate)) {
            return false;
        }
        RainItemTemplate rainItemTemplate = (RainItemTemplate) obj;
        return this.itemType == rainItemTemplate.itemType && Float.compare(this.laneFraction, rainItemTemplate.laneFraction) == 0 && this.delayMs == rainItemTemplate.delayMs && Float.compare(this.scale, rainItemTemplate.scale) == 0 && Float.compare(this.rotationStart, rainItemTemplate.rotationStart) == 0 && Float.compare(this.rotationEnd, rainItemTemplate.rotationEnd) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.itemType.hashCode() * 31;
        int mix = ((Float.hashCode(this.laneFraction) + hashCode) * 31 + Long.hashCode(this.delayMs)) * 31;
        int hashCode3 = (Float.hashCode(this.scale) + mix) * 31;
        int hashCode4 = (Float.hashCode(this.rotationStart) + hashCode3) * 31;
        return Float.hashCode(this.rotationEnd) + hashCode4;
    }

    @Override
    public final String toString() {
        // Prints under the label Template rather than the class name.
        return "Template(type=" + this.itemType + ", laneFraction=" + this.laneFraction + ", delayMs=" + this.delayMs + ", scale=" + this.scale + ", rotationStart=" + this.rotationStart + ", rotationEnd=" + this.rotationEnd + ")";
    }
}
