/*
 * Builds one of two lists for the prepared-start friend dialog on demand, chosen by kind. Kind 0
 * yields two tab entries with ids 1 and 2, titled from the dialog's friends and agency strings.
 * Any other kind yields two new item fragments, the first with FRIEND_TYPE true and the second
 * with it false, and both get the dialog's tabListener as inviteDialog. Each call builds fresh
 * objects, so results are not shared between calls.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.room.avroom.fragment.pk.PkPreparedStartFriendItemFragment;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartFriendDialog;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class FriendDialogLazyFactory implements Function0 {
    /**
     * 0 selects the tab list, and every other value selects the fragment list.
     */
    public final int kind;
    public final PkPreparedStartFriendDialog dialog;

    public FriendDialogLazyFactory(PkPreparedStartFriendDialog pkPreparedStartFriendDialog, int i) {
        this.kind = i;
        this.dialog = pkPreparedStartFriendDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PkPreparedStartFriendDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList<>(2);
                arrayList.add(new TabInfo(1, dialog.getString(com.caltevio.mobile.R.string.pk_friends)));
                arrayList.add(new TabInfo(2, dialog.getString(com.caltevio.mobile.R.string.pk_agency)));
                return arrayList;
            default:
                ArrayList arrayList2 = new ArrayList<>(2);
                PkPreparedStartFriendItemFragment pkPreparedStartFriendItemFragment = new PkPreparedStartFriendItemFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("FRIEND_TYPE", true);
                pkPreparedStartFriendItemFragment.setArguments(bundle);
                // The listener is set directly on the fragment, so only FRIEND_TYPE travels in its
                // arguments bundle.
                pkPreparedStartFriendItemFragment.inviteDialog = dialog.tabListener;
                arrayList2.add(pkPreparedStartFriendItemFragment);
                PkPreparedStartFriendItemFragment pkPreparedStartFriendItemFragment2 = new PkPreparedStartFriendItemFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("FRIEND_TYPE", false);
                pkPreparedStartFriendItemFragment2.setArguments(bundle2);
                pkPreparedStartFriendItemFragment2.inviteDialog = dialog.tabListener;
                arrayList2.add(pkPreparedStartFriendItemFragment2);
                return arrayList2;
        }
    }
}
