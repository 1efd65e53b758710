/*
 * Holds either a success value or a ResultFailure in one field; exceptionOrNull and toString
 * branch on which one is stored.
 */
package unnamed

inline class KotlinResult<out T>(val value: Any?) {

    fun exceptionOrNull(): Throwable? =
            when(value) {
                is ResultFailure -> value.exception
                else -> null
            }

    override fun toString(): String =
            when(value) {
                is ResultFailure -> value.toString()
                else -> "Value($value)"
            }

    companion object ResultCompanion
}
