/*
 * Lets callers register and unregister Consumer2 listeners for configuration changes.
 */
package unnamed;

public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(Consumer2 consumer2);

    void removeOnConfigurationChangedListener(Consumer2 consumer2);
}
