/*
 * Abstract base type for holders built from a tab id and a RequestListener.
 */
package unnamed;

public abstract class BaseOptionHolder {
    public BaseOptionHolder(final String tabId, final RequestListener onTabChangeListener) {
    }
}
