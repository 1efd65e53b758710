package com.pelridor.xchat_core.faceunity.utils

/**
 * The key of API Event.
 */
object ApiEventKey {
    /**
     * Type of the profiler api. Which should be one of the value defined in [ApiEventType]
     */
    const val TYPE = "type"
    /**
     * Special value for according [TYPE]
     */
    const val API_VALUE = "apiValue"
    /**
     * Description or name about the data.
     */
    const val DESC = "desc"

    /**
     * The timestamp that the api event issued.
     */
    const val TIMESTAMP = "ts"

    /** Extended value according to specified [TYPE]
     */
    const val EXT = "ext"

}
