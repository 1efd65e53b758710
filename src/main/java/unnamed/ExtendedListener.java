package unnamed;

/**
 * Marker interface adding nothing to BaseListener2.
 */
public interface ExtendedListener extends BaseListener2 {
}
