/*
 * Stand-in for the FaceUnity beauty SDK's prop container (not served): the props the render kit applies,
 * at most one replaced at a time. c() removes every prop, d(old, new) puts new in the place of old.
 */
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {

    private final List<a> props = new ArrayList<>();

    public synchronized void c() {
        props.clear();
    }

    public synchronized boolean d(a oldProp, a newProp) {
        if (newProp == null) {
            return false;
        }
        int index = oldProp == null ? -1 : props.indexOf(oldProp);
        if (index >= 0) {
            props.set(index, newProp);
        } else {
            props.add(newProp);
        }
        return true;
    }

    public synchronized List<a> getAllProp() {
        return new ArrayList<>(props);
    }
}
