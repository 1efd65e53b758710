/*
 * Abstract base that joins BaseTask2 with the CompletionCallback contract and adds no members.
 */
package unnamed;

public abstract class BaseTaskHolder extends BaseTask2 implements CompletionCallback {
}
