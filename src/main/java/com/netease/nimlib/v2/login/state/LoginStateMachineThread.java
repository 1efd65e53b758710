/*
 * Runs the login state machine's event loop on its own named thread. It takes queued events one at
 * a time and passes each to transitionToState. It stops when interrupted or once the machine is no
 * longer reachable, and it logs other errors without stopping.
 */
package com.netease.nimlib.v2.login.state;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.network.LoginParams;

import java.lang.ref.WeakReference;

/**
 * The owner is held through a weak reference, so the thread itself does not keep the state machine
 * alive.
 */
public class LoginStateMachineThread<T extends LoginParams> extends Thread {

    private final WeakReference<V2LoginStateMachine<T>> ownerRef;

    public LoginStateMachineThread(WeakReference<V2LoginStateMachine<T>> ownerRef) {
        this.ownerRef = ownerRef;
        setName("V2LoginStateMachineThread");
    }

    @Override
    public void run() {
        // A failure thrown by a transition is logged and the loop keeps going, so one bad event
        // does not stop later ones from being processed.
        while (!currentThread().isInterrupted()) {
            try {
                V2LoginStateMachine<T> owner = ownerRef.get();
                if (owner != null) {
                    // take() blocks until an event arrives, so events are handled strictly in
                    // queue order, and only on this thread.
                    owner.transitionToState(owner.getEventQueue().take());
                } else {
                    // Once the machine has been garbage collected, the loop ends.
                    break;
                }
            } catch (InterruptedException e) {
                LogFacade.logErrorWithThrowable("V2LoginStateMachineThread", e.toString(), e);
                // V2LoginStateMachine.reset interrupts this thread, which breaks out of a blocked
                // take() and ends the loop for good.
                break;
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("V2LoginStateMachineThread", e.toString(), e);
            }
        }
    }
}
