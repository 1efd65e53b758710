/*
 * Stand-in for com.faceunity.core.faceunity.a (FaceUnity beauty SDK's render kit, named as its minified
 * callers name it; not served). One instance (f, made by s()); it holds the prop container (c()) and the
 * face beauty model in use (e()); d() releases both. No rendering.
 */
package com.faceunity.core.faceunity;

import com.faceunity.core.model.prop.PropContainer;

public class a {

    public static volatile a f;

    private final PropContainer propContainer = new PropContainer();
    private volatile com.faceunity.core.model.facebeauty.a faceBeauty;

    public static a s() {
        if (f == null) {
            synchronized (a.class) {
                if (f == null) {
                    f = new a();
                }
            }
        }
        return f;
    }

    public PropContainer c() {
        return propContainer;
    }

    public void e(com.faceunity.core.model.facebeauty.a beauty) {
        faceBeauty = beauty;
    }

    public com.faceunity.core.model.facebeauty.a getFaceBeauty() {
        return faceBeauty;
    }

    public void d() {
        faceBeauty = null;
        propContainer.c();
    }
}
