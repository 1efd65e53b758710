package unnamed;

import java.util.Set;

/** Told the positions of the selected tags after each change. */
public interface OnSelectListener {
    void onSelected(Set<Integer> selectPosSet);
}
