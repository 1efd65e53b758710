/*
 * Builds at class load a fixed option set shared through defaults: priority 2, mode 0, a range
 * value made of the default selection and size strategies, and the default record query. The
 * builder's mutable config is filled first and then turned into immutable options.
 */
package unnamed;

public final class RequestDefaults {
    public static final OptionsConfig defaults;

    static {
        SelectionStrategy selectionStrategy = SelectionStrategy.DEFAULT;
        SizeStrategy sizeStrategy = SizeStrategy.DEFAULT;
        ValueHolder2 cFPSRange = new ValueHolder2(selectionStrategy, sizeStrategy, 0);
        PreviewBuilder builder = new PreviewBuilder(2);
        StreamUseCaseKey priorityKey = CaptureOptionKeys.OPTION_PRIORITY;
        Integer priority = 2;
        MutableOptions config = builder.config;
        config.put(priorityKey, priority);
        config.put(OutputOptionKeys.OPTION_MODE, 0);
        config.put(OutputOptionKeys.OPTION_RANGE, cFPSRange);
        config.put(RangeOptionKeys.OPTION_DEFAULT, RecordQuery.DEFAULT);
        defaults = new OptionsConfig(ImmutableOptions.from(config));
    }
}
