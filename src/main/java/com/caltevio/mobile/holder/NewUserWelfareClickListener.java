/*
 * On a click, requests the new-user welfare data with the current uid and ticket as parameters,
 * and hands the reply to a callback bound to the view holder.
 */
package com.caltevio.mobile.holder;

import android.util.ArrayMap;
import android.view.View;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;

import unnamed.FragmentTransactions;
import unnamed.NewUserWelfareViewHolder;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;

public final class NewUserWelfareClickListener implements View.OnClickListener {
    public final NewUserWelfareViewHolder holder;

    public NewUserWelfareClickListener(NewUserWelfareViewHolder newUserWelfareViewHolder) {
        holder = newUserWelfareViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both helpers fill this one map before getRequest sends it, so the uid and ticket keys
        // are in place when the request goes out.
        ArrayMap<String, String> params = ParamsFactory.create();
        // the helpers put the current uid and ticket into params
        FragmentTransactions.putTicket(
                (IAuthCore) FragmentTransactions.putUid((IAuthCore) ServiceLocator.get(IAuthCore.class), params, "uid", IAuthCore.class),
                params, "ticket")
                .getRequest(UriProvider.getNewUserWelfare(), params, new MsgViewHolderNewUserWelfare$1(holder));
    }
}
