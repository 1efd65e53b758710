/*
 * Pairs UserRelationViewModel with Hilt. BindsModule declares it as a ViewModel binding, and
 * KeyModule.provide() returns a constant true that the ProvideFactory class forwards.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import androidx.lifecycle.ViewModel;

public final class UserRelationViewModel_HiltModules {
  private UserRelationViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(UserRelationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
