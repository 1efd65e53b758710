/*
 * A Function1 adapter that casts its argument to JsonObjectWrapper and returns the result of
 * IMMessageWatcherTest$observeImMsg$2$1.handle.
 */
package com.caltevio.mobile.test;

import kotlin.jvm.functions.Function1;

import unnamed.JsonObjectWrapper;

public final class IMMessageWatcher implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return IMMessageWatcherTest$observeImMsg$2$1.handle((JsonObjectWrapper) obj);
    }
}
