/*
 * Wraps a camera2 OutputConfiguration with a generation counter that starts at 1, so two holders
 * are equal only when both the configuration and the generation match.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigurationHolder
{
    public final OutputConfiguration configuration;
    public long generation;

    public OutputConfigurationHolder(OutputConfiguration outputconfiguration)
    {
        generation = 1L;
        configuration = outputconfiguration;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof OutputConfigurationHolder)
        {
            OutputConfigurationHolder other = (OutputConfigurationHolder)obj;
            if (configuration.equals(other.configuration) && generation == other.generation)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // (hash << 5) - hash is hash * 31; for example, a configuration hash of 0 gives 31, then
        // 961, and generation 1 gives 961 ^ 1 = 960.
        int hash = configuration.hashCode() ^ 0x1f;
        return Long.hashCode(generation) ^ ((hash << 5) - hash);
    }
}
