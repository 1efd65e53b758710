/*
 * Immutable label with a float start and end; no order between them is checked.
 */
package unnamed;

public final class LabeledRange {
    public final String label;
    public final float start;
    public final float end;

    public LabeledRange(String label, float start, float end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
