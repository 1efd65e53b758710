/*
 * Sets the uiState field of an already constructed ShareViewModel. The static injectUiState writes
 * the field directly, and ShareViewModel_Factory fills it this way. injectMembers does the same
 * with a value taken fresh from the stored provider.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import com.pelridor.xchat_core.state.UiState;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ShareViewModel_MembersInjector implements MembersInjector<ShareViewModel> {
  private final Provider<UiState> uiStateProvider;

  public ShareViewModel_MembersInjector(Provider<UiState> uiStateProvider) {
    this.uiStateProvider = uiStateProvider;
  }

  public static MembersInjector<ShareViewModel> create(Provider<UiState> uiStateProvider) {
    return new ShareViewModel_MembersInjector(uiStateProvider);
  }

  public static void injectUiState(ShareViewModel instance, UiState uiState) {
    // There are no checks here: a null instance throws NullPointerException, and a null uiState is
    // stored as is.
    instance.uiState = uiState;
  }

  public void injectMembers(ShareViewModel instance) {
    injectUiState(instance, uiStateProvider.get());
  }
}
