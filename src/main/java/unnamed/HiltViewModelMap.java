package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.pelridor.xchat_core.mvi.di.NetworkModule;
import com.pelridor.xchat_core.mvi.di.NimServiceModule;
import com.pelridor.xchat_core.mvi.repository.RoomInfoRepository;
import com.pelridor.xchat_core.mvi.repository.ShareRepository;
import com.pelridor.xchat_core.mvi.repository.UserInfoRepository;
import com.pelridor.xchat_core.mvi.repository.UserRelationRepository;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel_Factory;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel_Factory;
import com.pelridor.xchat_core.state.UiState_Factory;

/**
 * The view models whose constructors take what Hilt injects, in the place of the view-model map of the generated
 * Hilt component (the build has none): each is built as its generated factory builds it, with the modules'
 * providers (NetworkModule's ServerApi, NimServiceModule's MsgService, UiState's factory). Any other view model comes from the screen's default
 * factory.
 */
public final class HiltViewModelMap implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegateFactory;

    public HiltViewModelMap(ViewModelProvider.Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (modelClass == UserRelationViewModel.class) {
            return modelClass.cast(UserRelationViewModel_Factory.create(
                    () -> new UserRelationRepository(NetworkModule.INSTANCE.provideCommonService()), UiState_Factory.create()).get());
        }
        if (modelClass == ShareViewModel.class) {
            return modelClass.cast(ShareViewModel_Factory.create(NimServiceModule.INSTANCE::providesMsgService,
                    () -> new ShareRepository(NetworkModule.INSTANCE.provideCommonService()),
                    () -> new UserInfoRepository(NetworkModule.INSTANCE.provideCommonService()),
                    () -> new RoomInfoRepository(NetworkModule.INSTANCE.provideCommonService()), UiState_Factory.create()).get());
        }
        if (modelClass == CpSpaceViewModel.class) {
            return modelClass.cast(new CpSpaceViewModel(new CpRepository()));
        }
        return delegateFactory.create(modelClass, extras);
    }
}
