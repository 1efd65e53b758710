/*
 * Static helpers over Java collections: null-tolerant size and emptiness checks, mapping,
 * filtering, grouping, chunking, an ordered merge and string joining. They are built around the
 * two single-method interfaces Transformer2 and Callback2 declared at the bottom. Predicates are
 * Transformer2 instances returning Boolean, and only Boolean.TRUE counts as a match, so a null
 * result means no match. Most helpers return a fresh empty collection or a neutral value such as
 * -1, null or false when the input or the function is null, instead of throwing.
 */
package com.netease.nimlib.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.netease.nimlib.log.LogSwitch;

import unnamed.CrashLogger;
import unnamed.LogFormatter;
import unnamed.StringUtils;
import unnamed.ValueTransformer;

public class CollectionUtils {

    // 合并两个已排序的列表，最多取 limit 个元素；两者都为空或 comparator 为空时返回空列表
    public static <T> List<T> mergeSorted(List<T> prepend, List<T> append, int limit, Comparator<T> comparator) {
        // The merge compares only the current head of each list, so both inputs must already be
        // ordered by comparator for the result to be ordered.
        if ((isEmptyOrNull(prepend) && isEmptyOrNull(append)) || comparator == null) {
            return new ArrayList<>(0);
        }

        int prependSize = sizeOrZero(prepend);
        int appendSize = sizeOrZero(append);
        // A limit of zero or less means no limit and becomes the combined size. Any limit is then
        // capped at that size, so the loops below never ask for more elements than exist.
        if (limit <= 0) {
            limit = prependSize + appendSize;
        }
        limit = Math.min(limit, prependSize + appendSize);

        // When only one list has elements, the result is subList of that list: a view backed by
        // the caller's list, not a copy.
        if (isEmptyOrNull(prepend)) {
            return append.subList(0, limit);
        }

        if (isEmptyOrNull(append)) {
            return prepend.subList(0, limit);
        }

        int i = 0;

        Iterator<T> prependIter = prepend.iterator();
        Iterator<T> appendIter = append.iterator();

        T prependValue = prependIter.next();
        T appendValue = appendIter.next();

        ArrayList<T> merged = new ArrayList<>();
        while (true) {
            // Ties take the prepend element first. Trace with prepend [1,3], append [2,4] and
            // limit 0: limit becomes 4; the loop adds 1, 2 and 3, then prepend runs out and the
            // pending 4 is added before the break.
            if (comparator.compare(prependValue, appendValue) <= 0) {
                merged.add(prependValue);
                if (++i >= limit) {
                    return merged;
                }

                if (prependIter.hasNext()) {
                    prependValue = prependIter.next();
                } else {
                    // The other list's current element was already taken by next() but not yet
                    // added, so it must be emitted here or it would be lost. Since i was below
                    // limit, adding it cannot exceed limit.
                    merged.add(appendValue);
                    break;
                }
            } else {
                merged.add(appendValue);
                if (++i >= limit) {
                    return merged;
                }

                if (appendIter.hasNext()) {
                    appendValue = appendIter.next();
                } else {
                    merged.add(prependValue);
                    break;
                }
            }
        }

        // count the pending element of the other list added before the break
        i++;

        // At most one of these two loops has elements left, because the loop above breaks only
        // when one iterator is exhausted.
        while (prependIter.hasNext() && i < limit) {
            merged.add(prependIter.next());
            i++;
        }

        while (appendIter.hasNext() && i < limit) {
            merged.add(appendIter.next());
            i++;
        }
        return merged;
    }

    // Iterates over a snapshot copy of the collection
    public static <T> String joinWithPrefixSuffix(Collection<T> array, String sep, String prefix, String suffix, Transformer2<T, String> getString) {
        StringBuilder sb = LogFormatter.startBuilder(prefix);
        if (isNotEmpty(array)) {
            try {
                int i = 0;
                for (T e : new CopyOnWriteArrayList<>(array)) {
                    if (i++ > 0) {
                        sb.append(sep);
                    }
                    sb.append(getString.transform(e));
                }
            } catch (Exception e) {
                // A failing getString or iteration does not propagate. The exception's text is
                // appended to the partial output, and the suffix still follows.
                sb.append(e);
            }
        }
        sb.append(suffix);
        return sb.toString();
    }

