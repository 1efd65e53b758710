/*
 * Wraps a String so that equality, hashing and printing follow its text; a non-StringValue is
 * never equal.
 */
package unnamed

internal class StringValue(val value: String) {
    override fun equals(other: Any?): Boolean {
        return this.value == (other as? StringValue)?.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
