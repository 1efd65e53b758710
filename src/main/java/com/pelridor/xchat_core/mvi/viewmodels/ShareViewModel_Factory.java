/*
 * Builds ShareViewModel instances for the Dagger graph from five providers. Four of them feed the
 * constructor through newInstance. The fifth supplies the UiState that get() assigns afterwards
 * through ShareViewModel_MembersInjector. The public constructor and create() only store the
 * providers, and nothing is resolved until get() runs. Each get() call asks every provider once
 * and returns a new view model.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

import com.netease.nimlib.sdk.msg.MsgService;
import com.pelridor.xchat_core.mvi.repository.RoomInfoRepository;
import com.pelridor.xchat_core.mvi.repository.ShareRepository;
import com.pelridor.xchat_core.mvi.repository.UserInfoRepository;
import com.pelridor.xchat_core.state.UiState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  /**
   * Providers are kept unresolved so that the objects behind them are requested only when get()
   * builds an instance.
   */
  private final Provider<MsgService> _msgServiceProvider;

  private final Provider<ShareRepository> _ShareRepositoryProvider;

  private final Provider<UserInfoRepository> _userInfoRepositoryProvider;

  private final Provider<RoomInfoRepository> _roomInfoRepositoryProvider;

  private final Provider<UiState> uiStateProvider;

  public ShareViewModel_Factory(Provider<MsgService> msgServiceProvider,
      Provider<ShareRepository> ShareRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<RoomInfoRepository> roomInfoRepositoryProvider,
      Provider<UiState> uiStateProvider) {
    this._msgServiceProvider = msgServiceProvider;
    this._ShareRepositoryProvider = ShareRepositoryProvider;
    this._userInfoRepositoryProvider = userInfoRepositoryProvider;
    this._roomInfoRepositoryProvider = roomInfoRepositoryProvider;
    this.uiStateProvider = uiStateProvider;
  }

  @Override
  public ShareViewModel get() {
    // Constructor arguments are resolved first, in a fixed order. The field injection on the next
    // line needs an existing instance, so it must come after construction.
    ShareViewModel instance = newInstance(_msgServiceProvider.get(), _ShareRepositoryProvider.get(), _userInfoRepositoryProvider.get(), _roomInfoRepositoryProvider.get());
    // uiState is not a constructor parameter, so without this step the returned view model would
    // keep its field's initial value.
    ShareViewModel_MembersInjector.injectUiState(instance, uiStateProvider.get());
    return instance;
  }

  public static ShareViewModel_Factory create(
      Provider<MsgService> msgServiceProvider,
      Provider<ShareRepository> ShareRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<RoomInfoRepository> roomInfoRepositoryProvider,
      Provider<UiState> uiStateProvider) {
    return new ShareViewModel_Factory(msgServiceProvider, ShareRepositoryProvider, userInfoRepositoryProvider, roomInfoRepositoryProvider, uiStateProvider);
  }

  /**
   * Constructs the view model without field injection. A caller using this directly must set
   * uiState itself, for example through ShareViewModel_MembersInjector.injectUiState.
   */
  public static ShareViewModel newInstance(MsgService msgService,
      ShareRepository shareRepository, UserInfoRepository userInfoRepository,
      RoomInfoRepository roomInfoRepository) {
    return new ShareViewModel(msgService, shareRepository, userInfoRepository, roomInfoRepository);
  }
}
