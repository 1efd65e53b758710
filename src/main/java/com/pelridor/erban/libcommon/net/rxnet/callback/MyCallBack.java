/*
 * Business callback that records its generic response type in mType at construction. The static
 * helper is public, so other code can resolve a subclass's type the same way.
 */
package com.pelridor.erban.libcommon.net.rxnet.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.FailureUtils;

/**
 * ================================================
 * 处理业务回调，通过泛型获取响应类型
 * <p>
 * ================================================
 */

public abstract class MyCallBack<T> {

    public Type mType;

    public MyCallBack() {
        this.mType = getSuperclassTypeParameter(getClass());
    }

    //成功
    public abstract void onResponse(T response);

    //失败
    public abstract void onError(Exception e);

    //获取到用户真正想要的类型
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass declared without a type argument has a plain Class as its superclass, so it
        // warns and returns null.
        if (superclass instanceof Class) {
            FailureUtils.warn("Missing type parameter.");
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first argument of the direct generic superclass is used, canonicalised through
        // Gson's $Gson$Types.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
