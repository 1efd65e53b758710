package com.pelridor.xchat_core.callback;

/** A screen of the app (activity or dialog fragment with the base screen's behaviour). */
public interface IActivityBase {
}
