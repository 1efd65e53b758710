/*
 * Assigns uiState on an already constructed UserRelationViewModel. injectUiState takes the value
 * directly, and UserRelationViewModel_Factory calls it. injectMembers pulls a new value from the
 * stored provider on each call and passes it on.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import com.pelridor.xchat_core.state.UiState;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class UserRelationViewModel_MembersInjector implements MembersInjector<UserRelationViewModel> {
  private final Provider<UiState> uiStateProvider;

  public UserRelationViewModel_MembersInjector(Provider<UiState> uiStateProvider) {
    this.uiStateProvider = uiStateProvider;
  }

  public static MembersInjector<UserRelationViewModel> create(
      Provider<UiState> uiStateProvider) {
    return new UserRelationViewModel_MembersInjector(uiStateProvider);
  }

  public static void injectUiState(UserRelationViewModel instance, UiState uiState) {
    // There are no null checks: a null instance throws NullPointerException, while a null uiState
    // is simply stored.
    instance.uiState = uiState;
  }

  public void injectMembers(UserRelationViewModel instance) {
    injectUiState(instance, uiStateProvider.get());
  }
}
