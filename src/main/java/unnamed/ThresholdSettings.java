/*
 * Adds four nullable Integer values, current, minimum, maximum and default, to BaseSettings.
 */
package unnamed;

public final class ThresholdSettings extends BaseSettings {

    public Integer currentValue;

    public Integer minValue;

    public Integer maxValue;

    public Integer defaultValue;
}
