package unnamed;

/**
 * Marker interface adding nothing to BaseCallback.
 */
public interface ExtendedCallback extends BaseCallback
{
}
