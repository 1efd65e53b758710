/*
 * Abstract request callback that resolves its generic argument at construction and keeps it in
 * mType. Subclasses implement success and failure; onFinish defaults to doing nothing.
 */
package com.pelridor.erban.libcommon.net.rxnet.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.FailureUtils;

public abstract class HttpRequestCallBack<T> {
    public Type mType;

    public HttpRequestCallBack() {
        this.mType = getSuperclassTypeParameter(this.getClass());
    }

    //成功
    public abstract void onSuccess(String message, T response);

    //失败
    public abstract void onFailure(int code, String msg);

    //结束
    public void onFinish() {

    }

    //获取到用户真正想要的类型
    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass with no type argument logs a warning and leaves mType null.
        if (superclass instanceof Class) {
            FailureUtils.warn("Missing type parameter.");
            return null;
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Reads the first type argument of the immediate superclass. For example, new
            // HttpRequestCallBack<List<User>>() {} yields the canonical List<User>.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }
}
