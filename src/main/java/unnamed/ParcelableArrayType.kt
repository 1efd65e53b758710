/*
 * Bundle argument type for arrays of a single Parcelable class, stored and read through the
 * bundle's parcelable-array methods. Two instances are equal when they describe the same array
 * class, and the hash follows that class.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

class ParcelableArrayType(type: Class<*>) : BundleArgType(true) {
    private val arrayClass: Class<*> = when {
        Parcelable::class.java.isAssignableFrom(type) -> try {
            // Builds the JVM binary name of an array of type, such as [Lpkg.Item; for pkg.Item, so
            // the array class can be loaded by name.
            Class.forName("[L" + type.name + ";")
        } catch (e: ClassNotFoundException) {
            FailureUtils.rethrow(e)
        }
        else -> ThrowHelper.throwIllegalPair(type, " does not implement Parcelable.")
    }

    override fun getValue(bundle: Bundle, key: String): Array<Parcelable>? = bundle.get(key) as Array<Parcelable>?
    override fun typeName(): String = arrayClass.name
    override fun parseValue(value: String): Array<Parcelable> = throw UnsupportedOperationException("Arrays don't support default values.")

    override fun putValue(bundle: Bundle, key: String, value: Any?) {
        val values = value as Array<Parcelable>?
        arrayClass.cast(values)
        bundle.putParcelableArray(key, values)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || javaClass != other.javaClass -> false
        else -> arrayClass == (other as ParcelableArrayType).arrayClass
    }

    override fun hashCode(): Int = arrayClass.hashCode()
}
