package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A ConstraintSet with the short forms the room screens use: a view's top tied to its parent's
 * top with a margin (the status bar space), a side tied to the same side of the parent, a bottom
 * margin, a size.
 */
public class ConstraintSetBuilder extends ConstraintSet {

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** The view's top to the top of parentId, margin pixels below it. */
    public void connectTop(int viewId, int parentId, int margin) {
        connect(viewId, TOP, parentId, TOP, margin);
    }

    public void connectTopTo(int viewId, int parentId, int margin) {
        connectTop(viewId, parentId, margin);
    }

    public void setConstraint(int viewId, int parentId, int margin) {
        connectTop(viewId, parentId, margin);
    }

    public void setTopMargin(int viewId, int parentId, int margin) {
        connectTop(viewId, parentId, margin);
    }

    public void setSpacing(int viewId, int parentId, int margin) {
        connectTop(viewId, parentId, margin);
    }

    /** The view's side to the given side of the parent. */
    public void connect(int viewId, int side, int parentSide) {
        connect(viewId, side, PARENT_ID, parentSide);
    }

    /** The view's bottom margin. */
    public void setMargin(int viewId, int bottomMargin) {
        setMargin(viewId, BOTTOM, bottomMargin);
    }

    public void setSize(int viewId, int width, int height) {
        constrainWidth(viewId, width);
        constrainHeight(viewId, height);
    }
}
