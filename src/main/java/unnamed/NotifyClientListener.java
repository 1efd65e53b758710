package unnamed;

/**
 * Base type of the client interfaces (I*Client) that ServiceLocator.notifyClients broadcasts to.
 */
public interface NotifyClientListener {
}
