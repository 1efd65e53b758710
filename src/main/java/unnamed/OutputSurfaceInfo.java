/*
 * Immutable value holding an EGL surface with its width and height; equality, hashing and the text
 * form all use all three fields.
 */
package unnamed;

import android.opengl.EGLSurface;

public final class OutputSurfaceInfo {

    public final EGLSurface eglSurface;

    public final int width;

    public final int height;

    public OutputSurfaceInfo(EGLSurface eGLSurface, int i, int i2) {
        // A null surface is rejected at construction, so equals and hashCode can dereference it
        // without a check.
        if (eGLSurface == null) {
            SdkToggleTask.throwNullPointer("Null eglSurface");
            throw null;
        }
        this.eglSurface = eGLSurface;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OutputSurfaceInfo) {
            OutputSurfaceInfo outputSurfaceInfo = (OutputSurfaceInfo) obj;
            if (this.eglSurface.equals(outputSurfaceInfo.eglSurface) && this.width == outputSurfaceInfo.width && this.height == outputSurfaceInfo.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with XOR and multiplication by 1000003, so instances that are equal
        // always produce the same hash.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return StringUtils.appendAndToString(sb, this.height, "}");
    }
}
