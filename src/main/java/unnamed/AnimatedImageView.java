/*
 * An ImageView that forwards its own animation start and end callbacks to an optional listener. It
 * also recolours a ShapeDrawable background and remembers the last colour it applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {
    public Animation.AnimationListener animationListener;
    public int backgroundColor;


    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // The field is copied to a local so the null check and the call use the same reference.
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            // The listener runs after super, so the view's own end handling has finished first.
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recoloured through its Paint. Super is never called,
        // so any other background stays unchanged and backgroundColor keeps its previous value.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            backgroundColor = color;
        }
    }

    public AnimatedImageView(Context context) {
        super(context);
    }
}
