/*
 * Animation update listener that marks a layer visible only when the animator's current value is
 * exactly 1.0.
 */
package unnamed;

public final class DrawableVisibilityUpdater implements UpdateListener {
    public final BaseLayer drawable;
    public final ValueAnimation animator;

    public DrawableVisibilityUpdater(BaseLayer drawable, ValueAnimation animator) {
        this.drawable = drawable;
        this.animator = animator;
    }

    @Override
    public final void onUpdate() {
        boolean fullyVisible = this.animator.currentValue() == 1.0f;
        BaseLayer drawable = this.drawable;
        // Invalidating only on a change in visibility avoids a redraw on every frame.
        if (fullyVisible != drawable.visible) {
            drawable.visible = fullyVisible;
            drawable.ownerDrawable.invalidateSelf();
        }
    }
}
