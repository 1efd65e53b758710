/*
 * Maps the integer camera ids 0 and 1 to BACK and FRONT and back again.
 */
package com.pelridor.xchat_core.manager.rtc;

public enum CameraFacing {
    BACK(0),
    FRONT(1);

    private int value;

    CameraFacing(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Only 0 maps to BACK; any other int, such as 1, 2 or -1, returns FRONT, so this never returns
     * null or throws.
     */
    public static CameraFacing getCameraFacing(int value) {
        if (value == CameraFacing.BACK.value()) {
            return CameraFacing.BACK;
        }
        return FRONT;

    }
}
