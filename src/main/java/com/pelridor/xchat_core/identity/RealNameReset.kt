/*
 * Exposes a reset flag that starts false and can be changed only from inside this class.
 */
package com.pelridor.xchat_core.identity

class RealNameReset {
    var reset: Boolean = false
        private set
}
