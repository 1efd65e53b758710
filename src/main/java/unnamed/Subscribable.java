package unnamed;

/**
 * Contract for objects that subscribe to a given micro-state source.
 */
public interface Subscribable {
    void subscribe(MicroStateSource microStateSource);
}
