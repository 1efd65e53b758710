/*
 * Wraps the static call IMNetEaseManager$1.tryToLogin in a Runnable, so the login attempt can be
 * posted or scheduled for later.
 */
package com.pelridor.xchat_core.manager;

public final class IMNetEaseStarter implements Runnable {
    @Override
    public final void run() {
        IMNetEaseManager$1.tryToLogin();
    }
}
