/* Stand-in for com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum (FaceUnity beauty SDK, native; not served). */
package com.faceunity.core.enumeration;

public enum FUFaceBeautyMultiModePropertyEnum {
    COLOR_INTENSITY,
    REMOVE_POUCH_INTENSITY,
    REMOVE_NASOLABIAL_FOLDS_INTENSITY,
    CHEEK_THINNING_INTENSITY,
    CHEEK_NARROW_INTENSITY,
    CHEEK_SMALL_INTENSITY,
    EYE_ENLARGING_INTENSITY,
    CHIN_INTENSITY,
    FOREHEAD_INTENSITY,
    NOSE_INTENSITY,
    MOUTH_INTENSITY
}
