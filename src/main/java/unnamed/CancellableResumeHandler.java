/*
 * When invoked, walks the nodes that j.Q returns from its child onward and tries to attach a fresh
 * copy of itself to each node's childJob through b.j. If every attempt returns
 * NoOpHandle.INSTANCE, or no node exists, it passes y(state, update) from the job to o.
 */
package unnamed;

public final class CancellableResumeHandler extends CompletionNode {
    public final kotlinx.coroutines.j job;
    public final CompletionState state;
    public final ChildNode child;
    public final Object update;

    public CancellableResumeHandler(kotlinx.coroutines.j job, CompletionState state, ChildNode child, Object update) {
        this.job = job;
        this.state = state;
        this.child = child;
        this.update = update;
    }

    @Override
    public final void invoke(Throwable cause) {
        ChildNode next = kotlinx.coroutines.j.Q(this.child);
        kotlinx.coroutines.j parent = this.job;
        CompletionState completionState = this.state;
        Object proposedUpdate = this.update;
        // Wait for the next child still running; finish only when none is left.
        if (next != null) {
            do {
                // Any other handle ends the call, and the new copy carries the same job, state and
                // update.
                if (kotlinx.coroutines.b.j(next.childJob, false, new CancellableResumeHandler(parent, completionState, next, proposedUpdate), 1) != NoOpHandle.INSTANCE) {
                    return;
                }
                next = kotlinx.coroutines.j.Q(next);
            } while (next != null);
        }

        Object result = parent.y(completionState, proposedUpdate);
        parent.o(result);
    }
}
