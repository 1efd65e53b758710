/*
 * Wires the app's core services. Each core interface is paired with its implementation class
 * through ServiceLocator.register. IM model creation is also given an auth provider that reads the
 * current uid and ticket from the auth core. Lookups such as BaseMvpPresenter's
 * getCore(IAuthCore.class) and getCore(IUserCore.class) ask ServiceLocator for interfaces paired
 * here.
 */
package com.pelridor.xchat_core;

import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.AuthCoreImpl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.login.IMLoginCoreImpl;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IMMessageCoreImpl;
import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_core.im.notification.NotificationCoreImpl;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.room.IMRoomCoreImpl;
import com.pelridor.xchat_core.im.state.IPhoneCallStateCore;
import com.pelridor.xchat_core.im.state.PhoneCallStateCoreImpl;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_core.im.sysmsg.SysMsgCoreImpl;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.IPlayerDbCore;
import com.pelridor.xchat_core.player.PlayerCoreImpl;
import com.pelridor.xchat_core.player.PlayerDbCoreImpl;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import com.pelridor.xchat_core.room.face.FaceCoreImpl;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.share.ShareCoreImpl;
import com.pelridor.xchat_core.user.AppInfoImpl;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.IUserDbCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.UserDbCoreImpl;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.WithdrawCoreImpl;
import com.pelridor.xchat_framework.im.factory.IMModelFactory;

import unnamed.ConnectivityNetworkCore;
import unnamed.BannedWordChecker;
import unnamed.ServiceLocator;
import unnamed.ExtendedListener;

public class CoreRegisterCenter {
    /**
     * Each register call adds one pair, with the interface first and the implementation class
     * second; a new core is added by adding its line here. BannedWordChecker is paired with
     * AppInfoImpl and ExtendedListener with ConnectivityNetworkCore, so lookups by those
     * interfaces are tied to those classes.
     */
    public static void registerCore() {
        ServiceLocator.register(IAuthCore.class, AuthCoreImpl.class);
        ServiceLocator.register(IIMLoginCore.class, IMLoginCoreImpl.class);
        ServiceLocator.register(IIMFriendCore.class, IMFriendCoreImpl.class);
        ServiceLocator.register(IIMMessageCore.class, IMMessageCoreImpl.class);
        ServiceLocator.register(IUserCore.class, UserCoreImpl.class);
        ServiceLocator.register(IUserDbCore.class, UserDbCoreImpl.class);
        ServiceLocator.register(IFileCore.class, FileStorageCoreImpl.class);
        ServiceLocator.register(IIMRoomCore.class, IMRoomCoreImpl.class);
        ServiceLocator.register(IGiftCore.class, GiftCoreImpl.class);
        ServiceLocator.register(IFaceCore.class, FaceCoreImpl.class);
        ServiceLocator.register(ISysMsgCore.class, SysMsgCoreImpl.class);
        ServiceLocator.register(IPraiseCore.class, PraiseCoreImpl.class);
        ServiceLocator.register(IPlayerCore.class, PlayerCoreImpl.class);
        ServiceLocator.register(IPlayerDbCore.class, PlayerDbCoreImpl.class);
        ServiceLocator.register(IPhoneCallStateCore.class, PhoneCallStateCoreImpl.class);
        ServiceLocator.register(INotificationCore.class, NotificationCoreImpl.class);
        ServiceLocator.register(VersionsCore.class, VersionsCoreImpl.class);
        ServiceLocator.register(IPayCore.class, PayCoreImpl.class);
        ServiceLocator.register(IShareCore.class, ShareCoreImpl.class);
        ServiceLocator.register(BannedWordChecker.class, AppInfoImpl.class);
        ServiceLocator.register(ExtendedListener.class, ConnectivityNetworkCore.class);
        ServiceLocator.register(IWithdrawCore.class, WithdrawCoreImpl.class);


        // The provider is set after all registrations and keeps no core reference of its own. Each
        // method asks ServiceLocator at call time, so it uses whichever IAuthCore the locator
        // gives back at that moment.
        IMModelFactory.setAuthInfoProvider(new IMModelFactory.AuthInfoProvider() {
            @Override
            public long getCurrentUid() {
                ArrayMap cache = ServiceLocator.instanceCache;
                IAuthCore authCore = (IAuthCore) ServiceLocator.getCore(IAuthCore.class);
                // Falls back to 0 when the locator gives no auth core, so IM model code gets a
                // plain number instead of a null dereference.
                return authCore != null ? authCore.getCurrentUid() : 0;
            }

            @Override
            public String getTicket() {
                ArrayMap cache = ServiceLocator.instanceCache;
                IAuthCore authCore = (IAuthCore) ServiceLocator.getCore(IAuthCore.class);
                // Same guard as getCurrentUid: with no auth core, this branch returns the empty
                // string instead of calling getTicket.
                return authCore != null ? authCore.getTicket() : "";
            }
        });
    }
}
