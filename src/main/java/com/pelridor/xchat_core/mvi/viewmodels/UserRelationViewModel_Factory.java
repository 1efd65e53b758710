/*
 * Builds UserRelationViewModel instances. get() constructs one from the repository provider
 * through newInstance, then assigns UiState through UserRelationViewModel_MembersInjector. The
 * constructor and create() only store providers. Each get() call produces a new view model with
 * freshly requested dependencies.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import com.pelridor.xchat_core.mvi.repository.UserRelationRepository;
import com.pelridor.xchat_core.state.UiState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRelationViewModel_Factory implements Factory<UserRelationViewModel> {
  private final Provider<UserRelationRepository> _userRelationRepositoryProvider;

  private final Provider<UiState> uiStateProvider;

  public UserRelationViewModel_Factory(
      Provider<UserRelationRepository> userRelationRepositoryProvider,
      Provider<UiState> uiStateProvider) {
    this._userRelationRepositoryProvider = userRelationRepositoryProvider;
    this.uiStateProvider = uiStateProvider;
  }

  @Override
  public UserRelationViewModel get() {
    UserRelationViewModel instance = newInstance(_userRelationRepositoryProvider.get());
    // Field injection has to follow construction. Skipping it leaves uiState unset on the returned
    // instance.
    UserRelationViewModel_MembersInjector.injectUiState(instance, uiStateProvider.get());
    return instance;
  }

  public static UserRelationViewModel_Factory create(
      Provider<UserRelationRepository> userRelationRepositoryProvider,
      Provider<UiState> uiStateProvider) {
    return new UserRelationViewModel_Factory(userRelationRepositoryProvider, uiStateProvider);
  }

  /**
   * Constructs the view model without uiState, so callers must inject it separately.
   */
  public static UserRelationViewModel newInstance(
      UserRelationRepository userRelationRepository) {
    return new UserRelationViewModel(userRelationRepository);
  }
}
