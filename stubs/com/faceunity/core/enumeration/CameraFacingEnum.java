/* Stand-in for com.faceunity.core.enumeration.CameraFacingEnum (FaceUnity beauty SDK, native; not served). */
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
