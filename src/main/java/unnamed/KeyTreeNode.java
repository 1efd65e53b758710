/*
 * Builds a trie keyed by codepoints held in a SparseArray, where each node's value holds the
 * rasterizer whose codepoint path ends at that node.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyTreeNode {
    public final SparseArray children;
    public Rasterizer value;

    public KeyTreeNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    // Adds the rasterizer along the path of its codepoints from start to end
    public final void put(Rasterizer rasterizer, int start, int end) {
        // Recurses while end is greater than start, so end is inclusive. With start 0 and end 2,
        // nodes for the codepoints at 0, 1 and 2 are created or reused, and the third node's value
        // is replaced.
        int key = rasterizer.getCodepointAt(start);
        SparseArray children = this.children;
        KeyTreeNode node = (KeyTreeNode) children.get(key);
        if (node == null) {
            node = new KeyTreeNode(1);
            children.put(rasterizer.getCodepointAt(start), node);
        }
        if (end > start) {
            node.put(rasterizer, start + 1, end);
            return;
        }
        node.value = rasterizer;
    }
}
