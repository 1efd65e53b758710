/*
 * Runs one of two steps on the holder's view, chosen by the type given at construction: type 0
 * sets the scaling pivot to match holder.pivot, and any other type animates scale and alpha back
 * to 1.
 */
package unnamed;

import android.view.animation.OvershootInterpolator;

public final class ScaleAnimationTask implements Runnable {
    public final int type;
    public final AnimationHolder holder;

    public ScaleAnimationTask(AnimationHolder animationHolder, int i) {
        this.type = i;
        this.holder = animationHolder;
    }

    @Override
    public final void run() {
        int i = this.type;
        AnimationHolder holder = this.holder;
        switch (i) {
            case 0:
                // Place the pivot point according to the popup animation
                switch (holder.pivot) {
                    // Pivots use measured sizes, so the view must be measured first; a 200x100
                    // view gets (100, 50) for the center and (200, 100) for the right-bottom
                    // corner.
                    case ScaleAlphaFromCenter:
                        holder.view.setPivotX(holder.view.getMeasuredWidth() / 2.0f);
                        holder.view.setPivotY(holder.view.getMeasuredHeight() / 2.0f);
                        return;
                    case ScaleAlphaFromLeftTop:
                        holder.view.setPivotX(0.0f);
                        holder.view.setPivotY(0.0f);
                        return;
                    case ScaleAlphaFromRightTop:
                        holder.view.setPivotX(holder.view.getMeasuredWidth());
                        holder.view.setPivotY(0.0f);
                        return;
                    case ScaleAlphaFromLeftBottom:
                        holder.view.setPivotX(0.0f);
                        holder.view.setPivotY(holder.view.getMeasuredHeight());
                        return;
                    case ScaleAlphaFromRightBottom:
                        holder.view.setPivotX(holder.view.getMeasuredWidth());
                        holder.view.setPivotY(holder.view.getMeasuredHeight());
                        return;
                    // Any other pivot value leaves the current pivot unchanged.
                    default:
                        return;
                }
            default:
                // Tension 1.0 lets the scale pass slightly beyond 1 before settling; the duration
                // comes from the holder.
                holder.view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(holder.duration).setInterpolator(new OvershootInterpolator(1.0f)).start();
                return;
        }
    }
}
