package unnamed;

/**
 * Empty abstract base that lets listeners extend it instead of implementing ActionCallback3
 * directly.
 */
public abstract class BaseActionListener implements ActionCallback3 {
}
