/* Stand-in for com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum (FaceUnity beauty SDK, native; not served). */
package com.faceunity.core.enumeration;

public enum FUFaceBeautyPropertyModeEnum {
    MODE1,
    MODE2,
    MODE3
}
