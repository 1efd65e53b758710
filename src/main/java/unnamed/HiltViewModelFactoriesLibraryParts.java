package unnamed;

import androidx.activity.ComponentActivity;

import com.google.common.collect.ImmutableMap;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel_HiltModules;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel_HiltModules;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import java.util.Objects;

/**
 * Moved unchanged out of HiltViewModelFactories: the decompiled body of Hilt's activity view-model
 * factory (library internals under made-up names). HiltViewModelFactories.getActivityFactory hands
 * on to the library's DefaultViewModelFactories instead. Stays out of the build.
 */
public abstract class HiltViewModelFactoriesLibraryParts {
    public static InjectingViewModelFactory createActivityFactory(ComponentActivity activity, ViewModelFactory delegateFactory) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) (FactoryEntryPoint) EntryPointAccessor.get(FactoryEntryPoint.class, activity);
        int marker = EntryPointAccessor.marker;
        // ImmutableMap.of throws on duplicate keys, so the key names must all differ.
        ImmutableMap keys = ImmutableMap.of("cs0", Boolean.TRUE,
                ShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                Boolean.valueOf(ShareViewModel_HiltModules.KeyModule.provide()),
                UserRelationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                Boolean.valueOf(UserRelationViewModel_HiltModules.KeyModule.provide()));
        ViewModelKeySet keySet = new ViewModelKeySet(keys);
        ComponentBuilderTask builder = new ComponentBuilderTask(5, entryPoint.appComponent, entryPoint.retainedComponent);
        // A null delegateFactory fails here, not on first use.
        return new InjectingViewModelFactory(keySet, Objects.requireNonNull(delegateFactory), builder);
    }
}
