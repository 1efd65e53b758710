/*
 * Holds no state and passes each RecentContact to the static mapContact, returning what mapContact
 * returns.
 */
package com.caltevio.mobile.ui.me.user.activity;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import kotlin.jvm.functions.Function1;

public final class RecentContactMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ShareToContactsActivity$loadRecentData$1.mapContact((RecentContact) obj);
    }
}
