/*
 * Abstract TransitionListener whose start, cancel, pause and resume callbacks are empty, so
 * subclasses override only the events they need.
 */
package unnamed;

public abstract class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
