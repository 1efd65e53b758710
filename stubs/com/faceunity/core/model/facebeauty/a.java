/*
 * Stand-in for com.faceunity.core.model.facebeauty.a (FaceUnity beauty SDK's face beauty model, named as
 * its minified callers name it; not served). No rendering: each setter keeps its value under the name of
 * the setting the caller's comments give it, or under its own letter.
 */
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;

public class a extends com.faceunity.core.model.a {

    public a(Object bundle) {
        super(bundle);
    }

    /** Filter name. */
    public void s(String filterName) {
        set("filter_name", filterName);
    }

    /** Filter intensity. */
    public void r(double value) {
        set("filter_level", value);
    }

    /** Blur type. */
    public void g(int type) {
        set("blur_type", type);
    }

    /** Colour (whitening) intensity. */
    public void m(double value) {
        set("color_level", value);
    }

    /** Blur (smoothing) intensity. */
    public void f(double value) {
        set("blur_level", value);
    }

    /** Cheek thinning intensity. */
    public void j(double value) {
        set("cheek_thinning", value);
    }

    /** Eye enlarging intensity. */
    public void p(double value) {
        set("eye_enlarging", value);
    }

    public void k(double value) {
        set("k", value);
    }

    public void l(double value) {
        set("l", value);
    }

    public void u(double value) {
        set("u", value);
    }

    public void v(double value) {
        set("v", value);
    }

    /** Face shape default intensity. */
    public void w(double value) {
        set("face_shape_level", value);
    }

    public void q() {
        set("q", Boolean.TRUE);
    }

    public void t() {
        set("t", Boolean.TRUE);
    }

    public void x() {
        set("x", Boolean.TRUE);
    }

    /** The mode of one multi-mode property. */
    public void d(FUFaceBeautyMultiModePropertyEnum property, FUFaceBeautyPropertyModeEnum mode) {
        set("mode_" + property.name(), mode);
    }
}
