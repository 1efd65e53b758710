/*
 * Maps long keys to objects with two parallel arrays kept sorted by key and searched with
 * ScreenMetricsUtil.binarySearchLongs. Deleting only writes the SparseArrayMarkers.DELETED marker
 * and sets the garbage flag. indexOfKey, keyAt, valueAt, size2 and a put into full arrays then
 * compact the arrays by sliding live entries left. Capacity grows in steps where the array's byte
 * size, at 8 bytes a slot, fits a power of two minus 12.
 */
package unnamed;

import java.util.Arrays;

public final class FragmentSparseArray implements Cloneable {
    public FragmentSparseArray() {
        this(10);
    }

    /**
     * A capacity of 0 shares the empty arrays from ScreenMetricsUtil, so the first put has to grow
     * them, to 2 slots.
     */
    public FragmentSparseArray(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = ScreenMetricsUtil.emptyLongArray;
            values = ScreenMetricsUtil.emptyObjectArray;
        } else {
            // round the byte size up to the next (2^n - 12) bucket
            int n = initialCapacity * 8;
            int shift = 4;
            while (true) {
                if (shift >= 32) {
                    break;
                }
                if (n <= (1 << shift) - 12) {
                    n = (1 << shift) - 12;
                    break;
                }

                shift++;
            }
            // Example: the default 10 gives 80 bytes. 2^4-12=4, 2^5-12=20 and 2^6-12=52 are too
            // small, and 2^7-12=116 fits, so the arrays get 116/8 = 14 slots.
            initialCapacity = n / 8;
            keys = new long[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object cloned = super.clone();
        FragmentSparseArray copy = (FragmentSparseArray)cloned;
        // The arrays are copied so that the clone's inserts and deletes don't touch this map, but
        // the stored values themselves are shared.
        copy.keys = this.keys.clone();
        copy.values = this.values.clone();
        return copy;
    }

    /**
     * Nulls the values so they can be collected; keys are left in place, since a size of 0 hides
     * them.
     */
    public final void clear() {
        int size = this.size;
        Object[] valueArray = this.values;

        for (int i = 0; i < size; ++i) {
            valueArray[i] = null;
        }

        this.size = 0;
        this.garbage = false;
    }

    public final void delete(long key) {
        int index = ScreenMetricsUtil.binarySearchLongs(this.keys, this.size, key);
        // A missing key, or one already marked, leaves the garbage flag as it was; size does not
        // drop until a compaction.
        if (index >= 0 && this.values[index] != SparseArrayMarkers.DELETED) {
            this.values[index] = SparseArrayMarkers.DELETED;
            this.garbage = true;
        }
    }

    /**
     * Returns null for a missing key, for a deleted one and for a stored null, so callers can't
     * tell these apart.
     */
    public final Object get(long key) {
        int index = ScreenMetricsUtil.binarySearchLongs(keys, this.size, key);
        if (index >= 0) {
            Object obj = values[index];
            if (obj != SparseArrayMarkers.DELETED) {
                return obj;
            }
        }

        return null;
    }

    public final int indexOfKey(long key) {
        // Compacts before searching, so the returned index, or its complement as insertion point
        // when negative, counts live entries only.
        if (this.garbage) {
            int count = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int kept = 0;

            int i;
            for (i = 0; i < count; ++i) {
                Object value = valueArray[i];
                if (value != SparseArrayMarkers.DELETED) {
                    // kept is the next free slot. Moving entries left keeps the key order, and
                    // each vacated value slot is nulled.
                    if (i != kept) {
                        keyArray[kept] = keyArray[i];
                        valueArray[kept] = value;
                        valueArray[i] = null;
                    }

                    ++kept;
                }
            }

            this.garbage = false;
            this.size = kept;
        }

        return ScreenMetricsUtil.binarySearchLongs(this.keys, this.size, key);
    }

    public final long keyAt(int index) {
        if (index >= 0 && index < this.size) {
            // Compacting first makes index count only live entries; for example, after deleting
            // the key at slot 0, keyAt(0) gives the key that was at slot 1.
            if (this.garbage) {
                int count = this.size;
                long[] keyArray = this.keys;
                Object[] valueArray = this.values;
                int kept = 0;

                for (int i = 0; i < count; ++i) {
                    Object value = valueArray[i];
                    if (value != SparseArrayMarkers.DELETED) {
                        if (i != kept) {
                            keyArray[kept] = keyArray[i];
                            valueArray[kept] = value;
                            valueArray[i] = null;
                        }

                        ++kept;
                    }
                }

                this.garbage = false;
                this.size = kept;
            }

            long[] currentKeys = this.keys;
            return currentKeys[index];
        } else {
            throw new ArrayIndexOutOfBoundsException("Expected index to be within 0..size()-1, but was " + index);
        }
    }

    public final void put(long key, Object value) {
        Object deleted = SparseArrayMarkers.DELETED;
        int index = ScreenMetricsUtil.binarySearchLongs(this.keys, this.size, key);

        // An exact match is overwritten in place, which also revives a key whose slot holds the
        // DELETED marker.
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // A negative search result is read as the complement of the insertion point; for
            // example, keys [3, 7] and key 5 give ~1, so insertAt is 1.
            int insertAt = ~index;
            // If that slot holds a deleted entry, the new pair takes it with no shifting, since
            // the key order still holds between its neighbours.
            if (insertAt < this.size && this.values[insertAt] == deleted) {
                this.keys[insertAt] = key;
                this.values[insertAt] = value;
            } else {
                int i;
                // Compacting only when the arrays are full may free room without growing them; the
                // insertion point must then be searched again because entries have moved.
                if (this.garbage && this.size >= this.keys.length) {
                    long[] keyArray = this.keys;
                    Object[] valueArray = this.values;
                    i = 0;

                    for (int j = 0; j < this.size; j++) {
                        Object current = valueArray[j];
                        if (current != deleted) {
                            if (j != i) {
                                keyArray[i] = keyArray[j];
                                valueArray[i] = current;
                                valueArray[j] = null;
                            }

                            i += 1;
                        }
                    }

                    this.garbage = false;
                    this.size = i;
                    i = ~ScreenMetricsUtil.binarySearchLongs(this.keys, this.size, key);
                } else {
                    i = insertAt;
                }

                // Grows to fit size+1 by the same rounding as the constructor; for example, 14
                // full slots give 120 bytes, which round to 244, so 30 slots.
                if (this.size >= this.keys.length) {
                    // round the byte size up to the next (2^n - 12) bucket
                    int n = (this.size + 1) * 8;
                    int shift = 4;
                    while (true) {
                        if (shift >= 32) {
                            break;
                        }
                        if (n <= (1 << shift) - 12) {
                            n = (1 << shift) - 12;
                            break;
                        }
                        shift++;
                    }
                    n = n / 8;
                    this.keys = Arrays.copyOf(this.keys, n);
                    this.values = Arrays.copyOf(this.values, n);
                }

                // Keys from i up to size-1 move one slot right to open slot i for the new pair.
                int moved = this.size - i;
                if ((moved) != 0) {
                    int next = i + 1;
                    long[] keyArray = this.keys;
                    System.arraycopy(keyArray, i, keyArray, next, moved);
                    Object[] valueArray = this.values;
                    ArrayCopyUtils.arrayCopy(valueArray, next, valueArray, i, this.size);
                }
                this.keys[i] = key;
                this.values[i] = value;
                this.size += 1;
            }
        }

    }

