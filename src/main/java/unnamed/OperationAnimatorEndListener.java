/*
 * Runs when an animator finishes. It ends the view transition on the controller's a for the stored
 * view, applies the state held in the operation's a to that view if asked, calls a on completion,
 * and logs the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.SpecialEffectsController$Operation$State;

public final class OperationAnimatorEndListener extends AnimatorListenerAdapter {

    public final androidx.fragment.app.g controller;
    public final View view;
    public final boolean applyFinalState;
    public final androidx.fragment.app.e0 operation;
    public final androidx.fragment.app.e completion;

    public OperationAnimatorEndListener(androidx.fragment.app.g controller, View view, boolean applyFinalState,
            androidx.fragment.app.e0 operation, androidx.fragment.app.e completion) {
        this.controller = controller;
        this.view = view;
        this.applyFinalState = applyFinalState;
        this.operation = operation;
        this.completion = completion;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.controller.a.endViewTransition(this.view);
        boolean applyFinalState = this.applyFinalState;
        androidx.fragment.app.e0 operation = this.operation;
        // When applyFinalState is false the view keeps whatever the animator left on it;
        // completion is signalled either way.
        if (applyFinalState) {
            SpecialEffectsController$Operation$State finalState = operation.a;
            View viewToAnimate = this.view;
            finalState.applyState(viewToAnimate);
        }
        this.completion.a();
        // The verbose FragmentManager log is written only when v.J(2) returns true, and only after
        // completion has been signalled.
        if (androidx.fragment.app.v.J(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
        }
    }
}
