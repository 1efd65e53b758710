/*
 * Click listener for the recent contacts list of RecentContactsNewFragment. A tap maps the clicked
 * view to a data position and passes that RecentContact to the fragment's adapterCallback. A long
 * press opens a CustomAlertDialog with a delete action and a sticky-on-top toggle, both through
 * StickyTopAction, except for robot and customer service contacts. Child clicks and child long
 * clicks do nothing beyond a cast.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.robot.model.RobotChecker;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper;

/**
 * 点击事件监听器。
 */
public final class RecentContactClickListener extends SimpleClickListener {
    public final RecentContactsNewFragment fragment;

    public RecentContactClickListener(RecentContactsNewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The position comes from the view's adapter position minus the header count, not from the
     * position passed in. For example, adapter position 3 with one header gives 2. The method
     * returns -1 when the recycler view or the view is null, or when the result falls outside the
     * data list.
     */
    public final int getItemPosition(View view, RecentContactAdapter adapter){
       RecyclerView recyclerView = this.fragment.recyclerView;
        if (recyclerView != null && view != null) {
            // A detached view has adapter position -1, which makes pos negative, so the range
            // check below rejects it.
            int pos = recyclerView.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            if (pos >= 0 && pos < adapter.getData().size()) {
                return pos;
            }
        }
         return -1;
      }

    @Override
    public final void onItemClick(IRecyclerView adapter, View view, int position) {
        RecentContactsNewFragment fm = this.fragment;
        // Reassigning the parameter does not change its declared type, hence the casts below; an
        // adapter that is not a RecentContactAdapter throws ClassCastException.
        adapter = (RecentContactAdapter) adapter;
        // Taps are ignored until the fragment has an adapterCallback.
        if ( fm.adapterCallback == null) {return;}
        int pos  = getItemPosition(view, (RecentContactAdapter)adapter);
        if (pos != -1) {
            RecentContact item = ((RecentContactAdapter)adapter).getItem(pos);
            fragment.adapterCallback.onItemClick(item);
        }
    }

    @Override
    public final void onItemChildClick(IRecyclerView adapter, View view, int position) {
        adapter = (RecentContactAdapter) adapter;
    }

    @Override
    public final void onItemChildLongClick(IRecyclerView adapter, View view, int position) {
        adapter = (RecentContactAdapter) adapter;
    }

    @Override
    public final void onItemLongClick(IRecyclerView adapter, View view, int position) {
        adapter = (RecentContactAdapter) adapter;
        int pos  = getItemPosition(view,(RecentContactAdapter)adapter);
        if (pos != -1) {
            RecentContact item = ((RecentContactAdapter)adapter).getItem(pos);
            int stable = RecentContactsNewFragment.stable;

            // Robot, activity robot and customer service contacts get no menu at all.
            if (!RobotChecker.isRobotUid(item.getContactId()) &&
                    !RobotChecker.isActivityRobotUid(item.getContactId()) && !RobotChecker.isAnyCustomerService(item.getContactId())
            ) {
                RecentContactsNewFragment fm = this.fragment;
                CustomAlertDialog alertDialog = new CustomAlertDialog(fm.getActivity());
                alertDialog.setTitle(UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));
                // StickyTopAction with 1 is tied to the delete item, and with 0 to the sticky
                // toggle added below.
                alertDialog.addItem(fm.getString(R.string.main_msg_list_delete_chatting), new StickyTopAction(fm, item, 1));
                // Tag bit 1 marks a contact that is stuck on top
                String s = fm.getString((item.getTag() & 1L) == 1L ?
                        R.string.main_msg_list_clear_sticky_on_top : R.string.main_msg_list_sticky_on_top);
                alertDialog.addItem(s, new StickyTopAction(fm, item, 0));
                alertDialog.show();
            }
        }
    }
 }
