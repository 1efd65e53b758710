package com.pelridor.xchat_core.faceunity.utils

import com.pelridor.xchat_core.faceunity.utils.nama.utils.FuDeviceUtils

/** The FaceUnity settings of the device. */
object FUConfig {
    /** The device's level (FuDeviceUtils.DEVICE_LEVEL_*); the extra beauty modes need more than mid. */
    @JvmField
    var DEVICE_LEVEL = FuDeviceUtils.DEVICE_LEVEL_MID
}
