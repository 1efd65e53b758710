/*
 * An abstract base that implements ListenerContract without adding any members.
 */
package unnamed;

public abstract class ListenerBase implements ListenerContract {
}
