/*
 * Stand-in for com.faceunity.core.controller.prop.a (FaceUnity beauty SDK's prop controller, named as its
 * minified caller names it; not served): e maps each loaded prop to its item handle, f holds the props
 * waiting to load, b() is the bundle manager that releases handles.
 */
package com.faceunity.core.controller.prop;

import com.faceunity.core.bundle.BundleManager;

import java.util.concurrent.ConcurrentHashMap;

public class a {

    public final ConcurrentHashMap<Object, Integer> e = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Object, Object> f = new ConcurrentHashMap<>();

    public BundleManager b() {
        return BundleManager.getInstance();
    }
}
