/*
 * Node of a circular doubly linked list, holding a PoolKey value and an item list.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkedNode {
    public final Object value;
    public LinkedNode next;
    public LinkedNode prev;
    public ArrayList items;

    public LinkedNode(PoolKey poolKey) {
        // A new node links to itself in both directions, forming a one-node ring.
        prev = this;
        next = this;
        value = poolKey;
    }
}
