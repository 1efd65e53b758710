/*
 * Runs one of four gift-menu actions for an edit-detail fragment, chosen by the fixed kind value,
 * and returns the result as a Kotlin Function0. Kind 0 looks up the AvRoomViewModel held by the
 * grandparent fragment. Kind 1 pops the enclosing GiftMenuDialog back. Kind 2 navigates to gift
 * selection. Any other kind checks the chosen gift and the typed name, then posts either an update
 * or an add request. The fragment and kind are set once at construction, while each invoke call
 * reads the fragment's current view model and input fields.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.caltevio.mobile.R;
import com.caltevio.mobile.model.gift.AddGiftCallback;
import com.caltevio.mobile.model.gift.UpdateGiftCallback;
import com.caltevio.mobile.room.dialog.GiftMenuDialog;
import com.caltevio.mobile.room.gift.fragment.GiftMenuEditDetailFragment;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class GiftMenuEditDetailAction implements Function0 {
    public final GiftMenuEditDetailFragment fragment;
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls into the save branch.
     */
    public final int kind;

    public GiftMenuEditDetailAction(GiftMenuEditDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        GiftMenuDialog giftMenuDialog = null;
        AvRoomViewModel avRoomViewModel = null;
        GiftMenuEditDetailFragment giftMenuEditDetailFragment = this.fragment;
        switch (kind) {
            case 0:
                // Resolves the view model shared with the grandparent fragment.
                KProperty[] kPropertyArr = GiftMenuEditDetailFragment.i;
                Fragment requireParentFragment = giftMenuEditDetailFragment.requireParentFragment();
                // Both requireParentFragment calls throw IllegalStateException if an ancestor is
                // missing, unlike the null-tolerant lookup in case 1.
                Fragment parentFragment = requireParentFragment.requireParentFragment();
                EmojiTypefaceProvider emojiTypefaceProvider = new EmojiTypefaceProvider(parentFragment.getViewModelStore(), parentFragment.getDefaultViewModelProviderFactory(), parentFragment.getDefaultViewModelCreationExtras());
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AvRoomViewModel.class);
                String qualifiedName = orCreateKotlinClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The key follows the ViewModelProvider default-key format, so this lookup
                    // returns the same instance that a default-key lookup of AvRoomViewModel on
                    // that store returns.
                    avRoomViewModel = (AvRoomViewModel) emojiTypefaceProvider.getViewModel(orCreateKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                } else {
                    // Local and anonymous classes have a null qualified name; if this helper
                    // returns, the method returns null.
                    SdkToggleTask.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
                }
                return avRoomViewModel;
            case 1:
                KProperty[] kPropertyArr2 = GiftMenuEditDetailFragment.i;
                Fragment parentFragment2 = giftMenuEditDetailFragment.getParentFragment();
                Fragment parentFragment3 = parentFragment2 != null ? parentFragment2.getParentFragment() : null;
                // The instanceof test is false for null, so a missing parent, a missing
                // grandparent or a grandparent of another type makes this branch do nothing but
                // return Unit.
                if (parentFragment3 instanceof GiftMenuDialog) {
                    giftMenuDialog = (GiftMenuDialog) parentFragment3;
                }
                if (giftMenuDialog != null) {
                    giftMenuDialog.tryPopBack();
                }
                return Unit.INSTANCE;
            case 2:
                KProperty[] kPropertyArr3 = GiftMenuEditDetailFragment.i;
                UserInfoNavigator.navigate(giftMenuEditDetailFragment, R.id.editDetailFragment, R.id.action_to_select);
                return Unit.INSTANCE;
            default:
                // Updates the matching interaction gift, or adds a new one.
                KProperty[] kPropertyArr4 = GiftMenuEditDetailFragment.i;
                // A null value means no gift has been chosen yet, so a toast is shown and no
                // request is sent.
                final ItemInteractionGiftBean itemInteractionGiftBean = (ItemInteractionGiftBean) giftMenuEditDetailFragment.getViewModel().resultLiveAlias.getValue();
                if (itemInteractionGiftBean == null) {
                    ToastUtils.showToast(0, giftMenuEditDetailFragment.getString(R.string.please_choose_gift));
                    return Unit.INSTANCE;
                } else if (StringsKt.trim(giftMenuEditDetailFragment.getBinding7().nameEditText.getText().toString()).toString().length() == 0) {
                    ToastUtils.showToast(0, giftMenuEditDetailFragment.getString(R.string.please_fill_interactive_name));
                    return Unit.INSTANCE;
                } else {
                    Object existingGift = null;
                    // Searches the current list for the first entry whose recordId equals the
                    // chosen one; a null list counts as no match and leads to the add path.
                    List list = (List) giftMenuEditDetailFragment.getViewModel().stateLiveAlias.getValue();
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            if (((ItemInteractionGiftBean) next).getRecordId() == itemInteractionGiftBean.getRecordId()) {
                                existingGift = next;
                                break;
                            }
                        }
                        existingGift = (ItemInteractionGiftBean) existingGift;
                    }
                    // A match sends an update that carries recordId; otherwise the add request
                    // sends only giftId and interactionName.
                    if (existingGift != null) {
                        AvRoomViewModel viewModel = giftMenuEditDetailFragment.getViewModel();
                        long recordId = itemInteractionGiftBean.getRecordId();
                        String obj = StringsKt.trim(giftMenuEditDetailFragment.getBinding7().nameEditText.getText().toString()).toString();
                        GiftInfo gift = itemInteractionGiftBean.getGift();
                        // A bean without a GiftInfo sends giftId 0.
                        int giftId = gift != null ? gift.getGiftId() : 0;
                        // Calling getClass on a null reference throws NullPointerException, so a
                        // null view model fails here before any parameters are built.
                        viewModel.getClass();
                        ArrayMap buildCommonParams = AvRoomViewModel.buildCommonParams();
                        buildCommonParams.put("recordId", String.valueOf(recordId));
                        buildCommonParams.put("interactionName", obj);
                        buildCommonParams.put("giftId", String.valueOf(giftId));
                        // The callback receives the view model so that the server response is
                        // handled there rather than in this action.
                        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftUpdate(), buildCommonParams, new UpdateGiftCallback(viewModel));
                    } else {
                        AvRoomViewModel viewModel2 = giftMenuEditDetailFragment.getViewModel();
                        GiftInfo gift2 = itemInteractionGiftBean.getGift();
                        // The same null-gift rule as the update path applies, sending giftId 0
                        // when getGift returns null.
                        int giftId = gift2 != null ? gift2.getGiftId() : 0;
                        // The name is trimmed again from the live field, so the value sent matches
                        // the one that passed the empty check.
                        String obj2 = StringsKt.trim(giftMenuEditDetailFragment.getBinding7().nameEditText.getText().toString()).toString();
                        viewModel2.getClass();
                        ArrayMap buildCommonParams = AvRoomViewModel.buildCommonParams();
                        buildCommonParams.put("giftId", String.valueOf(giftId));
                        buildCommonParams.put("interactionName", obj2);
                        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftAdd(), buildCommonParams, new AddGiftCallback(viewModel2));
                    }
                    // Returns as soon as the request has been handed to OkHttpManager; any outcome
                    // is left to the callback.
                    return Unit.INSTANCE;
                }
        }
    }
}
