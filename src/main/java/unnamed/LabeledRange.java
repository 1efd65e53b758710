package unnamed;

/**
 * A label paired with a float start and end. No order between them is enforced.
 */
public final class LabeledRange {
    public final String label;
    public final float start;
    public final float end;

    public LabeledRange(String str, float f, float f2) {
        this.label = str;
        this.start = f;
        this.end = f2;
    }
}
