/*
 * Wraps a node in a marker whose string form is "Removed[", then the node's own string, then "]".
 */
package unnamed;

public final class RemovedNode {
    public final kotlinx.coroutines.internal.a node;

    public RemovedNode(kotlinx.coroutines.internal.a node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + ']';
    }
}
