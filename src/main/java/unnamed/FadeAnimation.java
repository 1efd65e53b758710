/*
 * Computes an alpha value for a time in milliseconds from a fade-in start and duration and an
 * optional fade-out start and target.
 */
package unnamed;

public final class FadeAnimation {
    public int fadeInDuration;
    public long startTime;
    public long endTime;
    public float initialValue;
    public float targetValue;
    public long fadeOutStartTime;
    public int fadeOutDuration;
    public float fadeOutTarget;
    public int loopCount;

    public final float getFadeAlpha(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0.0f;
        }
        long fadeOutStart = this.fadeOutStartTime;
        // A negative fadeOutStartTime turns fade-out off. Fade-in rises linearly and tops out at
        // 0.5: start 1000, duration 400 and time 1200 give 200/400 = 0.5, and 0.5 * 0.5 = 0.25.
        if (fadeOutStart < 0 || time < fadeOutStart) {
            return MathUtils.clamp(((float) (time - start)) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
        }
        float f = this.fadeOutTarget;
        // Fade-out rises from 1 - fadeOutTarget toward 1: target 0.5, duration 200 and a time 100
        // ms after fadeOutStartTime give 0.5 + 0.5 * 0.5 = 0.75.
        return ((1.0f - f) + (f * MathUtils.clamp(((float) (time - fadeOutStart)) / this.fadeOutDuration, 0.0f, 1.0f)));
    }
}
