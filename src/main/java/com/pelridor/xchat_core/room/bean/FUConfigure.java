/*
 * Stores a camera beauty setup: four beauty levels, a filter with name, level and list position, a
 * chosen sticker with its position, and an effect. The getters and setters for the beauty values
 * drop the field's m prefix. The object is Java-Serializable, and toString lists every field.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.faceunity.entity.Effect;
import com.pelridor.xchat_core.home.StickerInfo;

import java.io.Serializable;

/**
 * Java serialization also writes stickerInfo and effect. When non-null, their classes must be
 * Serializable, or writing throws NotSerializableException.
 */
public class FUConfigure implements Serializable{

    /**
     * The fields are package-private, so classes in this package can read and change them without
     * the accessors.
     */
    float mBeautyColorLevel = 0f;//美白
    //磨皮
    float mBeautyBlurLevel = 0f;

    float mBeautyCheekThin = 0f;//瘦脸

    float mBeautyEnlargeEye = 0f;//大眼

    String filterName;

    float filterLevel;

    /**
     * filterPosition and stickerPosition default to 0 like every int field. They start at 0 until
     * set and get no range check against any list.
     */
    int filterPosition;

    StickerInfo stickerInfo;

    int stickerPosition;

    Effect effect;


    public float getBeautyBlurLevel() {
        return mBeautyBlurLevel;
    }

    public float getBeautyCheekThin() {
        return mBeautyCheekThin;
    }

    public float getBeautyColorLevel() {
        return mBeautyColorLevel;
    }

    public float getBeautyEnlargeEye() {
        return mBeautyEnlargeEye;
    }

    public Effect getEffect() {
        return effect;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public StickerInfo getStickerInfo() {
        return stickerInfo;
    }

    public int getStickerPosition() {
        return stickerPosition;
    }

    public void setBeautyBlurLevel(float mBeautyBlurLevel) {
        this.mBeautyBlurLevel = mBeautyBlurLevel;
    }

    public void setBeautyCheekThin(float mBeautyCheekThin) {
        this.mBeautyCheekThin = mBeautyCheekThin;
    }

    public void setBeautyColorLevel(float mBeautyColorLevel) {
        this.mBeautyColorLevel = mBeautyColorLevel;
    }

    public void setBeautyEnlargeEye(float mBeautyEnlargeEye) {
        this.mBeautyEnlargeEye = mBeautyEnlargeEye;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public void setStickerInfo(StickerInfo stickerInfo) {
        this.stickerInfo = stickerInfo;
    }

    public void setStickerPosition(int stickerPosition) {
        this.stickerPosition = stickerPosition;
    }

    @Override
    public String toString() {
        // String concatenation prints floats in Java's default form, for example 0.0 for an unset
        // beauty level, and prints null for an unset sticker or effect.
        return "FUConfigure{" +
                "mBeautyColorLevel=" + mBeautyColorLevel +
                ", mBeautyBlurLevel=" + mBeautyBlurLevel +
                ", mBeautyCheekThin=" + mBeautyCheekThin +
                ", mBeautyEnlargeEye=" + mBeautyEnlargeEye +
                ", filterName='" + filterName + '\'' +
                ", filterLevel=" + filterLevel +
                ", filterPosition=" + filterPosition +
                ", stickerInfo=" + stickerInfo +
                ", stickerPosition=" + stickerPosition +
                ", effect=" + effect +
                '}';
    }
}
