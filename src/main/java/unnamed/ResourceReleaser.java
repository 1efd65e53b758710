/*
 * Renderer action that releases whichever SurfaceRenderer it is applied to.
 */
package unnamed;

public final class ResourceReleaser implements RendererAction {
    @Override
    public final void apply(SurfaceRenderer surfaceRenderer) {
        surfaceRenderer.release();
    }
}
