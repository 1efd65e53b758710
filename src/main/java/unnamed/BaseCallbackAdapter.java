/*
 * Empty abstract base that implementers of BaseCallback can extend without adding members.
 */
package unnamed;

public abstract class BaseCallbackAdapter implements BaseCallback {
}
