/*
 * Marker interface that adds nothing to TaskBase.
 */
package unnamed;

public interface TaskListener extends TaskBase {
}
