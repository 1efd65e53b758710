package unnamed;

public final class EventFlowHolder extends BaseViewModel {
    /**
     * Shared flow with no replay and an extra buffer of 7.
     */
    public final kotlinx.coroutines.flow.b0 events = FlowFactory.mutableSharedFlow(0, 7, null);
}
