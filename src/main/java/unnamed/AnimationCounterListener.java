/*
 * Animator listener with two modes chosen by the constructor. For a visibility target it makes the
 * view visible on start and, unless cancelled, applies the stored visibility when the animation
 * ends. For an AnimatorGroup it reports the group's start once per run and counts item ends,
 * firing the group's end callback and resetting itself once every item has ended. finished and
 * count are shared by the callbacks, so their meaning depends on kind.
 */
package unnamed;

public final class AnimationCounterListener extends AnimatorListenerBase {
    /**
     * Kind 0: set by a cancel so the end skips the visibility change. Kind 1: set once the group
     * start has been reported.
     */
    public boolean finished;
    /**
     * Kind 0: the visibility value to apply at the end. Kind 1: how many item animations have
     * ended in the current run.
     */
    public int count;

    public final int kind;

    public final Object target;

    public AnimationCounterListener(VisibilityTarget visibilityTarget, int i) {
        super();
        this.kind = 0;
        this.target = visibilityTarget;
        this.count = i;
        this.finished = false;
    }

    public AnimationCounterListener(AnimatorGroup animatorGroup) {
        super();
        this.kind = 1;
        this.target = animatorGroup;
        this.finished = false;
        this.count = 0;
    }

    @Override
    public void onAnimationCancel() {
        switch (this.kind) {
            case 0:
                this.finished = true;
                break;
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                if (!this.finished) {
                    ((VisibilityTarget) this.target).view.setVisibility(this.count);
                }
                break;
            default:
                int i = this.count + 1;
                this.count = i;
                AnimatorGroup animatorGroup = (AnimatorGroup) this.target;
                if (i == animatorGroup.items.size()) {
                    AnimationCallbacks animationCallbacks = animatorGroup.listener;
                    if (animationCallbacks != null) {
                        animationCallbacks.onAnimationEnd();
                    }
                    this.count = 0;
                    this.finished = false;
                    animatorGroup.running = false;
                }
                break;
        }
    }

    @Override
    public final void start() {
        switch (this.kind) {
            case 0:
                ((VisibilityTarget) this.target).view.setVisibility(0);
                break;
            default:
                if (!this.finished) {
                    this.finished = true;
                    AnimatorGroup animatorGroup = (AnimatorGroup) this.target;
                    AnimationCallbacks animationCallbacks = animatorGroup.listener;
                    if (animationCallbacks != null) {
                        animationCallbacks.onAnimationStart();
                        break;
                    }
                }
                break;
        }
    }
}
