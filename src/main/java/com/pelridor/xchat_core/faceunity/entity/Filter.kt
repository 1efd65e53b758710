package com.pelridor.xchat_core.faceunity.entity

/** A beauty filter: its key in the FaceUnity SDK, its icon and the name shown. */
data class Filter(val name: String, val iconId: Int, val filterName: String)
