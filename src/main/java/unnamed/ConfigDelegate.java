/*
 * Lets a type act as a ConfigReader by forwarding each read and insert call, with its arguments
 * unchanged, to the reader that getConfig returns, so an implementer supplies only getConfig.
 */
package unnamed;

import androidx.camera.core.impl.Config$OptionPriority;

import java.util.Set;

public interface ConfigDelegate extends ConfigReader {

    /**
     * Returns the config to which this implementation delegates.
     */
    ConfigReader getConfig();

    /**
     * getConfig is called again on every forwarded call, so a change in what it returns takes
     * effect on the next call.
     */
    @Override
    default boolean containsOption(StreamUseCaseKey streamUseCaseKey) {
        return getConfig().containsOption(streamUseCaseKey);
    }

    @Override
    default Config$OptionPriority getOptionPriority(StreamUseCaseKey streamUseCaseKey) {
        return getConfig().getOptionPriority(streamUseCaseKey);
    }

    @Override
    default Object retrieveOption(StreamUseCaseKey streamUseCaseKey, Object obj) {
        return getConfig().retrieveOption(streamUseCaseKey, obj);
    }

    @Override
    default Object getOptionValue(StreamUseCaseKey streamUseCaseKey) {
        return getConfig().getOptionValue(streamUseCaseKey);
    }

    /**
     * Writes are forwarded too, so inserted options land in the delegate's config, not in this
     * object.
     */
    @Override
    default void insertOptions(ClickDispatcher clickDispatcher) {
        getConfig().insertOptions(clickDispatcher);
    }

    @Override
    default Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    default Object retrieveOptionWithPriority(StreamUseCaseKey streamUseCaseKey, Config$OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(streamUseCaseKey, priority);
    }

    @Override
    default Set getPriorityOptions(StreamUseCaseKey id) {
        return getConfig().getPriorityOptions(id);
    }
}
