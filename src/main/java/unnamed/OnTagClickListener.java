package unnamed;

import android.view.View;

/** Told which tag of a tag flow layout was tapped; true when it handled the tap. */
public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
}
