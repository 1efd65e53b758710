/*
 * Argument type for arrays of a Serializable class, stored in a Bundle as one serializable value.
 * The init block rejects classes that are not Serializable and resolves the matching array class.
 * That array class's name serves as the type name and is the basis of equality.
 */
package unnamed

import android.os.Bundle
import java.io.Serializable

class SerializableArrayNavType(c: Class<*>) : BundleArgType<Array<Serializable>?>(true) {
    val arrayType: Class<*>

    init {
        if (!Serializable::class.java.isAssignableFrom(c)) {
            ThrowHelper.throwIllegalPair(c, " does not implement Serializable.")
        }
        arrayType = try {
            // Builds the JVM array class name. For example, class com.a.B gives "[Lcom.a.B;".
            Class.forName("[L" + c.name + ';')
        } catch (e: ClassNotFoundException) {
            FailureUtils.rethrow(e)
        }
    }

    override fun getValue(bundle: Bundle, key: String): Array<Serializable>? {
        return bundle.get(key) as Array<Serializable>?
    }

    override fun typeName(): String {
        return arrayType.name
    }

    override fun parseValue(value: String): Any {
        throw UnsupportedOperationException("Arrays don't support default values.")
    }

    override fun putValue(bundle: Bundle, key: String, value: Any?) {
        val serializables = value as Array<Serializable>?
        arrayType.cast(serializables)
        bundle.putSerializable(key, serializables)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // Two instances are equal when they describe the same array class, which matches hashCode.
        return arrayType == (other as SerializableArrayNavType).arrayType
    }

    override fun hashCode(): Int {
        return arrayType.hashCode()
    }
}
