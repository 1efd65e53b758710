package unnamed;

/**
 * Boolean flag with a fixed default that an optional override replaces.
 */
public final class FlagSetting {
    public final boolean defaultValue;
    public Boolean overrideValue;
    public final String key;
    public long timestamp;


    public FlagSetting(boolean defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    /**
     * A null override falls back to defaultValue, and timestamp plays no part in the result.
     */
    public final boolean isEnabled() {
        Boolean overrideValue = this.overrideValue;
        return overrideValue == null ? this.defaultValue : overrideValue.booleanValue();
    }
}
