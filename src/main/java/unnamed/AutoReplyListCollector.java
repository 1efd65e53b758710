/*
 * Flow collector for the advanced auto-reply list fragment; the type given at construction picks
 * how emit reads each value. Type 0 takes a list state: it stores the remaining count, replaces
 * the adapter data and updates the remaining-count text and the add button's opacity. Type 1 shows
 * a delete-success toast. Any other type dismisses the fragment's dialog.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.coroutines.Continuation;

import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyAdapter;
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyListFragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class AutoReplyListCollector implements FlowCollector {
    /**
     * Picks the branch of emit: 0 expects a ListUiState, 1 expects Unit, any other value expects a
     * Number.
     */
    public final int type;
    public final AdvancedMatchAutoReplyListFragment fragment;

    public AutoReplyListCollector(AdvancedMatchAutoReplyListFragment advancedMatchAutoReplyListFragment, int i) {
        this.type = i;
        this.fragment = advancedMatchAutoReplyListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.type;
        AdvancedMatchAutoReplyListFragment advancedMatchAutoReplyListFragment = this.fragment;
        switch (i) {
            case 0:
                ListUiState listUiState = (ListUiState) obj;
                // Stored on the fragment first, so the text and the button alpha below both read
                // the same count.
                advancedMatchAutoReplyListFragment.index = listUiState.remainCount;
                ((AdvancedMatchAutoReplyAdapter) advancedMatchAutoReplyListFragment.adapter.getValue()).setNewData(new ArrayList(listUiState.items));
                TextView textView = advancedMatchAutoReplyListFragment.getBinding3().remainCountText;
                String str = "0";
                // A negative count shows as "0": remainCount -1 displays 0, while 3 displays 3.
                if (advancedMatchAutoReplyListFragment.index >= 0) {
                    str = String.valueOf(advancedMatchAutoReplyListFragment.index);
                }
                textView.setText(advancedMatchAutoReplyListFragment.getString(R.string.remain_time_count, str));
                // Full opacity only while at least one is left; at 0 or below the button is drawn
                // at half alpha.
                advancedMatchAutoReplyListFragment.getBinding3().addButton.setAlpha(advancedMatchAutoReplyListFragment.index > 0 ? 1.0f : 0.5f);
                break;
            case 1:
                Unit unit = (Unit) obj;
                ToastUtils.showToast(1, advancedMatchAutoReplyListFragment.getString(R.string.delete_success));
                break;
            default:
                ((Number) obj).intValue();
                KProperty[] kPropertyArr = AdvancedMatchAutoReplyListFragment.delegatedProperties;
                DialogManager dialogManager = advancedMatchAutoReplyListFragment.getDialogManager();
                // With no dialog manager there is nothing to dismiss, and the emit still
                // completes.
                if (dialogManager != null) {
                    dialogManager.dismiss();
                    break;
                }
                break;
        }
        // Each branch returns Unit.INSTANCE directly, so emit never suspends.
        return Unit.INSTANCE;
    }
}
