package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a tag flow layout: their items, the positions selected before the user touches
 * them, and whether an item starts selected.
 */
public abstract class BaseTagAdapter {
    public List<?> items;
    public final Set<Integer> preselected = new HashSet<>();

    public BaseTagAdapter(List<?> items) {
        this.items = items;
    }

    /** Whether the item at the position starts selected; none does unless a subclass says so. */
    public boolean setSelected(int position, Object item) {
        return false;
    }
}
