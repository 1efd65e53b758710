package com.pelridor.xchat_core.callback;

/** A screen of the app (activity or dialog fragment with the base screen's behaviour). */
public interface IActivityBase {

    /**
     * The set-up steps the screen's base calls in this order once its view exists (as BaseFragment
     * does): find the views, set their listeners, then load what the screen shows. A screen
     * overrides the steps it has.
     */
    default void onFindViews() {
    }

    default void onSetListener() {
    }

    default void initiate() {
    }
}