    @NonNull
    public static <T, S> Set<S> mapToSet(Collection<T> collection, final boolean ignoreNullValues,
                                         Transformer2<T, S> transformer) {
        if (isEmptyOrNull(collection) || transformer == null)
            return new HashSet<>(0);
        // Equal mapped values collapse, so the set may be smaller than the input. A null mapped
        // value is kept once unless ignoreNullValues is set.
        Set<S> set = new HashSet<>(collection.size());
        for (T t : collection) {
            S s = transformer.transform(t);
            if (ignoreNullValues && s == null)
                continue;
            set.add(s);
        }
        return set;
    }

    /**
     * This goes through joinWithPrefixSuffix, which writes mapping exceptions into the text,
     * whereas toCommaString goes through joinToStringAffixed, which lets them propagate.
     */
    public static <T> String joinWithComma(Collection<T> collection) {
        return joinWithSeparator(collection, ", ");
    }

    public static <T> String toCommaString(Collection<T> collection) {
        return joinToString(collection, ", ");
    }

    @NonNull
    public static <T> List<T> filterToList(Collection<T> collection, Transformer2<T, Boolean> predicate) {
        if (isEmptyOrNull(collection) || predicate == null)
            return new ArrayList<>(0);
        List<T> list = new ArrayList<>();
        for (T t : collection) {
            // A null from the predicate is treated as false.
            if (Boolean.TRUE.equals(predicate.transform(t)))
                list.add(t);
        }
        return list;
    }

    /**
     * Returns null both when nothing matches and when the matching element is itself null, so
     * anyMatch reports false in the latter case.
     */
    public static <T> T findFirst(Collection<T> collection, Transformer2<T, Boolean> predicate) {
        if (isEmptyOrNull(collection) || predicate == null)
            return null;
        for (T t : collection) {
            if (Boolean.TRUE.equals(predicate.transform(t)))
                return t;
        }
        return null;
    }

    public static <T> boolean anyMatch(Collection<T> collection, Transformer2<T, Boolean> predicate) {
        return findFirst(collection, predicate) != null;
    }

    public static <T> int sizeOrZero(Collection<T> collection) {
        return sizeOrDefault(collection, 0);
    }

    @NonNull
    public static <T, S> ArrayList<S> mapToArrayList(Collection<T> collection, Transformer2<T, S> transformer) {
        return mapToArrayList(collection, false, transformer);
    }

    @NonNull
    public static <T, S> ArrayList<S> mapToArrayList(Collection<T> collection, final boolean ignoreNullValues,
                                                     Transformer2<T, S> transformer) {
        if (isEmptyOrNull(collection) || transformer == null)
            return new ArrayList<>(0);
        ArrayList<S> list = new ArrayList<>(collection.size());
        for (T t : collection) {
            S s = transformer.transform(t);
            if (ignoreNullValues && s == null)
                continue;
            list.add(s);
        }
        return list;
    }

    public static <T> void forEachUntilFalse(Collection<T> collection, Transformer2<T, Boolean> predicate) {
        if (isEmptyOrNull(collection) || predicate == null)
            return;
        for (T t : collection) {
            // Iteration goes on for TRUE and for null results, and stops only at the first
            // Boolean.FALSE.
            if (!Boolean.FALSE.equals(predicate.transform(t)))
                continue;
            break;
        }
    }

