/*
 * Stateless helpers that join strings, build prefilled builders and fill maps in one call; those
 * given a builder or map change the caller's object in place.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

// Static string-building helpers the app's code calls (the compare-and-set loops, reflection, protobuf
// and logging pieces of the class are beside it, out of the build).
abstract class AtomicOps {
    companion object {
        /**
         * Capacity only presizes the builder, so a value below the joined length still gives the
         * full result.
         */
        @JvmStatic
        fun concatWithCapacity(capacity: Int, first: String, second: String, third: String, fourth: String): String {
            return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
        }

        /**
         * The long is appended in decimal, e.g. 42 with "ms" gives "42ms".
         */
        @JvmStatic
        fun concatLongString(value: Long, suffix: String): String {
            return StringBuilder().append(value).append(suffix).toString()
        }

        @JvmStatic
        fun appendAllStrings(
            builder: StringBuilder,
            first: String,
            second: String,
            third: String,
            fourth: String
        ): String {
            // Appends after whatever the builder already holds, and the builder keeps the added
            // text after return.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun appendListAndChar(builder: StringBuilder, list: List<*>, suffix: Char): String {
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilderWithStrings(
            capacity: Int,
            first: String,
            second: String,
            third: String,
            fourth: String
        ): StringBuilder {
            return StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
        }

        @JvmStatic
        fun putAndCreateList(
            key: Int,
            map: HashMap<Int, ArrayList<String>>,
            list: ArrayList<String>,
            capacity: Int,
            item: String
        ): ArrayList<String> {
            // Stores the finished list under key, replacing any earlier one, then returns a fresh
            // list holding only item for the caller to fill next.
            map[key] = list
            val newList = ArrayList<String>(capacity)
            newList.add(item)
            return newList
        }

        @JvmStatic
        fun putIntPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            // If both keys are equal, secondValue overwrites firstValue.
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }
    }
}
