/*
 * Mutable pair of capture option keys marking a start and an end value.
 */
package unnamed;

public final class DateRange {
    public CaptureOptionKeys endValue;
    public CaptureOptionKeys startValue;
}
