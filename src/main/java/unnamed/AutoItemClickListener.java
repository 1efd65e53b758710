/*
 * Handles taps on rows of the paid auto-message list and on views inside those rows, reading and
 * changing the items held by the activity's adapter. A child tap can toggle an item's delete check
 * and then recompute the select-all and delete buttons, preview the item's media, or open one of
 * two explanation dialogs. A tap on the row itself, outside delete mode, asks for confirmation and
 * then passes the item id and position to the activity's presenter. Both handlers stop early when
 * the adapter or its data is missing or when the position lies past the end of the list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageAutoActivity;
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageAutoAdapter;
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo;

import java.util.Iterator;
import java.util.List;

public final class AutoItemClickListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public final PaidMessageAutoActivity activity;

    public AutoItemClickListener(PaidMessageAutoActivity paidMessageAutoActivity) {
        this.activity = paidMessageAutoActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PaidMessageAutoActivity activity = this.activity;
        BaseQuickAdapter adapter = activity.getAdapter();
        if (adapter == null) {
            return;
        }
        List data = adapter.getData();
        // Guards the data.get calls below, so a stale position from a list that has since shrunk
        // is ignored.
        if (data == null || data.size() <= position) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ivPaidMsgDelete) {
            PaidMsgHistoryInfo paidMsgHistoryInfo = (PaidMsgHistoryInfo) data.get(position);
            // Flips only this item's check flag and redraws only its row.
            paidMsgHistoryInfo.setHasDeleteCheck(!paidMsgHistoryInfo.getHasDeleteCheck());
            RecyclerView.Adapter recyclerAdapter = activity.getAdapter();
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemChanged(position);
            }
            ActivityPaidMsgAutoBinding binding = activity.getBinding();
            if (binding != null) {
                View selectAll = binding.selectAll;
                // selected only when no item is left unchecked
                Iterator iterator = data.iterator();
                int uncheckedIndex = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        if (((PaidMsgHistoryInfo) iterator.next()).getHasDeleteCheck()) {
                            uncheckedIndex++;
                            continue;
                        }
                    } else {
                        // The counter reaches -1 only when the iterator runs out, meaning every
                        // item is checked. For example, [checked, unchecked] stops at 1 and leaves
                        // select-all off. An empty list also ends at -1 and turns it on.
                        uncheckedIndex = -1;
                    }
                    selectAll.setSelected(uncheckedIndex < 0);
                    break;
                }
            }
            ActivityPaidMsgAutoBinding currentBinding = activity.getBinding();
            if (currentBinding != null) {
                View deleteAction = currentBinding.deleteAction;
                int checkedIndex = -1;
                int index = 0;
                for (PaidMsgHistoryInfo item : (List<PaidMsgHistoryInfo>) data) {
                    if (item.getHasDeleteCheck()) {
                        checkedIndex = index;
                        break;
                    }
                    index++;
                }
                // The delete button is selected while at least one item is checked; the scan
                // starts from the beginning each time because any row may have changed.
                deleteAction.setSelected(checkedIndex >= 0);
            }
        } else if (id == R.id.ivPaidMsgPic) {
            PaidMsgHistoryInfo info = (PaidMsgHistoryInfo) data.get(position);
            // Expired or unavailable items never open a preview.
            if (info.getUnavailable() || info.getExpired()) {
                return;
            }
            PaidMsgHistoryInfo paidMsgHistoryInfo2 = (PaidMsgHistoryInfo) data.get(position);
            if (paidMsgHistoryInfo2 == null) {
                return;
            }
            String resourceLocalPath = paidMsgHistoryInfo2.getResourceLocalPath();
            // A local path is kept only if it is non-empty and the file exists. Otherwise the
            // resource URL is used when it is non-empty, and the item's other resource URL when it
            // is not. For example, a stored local path whose file is gone and an empty resource
            // URL lead to the other URL.
            if (resourceLocalPath != null && (resourceLocalPath.length() <= 0 || !StringConcatUtils.isFileExists(resourceLocalPath))) {
                resourceLocalPath = null;
            }
            if (resourceLocalPath == null) {
                String resourceUrl = paidMsgHistoryInfo2.getResourceUrl();
                resourceLocalPath = resourceUrl != null && resourceUrl.length() > 0 ? resourceUrl : paidMsgHistoryInfo2.getResourceYunxinUrl();
            }
            if (resourceLocalPath != null && resourceLocalPath.length() > 0) {
                Integer msgType = paidMsgHistoryInfo2.getMsgType();
                // Message type 2 previews with the flag set to true; a missing type or any other
                // type passes false.
                if (msgType == null || msgType.intValue() != 2) {
                    ClickHandler.previewMedia(activity, resourceLocalPath, false, 24);
                    return;
                }
                ClickHandler.previewMedia(activity, resourceLocalPath, true, 24);
            }
        } else {
            if (id == R.id.dtvNeedsOptimization) {
                activity.showNoticeDialog(activity.getString(R.string.low_unlock_rate), activity.getString(R.string.low_unlock_rate_desc), activity.getString(R.string.low_unlock_rate_suggestion));
                return;
            }
            if (id == R.id.dtvDeactivated) {
                activity.showDeactivatedDialog();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PaidMessageAutoAdapter paidMessageAutoAdapter;

        PaidMessageAutoActivity activity = this.activity;
        BaseQuickAdapter adapter = activity.getAdapter();
        if (adapter == null) {
            return;
        }
        List data = adapter.getData();
        if (data == null) {
            return;
        }

        // Row taps are ignored whenever the adapter's deleteMode is anything other than 0.
        if (data.size() <= position || (paidMessageAutoAdapter = activity.getAdapter()) == null || paidMessageAutoAdapter.deleteMode != 0) {
            return;
        }
        PaidMsgHistoryInfo info = (PaidMsgHistoryInfo) data.get(position);
        // Items that are already selected, expired or unavailable cannot be chosen.
        if (info.getSelected() || info.getExpired() || info.getUnavailable()) {
            return;
        }
        // Tip type 2 shows the deactivated dialog instead of asking for confirmation.
        if (info.getUnlockRateTipType() == 2) {
            activity.showDeactivatedDialog();
            return;
        }
        // Asks for confirmation first; on confirm the item becomes the auto message and the
        // activity marks its position once the server agrees.
        DialogUtil.showConfirmPopup(activity, activity.getString(R.string.ensure_set_msg_to_auto), null, null, () -> {
            activity.getMvpPresenter().selectAutoMsg(info.getId(), position);
            return kotlin.Unit.INSTANCE;
        }, 112);
    }
}
