package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A cold flow: collect runs it and sends each value to the collector.
 */
public interface ActionCallback3 {
    Object collect(FlowCollector collector, Continuation continuation);
}
