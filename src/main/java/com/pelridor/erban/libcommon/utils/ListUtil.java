/*
 * Works on any Collection, not only lists.
 */
package com.pelridor.erban.libcommon.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks of lists.
 */
public class ListUtil {
    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
