/*
 * Holds the two nested holders Hilt pairs with ShareViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule.provide() always returns true.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ShareViewModel_HiltModules {
  private ShareViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ShareViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