    public static <T> boolean removeIf(Collection<T> collection, Transformer2<T, Boolean> predicate) {
        if (isEmptyOrNull(collection) || predicate == null)
            return false;
        boolean updated = false;
        // Removing through the iterator drops matched elements during the walk. The collection's
        // iterator must support remove, or UnsupportedOperationException is thrown.
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (Boolean.TRUE.equals(predicate.transform(t))) {
                iterator.remove(); // for concurrent modification exception
                updated = true;
            }
        }
        // True when at least one element was removed.
        return updated;
    }

    /**
     * Returns false only for a null target. An empty or null source counts as success without
     * touching the target; otherwise the result is that of addAll.
     */
    public static <T, R extends T> boolean addAllIfNotEmpty(Collection<T> to, Collection<R> from) {
        if (to == null)
            return false;
        if (isEmptyOrNull(from))
            return true;
        return to.addAll(from);
    }

    // group items in to lists by group
    public static <T, S> HashMap<S, ArrayList<T>> groupBy(Collection<T> items, final boolean ignoreNullKeys,
                                                          Transformer2<T, S> transformer) {
        if (isEmptyOrNull(items) || transformer == null)
            return new HashMap<>(0);

        // HashMap accepts a null key, so when ignoreNullKeys is false, items that map to null are
        // gathered under the null key. Each group keeps the input order.
        HashMap<S, ArrayList<T>> partitions = new HashMap<>();

        for (T item : items) {
            S group = transformer.transform(item);
            if (ignoreNullKeys && group == null) {
                continue;
            }

            ArrayList<T> values = partitions.get(group);
            if (values == null) {
                partitions.put(group, values = new ArrayList<>());
            }

            values.add(item);
        }

        return partitions;
    }

    public static <T> T firstNonNull(Collection<T> collection) {
        return findFirst(collection, new ValueTransformer(1));
    }

    /**
     * True only for a collection that exists and has no elements; null gives false, unlike
     * isEmptyOrNull.
     */
    public static <T> boolean isNonNullEmpty(Collection<T> collection) {
        return collection != null && collection.isEmpty();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }

    private static Boolean returnTrue(Object object) {
        return Boolean.TRUE;
    }

    /**
     * Ignores its argument and always yields TRUE, so it can serve as a predicate that matches
     * everything.
     */
    public static Boolean toBooleanTrue(Object o) {
        return returnTrue(o);
    }

    public static <T> int indexOfMatch(List<T> list, Transformer2<T, Boolean> predicate) {
        if (isEmptyOrNull(list) || predicate == null)
            return -1;
        ListIterator<T> it = list.listIterator();
        while (it.hasNext()) {
            // nextIndex is read before next() so that i is the index of val.
            int i = it.nextIndex();
            T val = it.next();
            if (!Boolean.TRUE.equals(predicate.transform(val))) continue;
            return i;
        }
        return -1;
    }

    // return -1 if list is null or empty, or comparator is null
    public static <T> int indexOfMax(List<T> list, Comparator<T> comparator) {
        if (isEmptyOrNull(list) || comparator == null)
            return -1;
        // Strict < keeps the first of equal maxima. i counts the elements already passed before
        // val, so val's index is i + 1. Example [3,7,7]: the 7 at index 1 replaces 3, the second 7
        // compares equal and is skipped, and the result is 1.
        int maxIndex = 0;
        Iterator<T> it = list.iterator();
        int i = 0;
        T max = it.next();
        while (it.hasNext()) {
            T val = it.next();
            if (comparator.compare(max, val) < 0) {
                max = val;
                maxIndex = i + 1;
            }
            i++;
        }

        return maxIndex;
    }

    public static <T> int sizeOrDefault(Collection<T> collection, int defaultValue) {
        return collection == null ? defaultValue : collection.size();
    }

    public static <T> HashSet<T> setOf(T e) {
        HashSet<T> set = new HashSet<>();
        set.add(e);
        return set;
    }

    public static <T> List<List<T>> partition(List<T> list, int chunkSize, Integer from, Integer end) {
        if (isEmptyOrNull(list) || chunkSize <= 0) return new ArrayList<>(0);

        int size = list.size();
        // from and end are clamped into [0, size]; a from at or past end yields an empty result.
        // Example with size 10, chunkSize 4 and no bounds: the chunks are [0,4), [4,8) and [8,10).
        if (from == null || from < 0) {
            from = 0;
        }
        if (end == null || end > size) {
            end = size;
        }
        if (from >= end) return new ArrayList<>(0);

        List<List<T>> chunks = new ArrayList<>();
        for (int i = from; i < end; i += chunkSize) {
            // Each chunk is a subList view of the caller's list, so a later structural change to
            // that list leaves the chunks undefined.
            chunks.add(list.subList(i, Math.min(i + chunkSize, end)));
        }
        return chunks;
    }

    public static <T> boolean isEmptyOrNull(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }


    // like kotlin's joinToString
    public static <T> String joinToString(Collection<T> collection, String separator) {
        return joinToStringMapped(collection, separator, new CrashLogger(12));
    }

    public static <T> String joinToStringMapped(Collection<T> collection, String separator, final Transformer2<T, String> transform) {
        return joinToStringAffixed(collection, separator, "", "", transform);
    }

    public static <T> String joinToStringAffixed(Collection<T> collection, String separator, String prefix,
                                                 String affix, final Transformer2<T, String> transform) {
        StringBuilder sb = new StringBuilder();

        // With no elements, only prefix and affix are combined through StringUtils.concatAffixes,
        // and transform is never called.
        if (isEmptyOrNull(collection)) {
            return StringUtils.concatAffixes(prefix, affix);
        }

        int count = 0;
        for (T value : collection) {
            int i = count++;

            if (i > 0) {
                sb.append(separator);
            }
            // Exceptions from transform are not caught here, unlike in joinWithPrefixSuffix.
            sb.append(transform.transform(value));
        }

        return prefix + sb + affix;
    }

    public static <T> String joinWithSeparator(Collection<T> array, String separator) {
        return joinWithSeparatorMapped(array, separator, new CrashLogger(12));
    }

    // like kotlin's joinToString
    public static <T> String joinWithSeparatorMapped(Collection<T> collection, String separator, final Transformer2<T, String> transform) {
        return joinWithPrefixSuffix(collection, separator, "", "", transform);
    }

    public static <T> boolean equalsInOrder(Collection<T> c1, Collection<T> c2) {
        // Two nulls are equal; null against a non-null collection is not.
        if (c1 == null || c2 == null)
            return c1 == c2;

        Iterator<T> it1 = c1.iterator();
        Iterator<T> it2 = c2.iterator();

        while (it1.hasNext()) {
            if (!it2.hasNext())
                return false;
            T e1 = it1.next();
            T e2 = it2.next();
            if (!Objects.equals(e1, e2))
                return false;
        }
        // Elements left in c2 after c1 is exhausted mean c2 is longer. For example, [a,b] against
        // [a,b,c] gives false.
        return !it2.hasNext();
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayListOf(T... elements) {
        if (elements == null || elements.length <= 0) {
            return new ArrayList<>(0);
        }
        // Copied into a new ArrayList, so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> void processInChunks(Collection<T> collection, int chunkSize, Callback2<Collection<T>> callback) {
        if (isEmptyOrNull(collection) || chunkSize <= 0 || callback == null)
            return;

        int size = collection.size();
        LogSwitch.logInfo("processInChunks size = " + size);

        // When everything fits in one chunk, the callback receives the caller's collection itself,
        // not a copy.
        if (size <= chunkSize) {
            callback.callback(collection);
        } else {
            List<T> chunk = new ArrayList<>(chunkSize);
            for (T e : collection) {
                chunk.add(e);
                if (chunk.size() >= chunkSize) {
                    callback.callback(chunk);
                    // A new list after each delivery lets the callback keep the chunk it was
                    // given. Example: five items with chunkSize 2 arrive as [a,b], then [c,d],
                    // then the remainder [e] below.
                    chunk = new ArrayList<>(chunkSize);
                }
            }

            if (!chunk.isEmpty()) {
                callback.callback(chunk);
            }
        }
    }

    public static <T> ArrayList<T> singletonArrayList(T e) {
        ArrayList<T> list = new ArrayList<>(1);
        list.add(e);
        return list;
    }

    public static HashSet<String> toStringSet(JSONArray array) {
        if (array == null || array.length() == 0) return new HashSet<>(0);

        int length = array.length();
        HashSet<String> set = new HashSet<>(length);
        for (int i = 0; i < length; i++) {
            String s;
            try {
                // Entries whose getString throws JSONException are skipped after printing the
                // stack trace. Duplicate strings collapse in the set.
                s = array.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            set.add(s);
        }
        return set;
    }

    // sorts a copy of the elements, then writes them back through the list iterator
    public static <T> void sortInPlace(List<T> list, Comparator<T> comparator) {
        // Arrays.sort on objects is stable, so equal elements keep their relative order. The list
        // keeps its size, only positions change, and its ListIterator must support set.
        Object[] array = list.toArray();
        Arrays.sort((T[]) array, comparator);


        ListIterator<T> iterator = list.listIterator();
        for (Object e : array) {
            iterator.next();
            @SuppressWarnings("unchecked")
            T v = (T) e;
            iterator.set(v);
        }
    }

    /**
     * Receives each chunk delivered by processInChunks.
     */
    public interface Callback2<T> {
        void callback(T args);
    }

    public interface Transformer2<T, S> {
        S transform(T args);
    }
}
