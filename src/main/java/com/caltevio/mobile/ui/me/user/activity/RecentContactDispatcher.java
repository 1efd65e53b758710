/*
 * Routes each RecentContact to one of two static steps of
 * ShareToContactsActivity$loadRecentData$1. Kind 0 calls filterContact and any other kind calls
 * transformContact, each with the held activity, and the result is returned unchanged.
 */
package com.caltevio.mobile.ui.me.user.activity;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import kotlin.jvm.functions.Function1;

public final class RecentContactDispatcher implements Function1 {
    public final int kind;
    public final ShareToContactsActivity activity;

    public RecentContactDispatcher(ShareToContactsActivity shareToContactsActivity, int i) {
        this.kind = i;
        this.activity = shareToContactsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ShareToContactsActivity shareToContactsActivity = this.activity;
        // A non-RecentContact argument throws ClassCastException here.
        RecentContact it = (RecentContact) obj;
        switch (i) {
            case 0:
                return ShareToContactsActivity$loadRecentData$1.filterContact(shareToContactsActivity, it);
            default:
                return ShareToContactsActivity$loadRecentData$1.transformContact(shareToContactsActivity, it);
        }
    }
}
