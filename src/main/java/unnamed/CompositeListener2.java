package unnamed;

/**
 * Merges the StateFlowSlot and ListenerBase contracts into one type with no members of its own.
 */
public interface CompositeListener2 extends StateFlowSlot, ListenerBase {}
