/*
 * Looks up the public method Throwable.addSuppressed(Throwable) by reflection once, at object
 * initialisation, and exposes it, or null when the runtime has no such method.
 */
package unnamed

import java.lang.reflect.Method

object ThrowableSuppressionHelper {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        @Suppress("LocalVariableName")
        var _addSuppressedMethod: Method? = null

        val throwableMethods = Throwable::class.java.methods
        throwableMethods.forEach {
            // The null check keeps the first matching method if more than one qualifies.
            if (_addSuppressedMethod == null && it.name == "addSuppressed" &&
                it.parameterTypes.singleOrNull() == Throwable::class.java
            ) {
                _addSuppressedMethod = it
            }
        }
        // The result of the getSuppressed lookup is not kept.
        throwableMethods.forEach {
            if (it.name == "getSuppressed") {
            }
        }

        addSuppressedMethod = _addSuppressedMethod
    }
}
