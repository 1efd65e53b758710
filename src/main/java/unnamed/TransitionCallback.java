/*
 * Transition listener whose kind chooses the behaviour: 0 restores a view's transition alpha, 1
 * and 2 reset a zoom helper's views, 3 runs another transition's animators, and the no-argument
 * form drives a Pipeline that counts finished transitions. Kinds 0, 3 and the Pipeline form remove
 * themselves once the transition ends; 1 and 2 stay attached.
 */
package unnamed;

import android.view.View;

public final class TransitionCallback extends TransitionListenerAdapter {
    public final int kind;
    /**
     * Not final because the no-argument constructor leaves it null; it must hold a Pipeline before
     * any callback, since kind 4 casts and reads it.
     */
    public Object target;

    public TransitionCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public TransitionCallback() {
        this.kind = 4;
    }

    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        switch (this.kind) {
            case 0:
                final View view = (View) this.target;
                ViewTransitionUtils.setTransitionAlpha(view, 1.0f);
                ViewTransitionUtils.IMPL.getClass();
                transition.removeListener(this);
                break;
            case 1:
                final ZoomTransitionHelper helper = ((ZoomTransitionHolder) this.target).helper;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE: the content view shows and the
                // transition view hides.
                helper.contentView.setVisibility(0);
                helper.transitionView.setVisibility(4);
                helper.resetViews();
                helper.owner.isReleasing = false;
                break;
            case 2:
                final ZoomTransitionHelper dismissHelper = ((ZoomTransitionHolder) this.target).helper;
                dismissHelper.contentView.setScaleX(1.0f);
                dismissHelper.contentView.setScaleY(1.0f);
                dismissHelper.transitionView.setScaleX(1.0f);
                dismissHelper.transitionView.setScaleY(1.0f);
                dismissHelper.backgroundView.setVisibility(4);
                // After resetting scale, the transition view is moved and sized back to
                // startBounds.
                dismissHelper.transitionView.setTranslationX(dismissHelper.startBounds.left);
                dismissHelper.transitionView.setTranslationY(dismissHelper.startBounds.top);
                HeadwearLoader.setSize(dismissHelper.transitionView, dismissHelper.startBounds.width(),
                        dismissHelper.startBounds.height());
                break;
            case 3:
                ((TransitionBase) this.target).runAnimators();
                transition.removeListener(this);
                break;
            default:
                Pipeline pipeline = (Pipeline) this.target;
                // Any kind other than 0 to 3 lands here. Example: remaining 3 drops to 2, 1, 0
                // over three ends, and only the third clears started and calls end().
                int i = pipeline.remaining - 1;
                pipeline.remaining = i;
                if (i == 0) {
                    pipeline.started = false;
                    pipeline.end();
                }
                transition.removeListener(this);
                break;
        }
    }

    @Override
    public void onTransitionStart(TransitionBase transition) {
        switch (this.kind) {
            case 2:
                ((ZoomTransitionHolder) this.target).helper.doAfterDismiss();
                break;
            case 4:
                Pipeline pipeline = (Pipeline) this.target;
                // started makes start() run once even when several transitions start; the end
                // branch clears it for the next run.
                if (!pipeline.started) {
                    pipeline.start();
                    pipeline.started = true;
                }
                break;
        }
    }
}
