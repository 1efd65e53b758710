package unnamed;

/**
 * The start and end points of a linear gradient, in view coordinates.
 */
public final class GradientEndpoints {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public GradientEndpoints(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
