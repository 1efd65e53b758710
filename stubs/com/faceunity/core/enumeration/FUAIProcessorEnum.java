/* Stand-in for com.faceunity.core.enumeration.FUAIProcessorEnum (FaceUnity beauty SDK, native; not served). */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR,
    HUMAN_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
