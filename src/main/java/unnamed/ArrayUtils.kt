/*
 * Static array helpers exposed through the companion with @JvmStatic: membership tests, null
 * filtering, safe indexing, joining, in-place reversal, slicing, sorting and conversion to lists
 * and sets. toSet passes arrays of two or more elements to addAllTo, and the object overload of
 * asList passes them to toArrayList. A size-zero or size-one input therefore gets a small
 * read-only result, while longer inputs get a fresh mutable collection.
 */
package unnamed

import java.util.ArrayList
import java.util.Arrays
import java.util.Comparator
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.ranges.IntRange

open class ArrayUtils : ArrayCopyUtils(0) {

    companion object {
        @JvmStatic
        fun contains(paramArrayOfObject: Array<Any?>, paramObject: Any?): Boolean {
            var index = -1;
            if (paramObject == null) {
                for (i in paramArrayOfObject.indices) {
                    if (paramArrayOfObject[i] == null) {
                        index = i;
                        break;
                    }
                }
            } else {
                for (i in paramArrayOfObject.indices) {
                    if (paramObject == paramArrayOfObject[i]) {
                        index = i;
                        break;
                    }
                }
            }
            return index >= 0;
        }

        @JvmStatic
        fun filterNotNull(paramArrayOfObject: Array<Any?>): ArrayList<Any> {
            var arrayList = ArrayList<Any>();
            for (i in paramArrayOfObject.indices) {
                if (paramArrayOfObject[i] != null) {
                    arrayList.add(paramArrayOfObject[i]!!);
                }
            }
            return arrayList;
        }

        @JvmStatic
        fun getOrNull(paramInt: Int, paramArrayOfObject: Array<Any?>): Any? {
            if (paramInt in paramArrayOfObject.indices) {
                return paramArrayOfObject[paramInt];
            }
            return null;
        }

        // paramInt is a default-argument mask: bit 0 separator, bit 1 prefix, bit 2 postfix
        @JvmStatic
        fun joinToString(
            paramInt: Int,
            paramCharSequence: String,
            paramArrayOfObject: Array<Any?>
        ): String {
            // A set mask bit ignores the given separator or drops a bracket: mask 0 with separator
            // "; " on [1, 2] gives "[1; 2]", and mask 7 gives "1, 2".
            var paramCharSequence2 = if ((paramInt and 0x1) != 0) {
                ", ";
            } else {
                paramCharSequence;
            };
            var j = if ((paramInt and 0x2) != 0) {
                "";
            } else {
                "[";
            };
            var k = if ((paramInt and 0x4) == 0) "]" else "";
            var sb = StringBuilder();
            sb.append(j);
            var i1 = 0;

            for (obj in paramArrayOfObject) {
                // The counter puts the separator before every element except the first.
                if (++i1 > 1) {
                    sb.append(paramCharSequence2);
                }
                StringUtils.appendObject(sb, obj, null);
            }
            sb.append(k);
            var str = sb.toString();
            return str;
        }

        // reverses the array in place by swapping elements from both ends
        @JvmStatic
        fun reverse(paramArrayOfObject: Array<Any?>) {
            // Size 5 gives midPoint 1, so pairs (0,4) and (1,3) swap and the middle stays; sizes 0
            // and 1 give -1 and return untouched.
            val midPoint = paramArrayOfObject.size / 2 - 1;
            if (midPoint >= 0) {
                var reverseIndex = paramArrayOfObject.size - 1;
                var index = 0;
                while (true) {
                    val tmp = paramArrayOfObject[index];
                    paramArrayOfObject[index] = paramArrayOfObject[reverseIndex];
                    paramArrayOfObject[reverseIndex] = tmp;
                    reverseIndex--;
                    if (index == midPoint) {
                        return;
                    }
                    index++;
                }
            }
        }

        @JvmStatic
        fun slice(
            paramArrayOfByte: ByteArray,
            paramIntRange: IntRange
        ): List<Byte> {
            // The range is inclusive, so 2..4 copies indices 2, 3 and 4, hence last + 1 as the
            // exclusive end.
            if (paramIntRange.isEmpty()) {
                return emptyList();
            }
            var byteArray: ByteArray = ArrayCopyUtils.copyOfRange(
                paramIntRange.first, paramIntRange.last + 1, paramArrayOfByte
            );
            return ByteArrayList(byteArray);
        }

        // sorts a copy, so the given array stays untouched
        @JvmStatic
        fun sortedWith(
            paramComparator: Comparator<Any?>,
            os: Array<Any?>
        ): List<Any?> {
            // An empty array is wrapped as it is; Arrays.sort on objects is stable, so elements
            // the comparator calls equal keep their order.
            var arr: Array<Any?> = os;
            if (arr.size != 0) {
                arr = Arrays.copyOf(arr, arr.size);
                if (arr.size > 1) {
                    Arrays.sort(arr, paramComparator);
                }
            }
            return arr.asList();
        }

        @JvmStatic
        fun addAllTo(
            paramArrayOfObject: Array<out Any?>,
            hashSet: HashSet<Any?>
        ) {
            // Duplicates collapse by the set's equals and hashCode; the set passed in is changed
            // in place.
            for (i in paramArrayOfObject.indices) {
                hashSet.add(paramArrayOfObject[i]);
            }
        }

        @JvmStatic
        fun toSet(os: Array<out Any?>): Set<Any?> {
            // The LinkedHashSet keeps first-occurrence order, so [b, a, b] becomes {b, a}.
            return when (os.size) {
                0 -> return emptySet()
                1 -> return SetsKt.setOf(os.get(0))
                else -> {
                    val set = LinkedHashSet<Any?>(MapsKt.mapCapacity(os.size));
                    addAllTo(os, set);
                    return set;
                }
            }
        }

        @JvmStatic
        fun toArrayList(os: Array<out Any?>): ArrayList<Any?> {
            return ArrayList<Any?>(ArrayCollectionView(os, false));
        }

        @JvmStatic
        fun asList(os: Array<out Any?>): List<Any?> {
            // Only two or more elements give a mutable ArrayList; zero or one element give
            // read-only lists, so callers must not cast the result to add items.
            return when (os.size) {
                0 -> return emptyList()
                1 -> return listOf(os.get(0))
                else -> return toArrayList(os)
            }
        }

        @JvmStatic
        fun asList(fs: FloatArray): List<Float> {
            // Elements are boxed into a new list, with the same size rules as the object overload.
            return when (fs.size) {
                0 -> return emptyList()
                1 -> return listOf(fs.get(0))
                else -> return fs.toCollection(ArrayList<Float>(fs.size));
            }
        }

        @JvmStatic
        fun asList(ls: LongArray): List<Long> {
            return when (ls.size) {
                0 -> return emptyList()
                1 -> return listOf(ls.get(0))
                else -> return ls.toCollection(ArrayList<Long>(ls.size));
            }
        }

        @JvmStatic
        fun asList(`is`: IntArray): List<Int> {
            return when (`is`.size) {
                0 -> return emptyList()
                1 -> return listOf(`is`.get(0))
                else -> return `is`.toCollection(ArrayList<Int>(`is`.size));
            }
        }

    }
}
