/*
 * Handles two streams for ShareToContactsActivity, picked by kind: 0 turns a UiState into dialog,
 * toast and finish calls on the activity. Any other value pushes a fresh item list into the page
 * controller for the list type now shown.
 */
package unnamed;

import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.pelridor.xchat_core.state.StateEvent;
import com.pelridor.xchat_core.state.UiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareContactsStateHandler implements Function1 {
    public final ShareToContactsActivity activity;
    public final int kind;

    public ShareContactsStateHandler(ShareToContactsActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                UiState uiState = (UiState) obj;
                StateEvent event = uiState.getStateEvent();
                ShareToContactsActivity activity2 = this.activity;

                // The order of calls differs by event: DismissLoading toasts before closing the
                // dialog, while DismissLoadingWithFinish closes it first and finishes last; None
                // changes nothing but still returns Unit.
                switch (event) {
                    case ShowLoading:
                        activity2.getDialogManager().showLoading();

                        break;
                    case DismissLoading:
                        activity2.toast(uiState.getToastStr());
                        activity2.dismissDialog();

                        break;
                    case DismissLoadingWithFinish:
                        activity2.dismissDialog();
                        activity2.toast(uiState.getToastStr());
                        activity2.finish();

                        break;
                    case Toast:
                        activity2.toast(uiState.getToastStr());

                        break;
                    case Finish:
                        activity2.dismissDialog();
                        activity2.finish();

                        break;
                    case None:

                        break;
                    default:
                        // An event outside the listed constants is handed to
                        // throwNoWhenBranchMatched, and null is returned only if that call comes
                        // back.
                        IconCompatLogger.throwNoWhenBranchMatched();
                        return null;
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                ShareToContactsActivity activity3 = this.activity;
                // Controllers are keyed by activeListType; when none is registered for the current
                // type, the list is dropped.
                SharePageController pageController = (SharePageController) activity3.pageControllers.get(activity3.activeListType);
                if (pageController != null) {
                    ShareContactsAdapter adapter = pageController.adapter;
                    adapter.fillInItemsByPageIndex(list);
                    // The action button shows as selected only while at least one item is selected
                    // after the refill; for example, selectedCount 0 clears it.
                    pageController.binding.actionButton.setSelected(adapter.selectedCount > 0);
                }
                return Unit.INSTANCE;
        }
    }
}
