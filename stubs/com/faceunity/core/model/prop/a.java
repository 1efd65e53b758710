/*
 * Stand-in for com.faceunity.core.model.prop.a (FaceUnity beauty SDK's sticker prop, named as its
 * minified callers name it; not served): a prop made from a bundle.
 */
package com.faceunity.core.model.prop;

public class a extends com.faceunity.core.model.a {

    public a(Object bundle) {
        super(bundle);
    }
}
