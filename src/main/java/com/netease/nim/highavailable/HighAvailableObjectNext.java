/*
 * Subclass of HighAvailableObject that only wraps a native pointer; each call to the static
 * factory asks HighAvailableObject.nativeCreateHAvailableObject for a pointer and returns a new
 * wrapper around it.
 */
package com.netease.nim.highavailable;

public class HighAvailableObjectNext extends HighAvailableObject {
    private static final String TAG = "HighAvailableObject";

    public HighAvailableObjectNext(long nativePtr) {
        super(nativePtr);
    }

    /**
     * 创建HAv对象。
     * 每次创建都会创建新的HAv对象实例。
     */
    public static HighAvailableObjectNext createHAvailableObject() {
        long nativeObjectPtr = HighAvailableObject.nativeCreateHAvailableObject();
        return new HighAvailableObjectNext(nativeObjectPtr);
    }
}
