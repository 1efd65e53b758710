package unnamed;

/**
 * Marker interface adding nothing to IBaseCore.
 */
public interface ExtendedListener extends IBaseCore {
}
