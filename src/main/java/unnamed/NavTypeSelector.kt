/*
 * Implements a navigation argument type whose behavior is picked by typeIndex: 0 boolean, 1 float,
 * 2 integer, 3 long, 4 reference, and any other value string. The same index drives parsing from
 * text, reading from and writing to a Bundle, and the type name. toStringValue treats only index 5
 * specially.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

class NavTypeSelector(nullable: Boolean, val typeIndex: Int) : BundleArgType(nullable) {

    override val typeName: String
        get() = when (typeIndex) {
            0 -> "boolean"
            1 -> "float"
            2 -> "integer"
            3 -> "long"
            4 -> "reference"
            else -> "string"
        }

    /**
     * For the string kind, the literal text "null" becomes a null argument.
     */
    override fun rawParseValue(value: String): Any? {
        return when(typeIndex) {
            0 -> {
                // Only the exact lowercase words parse, so "True" reaches the error branch.
                return when (value) {
                    "true" -> true
                    "false" -> false
                    else -> {
                        SdkToggleTask.throwIllegalArgumentMessage("A boolean NavType only accepts \"true\" or \"false\" values.")
                        null
                    }
                }
            }
            1 -> value.toFloat()
            2 -> {
                // Integers and references read a 0x prefix as hex, so "0x1A" gives 26, and any
                // other text goes to toInt.
                if (value.startsWith("0x")) {
                    value.substring(2).toInt(16)
                } else {
                    value.toInt()
                }
            }
            3 -> {
                var input = value
                // A trailing L is dropped first, so "0x10L" parses as 16 and "123L" as 123.
                if (input.endsWith("L")) {
                    input = input.dropLast(1)
                }
                if (value.startsWith("0x")) {
                    input.substring(2).toLong(16)
                } else {
                    input.toLong()
                }
            }
            4->{
                if (value.startsWith("0x")) {
                    value.substring(2).toInt(16)
                } else {
                    value.toInt()
                }
            }
            else -> return if (value == "null") null else value
        }
    }

    override fun getValue(bundle: Bundle, key: String): Any? {
        return when (typeIndex) {
            0 -> {
                return if (!(bundle.containsKey(key)) || BundleReader.isNullValue(bundle, key)) {
                    null
                } else {
                    val res = bundle.getBoolean(key,false)
                    // Both defaults coming back means the stored value is not a boolean.
                    if (res || !bundle.getBoolean(key, true)) {
                        res
                    } else {
                        ObjectStringifier.throwKeyNotFound(key)
                        throw NullPointerException()
                    }
                }
            }
            1 -> {
                // Two reads with opposite sentinels tell a missing key from a stored extreme
                // value: a stored Float.MIN_VALUE comes back on the first read, and the second
                // read does not return Float.MAX_VALUE, so the value is kept.
                val res = bundle.getFloat(key, Float.MIN_VALUE)
                if (res != Float.MIN_VALUE || bundle.getFloat(key, Float.MAX_VALUE) != Float.MAX_VALUE)
                    res
                else {
                    ObjectStringifier.throwKeyNotFound(key)
                    throw NullPointerException()
                }
            }
            2 -> return BundleReader.getIntValue(bundle, key)
                
            3 -> {
                val res = bundle.getLong(key, Long.MIN_VALUE)
                // This uses the same two-sentinel check as the float case, with Long bounds.
                if (res != Long.MIN_VALUE || bundle.getLong(key, Long.MAX_VALUE) != Long.MAX_VALUE)
                    res
                else {
                    ObjectStringifier.throwKeyNotFound(key)
                    throw NullPointerException()
                }
            }
            4 -> BundleReader.getIntValue(bundle, key)
                
            else -> {
                // Absent keys and keys holding null give null instead of failing.
                if (!(bundle.containsKey(key)) || BundleReader.isNullValue(bundle, key)) {
                    null
                } else {
                    bundle.getString(key)
                        ?: run {
                            ObjectStringifier.throwKeyNotFound(key)
                            throw NullPointerException()
                        }
                }
            }
        }
    }

    override fun putValue(bundle: Bundle, key: String, value: Any?) {
        when (typeIndex) {
            0 -> {
                // The cast throws on null or on a value that is not a Boolean.
                bundle.putBoolean(key, value as Boolean)
            }
            1 -> {
                bundle.putFloat(key, (value as Number).toFloat())
            }
            2 -> {
                // Any Number is accepted and narrowed, so 2.7 is stored as the integer 2.
                bundle.putInt(key, (value as Number).toInt())
            }
            3 -> {
                bundle.putLong(key, (value as Number).toLong())
            }
            4 -> {
                bundle.putInt(key, (value as Number).toInt())
            }
            else -> {
                // Only this branch accepts null, which it stores as a null string.
                bundle.putString(key, value as String?)
            }
        }
    }

    override fun toStringValue(value: Any?): String {
        return when(typeIndex) {
            // Index 5 escapes every reserved character because the allowed set passed to
            // Uri.encode is null, and a null value becomes the text "null".
            5 -> {
                (value as String?)?.let { Uri.encode(it, null) }?: "null"
            }
            else -> super.toStringValue(value)
        }
    }
}
