/*
 * Passes the source and callback to HtmlUtils$fromHtml$1 on Dispatchers.getDefault(), bound to the
 * given scope or, when that is null, to ActivityUtils.getMain().
 */
package com.pelridor.erban.libcommon.utils;

import kotlin.jvm.functions.Function1;

import unnamed.ActivityUtils;
import unnamed.LifecycleBoundScope;
import kotlinx.coroutines.Dispatchers;

public abstract class HtmlUtils {
    public static final void fromHtml(String source, LifecycleBoundScope scope, Function1 callback) {
        kotlinx.coroutines.b.k(scope == null ? ActivityUtils.getMain() : scope,
                Dispatchers.getDefault(),
                null,
                new HtmlUtils$fromHtml$1(source, callback, null), 2);
    }
}
