package com.caltevio.mobile;

import android.app.Application;

/**
 * Base for CaltevioApplication in the place of the one Hilt generates. Nothing is injected into
 * the Application and the build has no generated component graph, so this base holds no component
 * and is no ValueProvider: the Hilt_* activity bases then skip their saved-state component and
 * view models come from the default factory.
 */
public abstract class Hilt_CaltevioApplication extends Application {

    /** Set once onCreate has run; the injection step of a generated base happens at that point. */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
        }
        super.onCreate();
    }
}