    public final int size2() {
        if (this.garbage) {
            int count = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int kept = 0;

            int i;
            for (i = 0; i < count; ++i) {
                Object value = valueArray[i];
                if (value != SparseArrayMarkers.DELETED) {
                    if (i != kept) {
                        keyArray[kept] = keyArray[i];
                        valueArray[kept] = value;
                        valueArray[i] = null;
                    }

                    ++kept;
                }
            }

            this.garbage = false;
            this.size = kept;
        }

        return this.size;
    }

    public final Object valueAt(int index) {
        if (index >= 0 && index < this.size) {
            if (this.garbage) {
                int count = this.size;
                long[] keyArray = this.keys;
                Object[] valueArray = this.values;
                int kept = 0;

                for (int i = 0; i < count; ++i) {
                    Object value = valueArray[i];
                    if (value != SparseArrayMarkers.DELETED) {
                        if (i != kept) {
                            keyArray[kept] = keyArray[i];
                            valueArray[kept] = value;
                            valueArray[i] = null;
                        }

                        ++kept;
                    }
                }

                this.garbage = false;
                this.size = kept;
            }

            Object[] currentValues = this.values;
            return currentValues[index];
        } else {
            throw new ArrayIndexOutOfBoundsException("Expected index to be within 0..size()-1, but was " + index);
        }
    }

    @Override
    public final String toString() {
        // size2 compacts first, so size and the indexes used below count live entries only.
        if (this.size2() <= 0) {
            return "{}";
        } else {
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');
            int count = this.size;

            for (int i = 0; i < count; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                builder.append(this.keyAt(i));
                builder.append('=');
                Object value = this.valueAt(i);
                if (value != builder) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            String result = builder.toString();
            return result;
        }
    }

    /**
     * Set when a DELETED marker may sit within the first size slots; cleared by each compaction
     * and by clear.
     */
    public boolean garbage;
    /**
     * Sorted ascending in the first size slots; slots beyond size are spare capacity.
     */
    public long[] keys;
    /**
     * The count of used slots, including those marked DELETED until a compaction.
     */
    public int size;
    public Object[] values;
}
