/*
 * A single Function0 that stands in for many small lambdas: the constructor stores a kind number
 * and a target object. invoke picks the branch for that kind and casts the target to the type that
 * branch needs, so a target of the wrong type fails with ClassCastException. Branches that only
 * act return Unit. Others return a value, such as a system service, an SQLite helper, a boolean or
 * a compiled statement.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment;
import com.caltevio.mobile.ui.review.AnchorReviewCallView;
import com.caltevio.mobile.ui.review.AnchorReviewHelper;
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView;
import com.caltevio.mobile.ui.widget.minimize.MinimizeView;
import com.caltevio.mobile.utils.HomeDialogSession$Source;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPIImpl;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.connection.RealCall;

public final /* synthetic */ class SwitchFunction2 implements Function0 {
    public final int kind;

    public final /* synthetic */ Object target;

    public SwitchFunction2(Object obj, int i) {

        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {

        int caseI = kind;
        boolean isOpen = false;
        Object obj = target;
        switch (caseI) {
            case 0:

                Context context = (Context) obj;
                int state = AnchorReviewCallView.STATE_IDLE;
                AnchorReviewHelper.startGuide(context, 1);
                return Unit.INSTANCE;
            case 1:

                return "[START] url: ".concat(((RealCall) obj).b.a.b());
            case 2:

                Context context2 = ((ConnectivityNetworkCore) obj).getContext();
                Object systemService = context2.getSystemService("connectivity");
                // Kind 2: returns null when the connectivity service is missing or is not a
                // ConnectivityManager.
                if (systemService instanceof ConnectivityManager) {
                    return (ConnectivityManager) systemService;
                }

                return null;
            case 3:

                return FaceUnityBeautyAPIImpl.initLazyValue((FaceUnityBeautyAPIImpl) obj);
            case 4:

                RoomDatabaseOpenHelper config = (RoomDatabaseOpenHelper) obj;
                DatabaseCallback callback = config.callback;
                Context context3 = config.context;
                String str = config.name;
                SQLiteOpenHelper helper;

                // With no name or with debug off, the name is passed on as is; with debug on, the
                // database file is placed under the no-backup files directory.
                if (str == null || !config.debug) {
                    Clock clock = new Clock(14);
                    helper = new androidx.sqlite.db.framework.a(context3, str, clock, callback);
                } else {
                    context3.getClass();
                    File parent = context3.getNoBackupFilesDir();
                    File file = new File(Objects.requireNonNull(parent), str);
                    String str2 = file.getAbsolutePath();
                    Clock clock2 = new Clock(14);
                    helper = new androidx.sqlite.db.framework.a(context3, str2, clock2, callback);
                }
                // Write-ahead logging follows the config in both branches.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            case 5:

                HomeDialogSession$Source source = (HomeDialogSession$Source) obj;
                Unit res;
                // Kind 5: nothing changes unless a session is scheduled; then this source leaves
                // the pending set, and the helper is reset once the set is empty.
                if (!HomeDialogSessionHelper.isScheduled) {
                    res = Unit.INSTANCE;

                } else {

                    Set pending = HomeDialogSessionHelper.pendingSessions;
                    pending.remove(source);
                    if (pending.isEmpty()) {
                        Handler handler = HomeDialogSessionHelper.mainHandler;
                        HomeDialogSessionHelper.reset();
                    }
                    res = Unit.INSTANCE;
                }
                return res;
            case 6:
                HomeTabFragment fragment = (HomeTabFragment) obj;
                Context t = fragment.getContext();
                // Kind 6: a fragment with no context, such as one not attached, shows no dialog.
                if (t != null) {
                    int dialogType = HomeDialogConfig.DEFAULT_TYPE;
                    DialogLauncher.show(t, new SwitchFunction(17));
                }
                return Unit.INSTANCE;
            case 7:
                RoomDatabase database = ((androidx.room.a) obj).a;
                // Kind 7: true unless the database is in compatibility mode and not open; for
                // example, compatibility mode with a closed database gives false.
                if (!database.inCompatibilityMode() || database.isOpenInternal$room_runtime()) {
                    isOpen = true;
                }
                return isOpen;
            case 8:
                MinimizeView minimizeView = (MinimizeView) obj;
                WidgetMinimizeBinding binding = minimizeView.binding;
                // Kind 8: each call flips the icon's selected state and sets remote mute to match
                // the new state.
                binding.crownIcon.setSelected(!binding.crownIcon.isSelected());
                RtcEngineManager.get().setRemoteMute(binding.crownIcon.isSelected());
                return Unit.INSTANCE;
            case 9:
                NewAnchorTaskFloatView newAnchorTaskFloatView = (NewAnchorTaskFloatView) obj;
                Function0 function0 = newAnchorTaskFloatView.onClickAction;
                // Kind 9: when no click action is set, nothing happens.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                androidx.room.coroutines.c coroutine = (androidx.room.coroutines.c) obj;
                return coroutine.a_3.a(coroutine.b_3);
            case 11:
                RechargeAdView view = (RechargeAdView) obj;
                int defaultValue = RechargeAdView.DEFAULT_VALUE;
                // Kind 11: without cached wallet info, the view is marked pendingPopup and the
                // wallet is requested for the current uid. With wallet info, a first-charge wallet
                // gets the popup and any other wallet makes the view animate out.
                FirebaseStatisticManager.onFirebaseEvent("first_recharge_view_click");
                ArrayMap cores = CacheHolder.cache;

                WalletInfo walletInfo = ((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo();
                if (walletInfo == null) {
                    view.pendingPopup = true;
                    ((IPayCore) ServiceLocator.get(IPayCore.class)).getWalletInfo(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
                } else if (walletInfo.isFirstCharge()) {
                    view.showRechargePopup();
                } else {

                    view.animateOut();
                }

                return Unit.INSTANCE;
            case 12:
                return ViewModelLookup.resolve((ViewModelHost) obj);
            case 13:
                LifecycleOwner2 generatedExtensionAdapter = (LifecycleOwner2) obj;
                // Kind 13: registers a new OwnerObserver for the owner on its own lifecycle.
                generatedExtensionAdapter.getLifecycle().addObserver(new OwnerObserver(generatedExtensionAdapter, 0));
                return Unit.INSTANCE;
            default:
                // Any kind above 13 lands here: the pool's SQL is compiled on the work database
                // that owns the pool.
                StatementPool statementPool = (StatementPool) obj;
                String sql = statementPool.createSql();
                WorkDatabase_Impl workDb_Impl = (WorkDatabase_Impl) statementPool.owner;
                return workDb_Impl.compileStatement(sql);
        }
    }
}
