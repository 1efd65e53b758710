/*
 * Settings holder whose values are read through getValues, with one shared default built once when
 * the interface is initialized.
 */
package unnamed;

import java.util.Map;

public interface RequestHeaders {
    public static final ImmutableSettings DEFAULT_INSTANCE = createDefault();

    // Builds the shared empty default instance.
    static ImmutableSettings createDefault() {
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        return new ImmutableSettings(settingsBuilder.entries);
    }

    Map getValues();
}
