package unnamed;

/**
 * Interface adding no members, so implementing it means implementing ComponentObserver.
 */
public interface ComponentListener extends ComponentObserver {
}
