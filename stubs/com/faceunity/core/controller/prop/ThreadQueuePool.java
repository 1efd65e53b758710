/*
 * Stand-in for com.faceunity.core.controller.prop.ThreadQueuePool (FaceUnity beauty SDK; not served):
 * the kinds of prop work queued for the render thread.
 */
package com.faceunity.core.controller.prop;

public class ThreadQueuePool {

    public enum QueueType {
        ADD,
        REMOVE,
        REPLACE,
        UNIT
    }
}
