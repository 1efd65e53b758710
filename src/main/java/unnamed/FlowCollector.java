package unnamed;

public interface FlowCollector {
    /**
     * Receives one value; the continuation lets emit suspend the caller until the value is
     * handled.
     */
    Object emit(Object obj, Continuation2 continuation);
}
