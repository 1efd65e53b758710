package unnamed;

import android.view.View;

import com.qualerix.androidx.international.widget.tags.RtlTagFlowLayout;

/**
 * A tapped tag: selected if it was not (in place of the one selected when only one may be, not at
 * all when the limit is reached), else deselected; then the layout's tag click listener is told.
 */
public final class TagClickListener implements View.OnClickListener {
    public final RtlTagFlowLayout layout;
    public final TagView tagView;
    public final int position;

    public TagClickListener(RtlTagFlowLayout layout, TagView tagView, int position) {
        this.layout = layout;
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        java.util.Set<Integer> selected = layout.getSelectedTags();
        int max = layout.getMaxSelectCount();
        if (!tagView.isChecked()) {
            if (max == 1 && selected.size() == 1) {
                Integer previous = selected.iterator().next();
                layout.onItemUnselected(previous, (TagView) layout.getChildAt(previous));
                selected.remove(previous);
                layout.onItemSelected(position, tagView);
                selected.add(position);
            } else if (max <= 0 || selected.size() < max) {
                layout.onItemSelected(position, tagView);
                selected.add(position);
            }
        } else {
            layout.onItemUnselected(position, tagView);
            selected.remove(position);
        }
        OnTagClickListener listener = layout.getOnTagClickListener();
        if (listener != null) {
            listener.onTagClick(tagView, position, layout);
        }
    }
}
