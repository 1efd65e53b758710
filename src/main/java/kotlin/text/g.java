/*
 * Searches a character sequence for the earliest position, at or after a start index, where any
 * candidate string is accepted, and returns that position paired with the candidate's length, or
 * null if none is found. A case-sensitive search with exactly one candidate goes to StringsKt.z.
 * Every other search walks the positions one at a time and tries the candidates in list order at
 * each one. String input is checked with e.i and other CharSequence types with
 * StringsKt__StringsKt.s, and both loops use the same bounds and stop rules.
 */
package kotlin.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import unnamed.SdkToggleTask;

// Finds the first of the candidate strings at or after the start index and returns its index paired with its length.
public final class g implements Function2 {
    /**
     * Candidate strings, tried in this list order at each position; each element is cast to
     * String.
     */
    public final List a;
    /**
     * When true, the single-candidate shortcut is skipped and the flag goes to every per-position
     * check.
     */
    public final boolean b;

    public g(List candidates, boolean ignoreCase) {
        this.a = candidates;
        this.b = ignoreCase;
    }

    @Override
    public final Object invoke(Object text, Object start) {
        CharSequence charSequence = (CharSequence) text;
        int intValue = (Integer) start;
        // Throws NullPointerException here when the text is null, before any search starts.
        charSequence.getClass();
        Collection collection = (Collection) this.a;
        boolean ignoreCase = this.b;
        Pair pair;
        search: {
            // Only a case-sensitive search with one candidate takes this path. An empty candidate
            // list falls through to the scan below, which never matches and returns null.
            if (!ignoreCase && collection.size() == 1) {
                Iterable iterable = (Iterable) collection;
                Object single;
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    int size = list.size();
                    if (size == 0) {
                        SdkToggleTask.throwNoSuchElement("List is empty.");
                        return null;
                    }
                    if (size != 1) {
                        SdkToggleTask.throwIllegalArgumentMessage("List has more than one element.");
                        return null;
                    }
                    single = list.get(0);
                } else {
                    Iterator iterator = iterable.iterator();
                    if (!iterator.hasNext()) {
                        SdkToggleTask.throwNoSuchElement("Collection is empty.");
                        return null;
                    }
                    single = iterator.next();
                    if (iterator.hasNext()) {
                        SdkToggleTask.throwIllegalArgumentMessage("Collection has more than one element.");
                        return null;
                    }
                }
                String candidate = (String) single;
                int index = StringsKt.z(charSequence, candidate, intValue, false, 4);
                // A negative index from StringsKt.z counts as no match and gives a null result.
                if (index >= 0) {
                    pair = new Pair<>(index, candidate);
                } else {
                    pair = null;
                }
            } else {
                // A negative start is clamped to 0, and the range includes the length itself, so
                // the position just past the last character is also tried. For text "abc" and
                // start -2 the scan covers positions 0, 1, 2 and 3.
                kotlin.ranges.a intProgression = new IntRange(intValue = intValue < 0 ? 0 : intValue, charSequence.length(), 1);
                int step = intProgression.c;
                int last = intProgression.b;
                if (charSequence instanceof String) {
                    // A start greater than the text length makes the range empty, so the loop is
                    // skipped and the result is null.
                    if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                        while (true) {
                            Iterator iterator = ((Iterable) collection).iterator();
                            String match = null;
                            // The first candidate accepted at this position wins and later ones
                            // are not tried, so list order decides between candidates that would
                            // both be accepted here.
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (e.i(0, intValue, candidate, (String) charSequence, candidate.length(), ignoreCase)) {
                                    match = candidate;
                                    break;
                                }
                            }
                            if (match != null) {
                                pair = new Pair<>(intValue, match);
                                break search;
                            }
                            // Testing for the last position before stepping ends the scan right
                            // after the final position has been tried.
                            if (intValue == last) {
                                break;
                            }
                            intValue += step;
                        }
                    }
                    pair = null;
                } else {
                    if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                        while (true) {
                            Iterator iterator = ((Iterable) collection).iterator();
                            String match = null;
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                // Same scan as the String branch, but each candidate is checked
                                // against the text as a CharSequence.
                                if (StringsKt__StringsKt.s(candidate, 0, charSequence, intValue, candidate.length(), ignoreCase)) {
                                    match = candidate;
                                    break;
                                }
                            }
                            if (match != null) {
                                pair = new Pair<>(intValue, match);
                                break search;
                            }
                            if (intValue == last) {
                                break;
                            }
                            intValue += step;
                        }
                    }
                    pair = null;
                }
            }
        }
        // The matched candidate is replaced by its length, so a match of "ab" at index 4 is
        // returned as (4, 2).
        if (pair != null) {
            Object first = pair.getFirst();
            Integer length = ((String) pair.getSecond()).length();
            return new Pair<>(first, length);
        }
        return null;
    }
}
