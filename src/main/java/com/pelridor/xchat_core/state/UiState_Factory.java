/*
 * Supplies UiState objects for dependency injection: get and newInstance each build a new UiState,
 * while create always hands back one shared factory.
 */
package com.pelridor.xchat_core.state;

import dagger.internal.Factory;

public final class UiState_Factory implements Factory<UiState> {
    @Override
    public UiState get() {
        return newInstance();
    }

    public static UiState_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UiState newInstance() {
        return new UiState();
    }

    /**
     * Holder class: INSTANCE is built the first time InstanceHolder is touched, which create does.
     */
    public static final class InstanceHolder {

        static final UiState_Factory INSTANCE = new UiState_Factory();

        private InstanceHolder() {
        }
    }
}
