/*
 * Captures a FragmentActivity and, when handleEvent is called, passes it to the lambda that
 * MainActivity's event flow runs for this event.
 */
package com.caltevio.mobile.ui;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityEventHandler {
    public final FragmentActivity activity;

    public FragmentActivityEventHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void handleEvent() {
        FragmentActivity activity = this.activity;
        MainActivity$flowEvent$2$3.invokeSuspend$lambda$0(activity);
    }
}
