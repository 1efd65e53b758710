/*
 * Abstract GLSurfaceView.Renderer base that declares nothing itself; subclasses implement every
 * renderer callback.
 */
package unnamed;

import android.opengl.GLSurfaceView;

public abstract class SurfaceRenderer implements GLSurfaceView.Renderer {
}
