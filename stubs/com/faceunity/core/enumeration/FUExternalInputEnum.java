/* Stand-in for com.faceunity.core.enumeration.FUExternalInputEnum (FaceUnity beauty SDK, native; not served). */
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_NONE,
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO,
    EXTERNAL_INPUT_TYPE_CAMERA
}
