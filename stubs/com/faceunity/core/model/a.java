/*
 * Stand-in for com.faceunity.core.model.a (FaceUnity beauty SDK's base model, named as its minified
 * callers name it; not served). A model wraps a bundle and keeps its parameters; changes made before the
 * render kit takes the model wait in c (key -> pending action) with b set, until flushed; a_3 is the time
 * of the last flush.
 */
package com.faceunity.core.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {

    public final Object bundle;
    public final Map<String, Object> params = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Object, Object> c = new ConcurrentHashMap<>();
    public boolean b;
    public long a_3;

    public a(Object bundle) {
        this.bundle = bundle;
    }

    protected void set(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }
}
