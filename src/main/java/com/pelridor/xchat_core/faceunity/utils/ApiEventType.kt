package com.pelridor.xchat_core.faceunity.utils

/**
 * Type of Profile API data.
 */
enum class ApiEventType(val value: Int) {
    /**
     * The event triggered directly by calling api.
     */
    API(0),

    /**
     * The data measuring the cost of the certain api.
     */
    COST(1),

    /**
     * The custom event.
     */
    CUSTOM(2)
}
