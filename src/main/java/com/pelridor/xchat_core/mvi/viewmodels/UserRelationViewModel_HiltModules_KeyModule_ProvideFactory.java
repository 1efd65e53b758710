/*
 * Serves KeyModule's constant true as a Dagger Factory of Boolean. create() returns one shared
 * instance held by InstanceHolder. get() and provide() both delegate to
 * UserRelationViewModel_HiltModules.KeyModule.provide().
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import dagger.internal.Factory;

public final class UserRelationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing the primitive result makes get() return Boolean.TRUE.
    return provide();
  }

  public static UserRelationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return UserRelationViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserRelationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is not created until create() first touches this nested class, and class
   * initialization guarantees it is created only once.
   */
  public static final class InstanceHolder {
    static final UserRelationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserRelationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
