/*
 * Supplies two lazily run actions for a GiftMenuSelectFragment, picked by kind: 0 looks up the
 * AvRoomViewModel held two fragment levels up, and any other value asks the enclosing gift menu
 * dialog to pop back. Both actions reach the same ancestor, the parent of the fragment's parent.
 * Case 0 demands that this ancestor exists, while the other case tolerates its absence.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.fragment.app.Fragment;

import com.caltevio.mobile.room.dialog.GiftMenuDialog;
import com.caltevio.mobile.room.gift.fragment.GiftMenuSelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** {@link GiftMenuSelectFragment} lazy actions: resolve the shared view model or pop back the gift menu. */
public final class FragmentLazyAction implements Function0 {
    public final int kind;
    public final GiftMenuSelectFragment fragment;

    public FragmentLazyAction(GiftMenuSelectFragment giftMenuSelectFragment, int index) {
        this.kind = index;
        this.fragment = giftMenuSelectFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                KProperty[] properties = GiftMenuSelectFragment.delegatedProperties;
                // requireParentFragment throws IllegalStateException when a parent is missing, so
                // case 0 must only run while the fragment is nested two levels deep; the model is
                // then scoped to that grandparent and shared with its other children.
                Fragment owner = this.fragment.requireParentFragment().requireParentFragment();
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelFactory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                CreationExtras defaultViewModelCreationExtras = owner.getDefaultViewModelCreationExtras();
                ViewModelResolver resolver = new ViewModelResolver(viewModelStore, defaultViewModelProviderFactory,
                        defaultViewModelCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(AvRoomViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                Object result = null;
                if (qualifiedName != null) {
                    // The key matches the default key ViewModelProvider builds, so this returns
                    // the same instance as a plain provider lookup of this class on that owner.
                    result = (AvRoomViewModel) resolver.resolve(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    SdkToggleTask.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            default: {
                KProperty[] properties = GiftMenuSelectFragment.delegatedProperties;
                GiftMenuDialog dialog = null;
                Fragment parentFragment = this.fragment.getParentFragment();
                Fragment grandParentFragment;
                if (parentFragment != null) {
                    grandParentFragment = parentFragment.getParentFragment();
                } else {
                    grandParentFragment = null;
                }
                // A grandparent of any other type, or a missing one, leaves dialog null, so
                // nothing is popped and Unit is still returned.
                if (grandParentFragment instanceof GiftMenuDialog) {
                    dialog = (GiftMenuDialog) grandParentFragment;
                }
                if (dialog != null) {
                    dialog.tryPopBack();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
