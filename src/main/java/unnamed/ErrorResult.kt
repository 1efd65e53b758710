/*
 * Wraps an error message; equality comes from the message alone, and toString is overridden.
 */
package unnamed

data class ErrorResult(@JvmField val message:  String) : CloseUtils() {
    override fun toString(): String = "Error(message=$message)"
}
