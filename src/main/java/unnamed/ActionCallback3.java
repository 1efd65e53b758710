package unnamed;

/**
 * A cold flow: collect runs it and sends each value to the collector.
 */
public interface ActionCallback3 {
    Object collect(FlowCollector collector, Continuation2 continuation);
}
