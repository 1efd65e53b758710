/*
 * Runs one of the live-prepare fragment's actions, chosen by the actionId given at construction,
 * and returns Unit so it can serve as a Kotlin Function0. Actions open the room-cover upload,
 * identity verification, the singer member dialog, the user agreement, the auto-reply screen, a
 * member-edit confirmation, the multi-guest rules, the room event popup, the penalty records, the
 * open-live settings dialog or the profile editor. Several actions build further instances for
 * their dialogs, so one tap can chain: action 8's popup receives action 3, whose dialog receives
 * action 6.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyActivity;
import com.caltevio.mobile.room.avroom.dialog.multi.MultiGuestRuleDialog;
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment;
import com.caltevio.mobile.room.avroom.widget.dialog.RoomEventDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;
import com.caltevio.mobile.room.dialog.OpenLiveSettingsDialog;
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LivePrepareAction implements Function0 {
    public final int actionId;
    public final LivePrepareFragment fragment;

    public LivePrepareAction(LivePrepareFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int id = this.actionId;
        LivePrepareFragment f = this.fragment;
        switch (id) {
            // Cases 0 and 1 run the same steps: they open the room-cover upload for the fragment's
            // host context and room type.
            case 0: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                int code = UploadRoomCoverActivity.DEFAULT_CODE;
                Context context = f.hostContext;
                // Calling getClass() makes a null hostContext throw NullPointerException here
                // rather than inside the upload helper.
                context.getClass();
                ImagePreviewHelper.startUploadRoomCover(context, f.roomType);
                return Unit.INSTANCE;
            }
            case 1: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                int code = UploadRoomCoverActivity.DEFAULT_CODE;
                Context context = f.hostContext;
                context.getClass();
                ImagePreviewHelper.startUploadRoomCover(context, f.roomType);
                return Unit.INSTANCE;
            }
            case 2: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_VERIFY_FOR_LIVE", true);
                // Nothing starts when the fragment has no activity. Otherwise the identity screen
                // gets KEY_VERIFY_FOR_LIVE set to true as an extra.
                if (f.getActivity() != null) {
                    FragmentActivity activity = f.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, IdentityActivity.class);
                        intent.putExtras(bundle);
                        f.startActivity(intent);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                // The dialog is kept on the fragment in singerMemberDialog and gets action 6, the
                // confirmation below, as its callback. requireNonNull fails at once on a null
                // hostContext.
                SingerMemberDialog dialog = new SingerMemberDialog(Objects.requireNonNull(f.hostContext), f.voiceRoomId,
                        false, new LivePrepareAction(f, 6));
                f.singerMemberDialog = dialog;
                dialog.show(f.getChildFragmentManager(), "");
                return Unit.INSTANCE;
            }
            case 4: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                // Opens BaseUrl.USER_AGREEMENT through CommonWebViewActivity with the host
                // context.
                CommonWebViewActivity.start(f.hostContext, BaseUrl.USER_AGREEMENT);
                return Unit.INSTANCE;
            }
            case 5: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                int defaultValue = AdvancedMatchAutoReplyActivity.DEFAULT_VALUE;
                Context context = f.requireContext();
                // requireContext throws when the fragment is detached; the same context is passed
                // as both the first and second argument.
                ValueLogHelper.startActivity(context, context, AdvancedMatchAutoReplyActivity.class);
                return Unit.INSTANCE;
            }
            case 6: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                // The confirmation has an empty title, and the user's choice goes to a
                // MemberCheckCallback built with the fragment and 1.
                f.getLoadingDialog().showConfirmDialog("", f.getString(R.string.member_edit_check_hint),
                        f.getString(R.string.confirm),
                        f.getString(R.string.check_again), true, new MemberCheckCallback(f, 1));
                return Unit.INSTANCE;
            }
            case 7: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                f.showDialog(new MultiGuestRuleDialog());
                return Unit.INSTANCE;
            }
            case 8: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                int flag = RoomEventDialog.defaultFlag;
                Context context = f.hostContext;
                context.getClass();
                long roomId = f.voiceRoomId;
                // The popup gets action 3, so it can open the singer member dialog, which in turn
                // carries action 6.
                LivePrepareAction memberAction = new LivePrepareAction(f, 3);
                RoomEventDialog dialog = new RoomEventDialog(context, roomId, memberAction);
                PopupSettings settings = new PopupSettings();
                // follows the system night mode
                settings.darkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
                settings.dismissOnTouchOutside = true;
                dialog.popupInfo = settings;
                dialog.show();
                return Unit.INSTANCE;
            }
            case 9: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                int initialPage = PenaltyRecordActivity.initialPage;
                Context context = f.requireActivity();
                context.getClass();
                // requireActivity throws IllegalStateException when the fragment is detached,
                // before anything starts.
                context.startActivity(new Intent(context, PenaltyRecordActivity.class));
                View penaltyRedDot = f.getBinding().penaltyRedDot;
                penaltyRedDot.getClass();
                // The penalty red dot is hidden once the record screen is opened; 8 is View.GONE.
                penaltyRedDot.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 10: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                ArrayMap coreCache = CacheHolder.cache;
                IUserCore core = (IUserCore) ServiceLocator.get(IUserCore.class);
                // When no user core is found, the 720p option defaults to true.
                boolean state720 = core != null ? core.getUser720State() : true;
                // Called before the four flags are read, so the dialog arguments take any change
                // it makes.
                f.updateAdvMatchState();
                boolean advMatchChecked = f.advMatchChecked;
                boolean voiceFlag = f.voiceFlag;
                boolean advMatchEnabled = f.advMatchEnabled;
                boolean soloLive = f.soloLive;
                boolean showSwitchEnabled = f.showSwitchEnabled;
                OpenLiveSettingsDialog dialog = new OpenLiveSettingsDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("arg_advanced_match", advMatchChecked);
                bundle.putBoolean("arg_smart_match", voiceFlag);
                bundle.putBoolean("arg_720p", state720);
                bundle.putBoolean("arg_show_advanced_match", advMatchEnabled);
                // One flag, advMatchEnabled, decides whether both the advanced-match and the
                // auto-reply options are shown.
                bundle.putBoolean("arg_show_auto_reply", advMatchEnabled);
                bundle.putBoolean("arg_show_smart_match", soloLive);
                bundle.putBoolean("arg_show_720p", showSwitchEnabled);
                dialog.setArguments(bundle);
                // Save, state and reset go to helper objects. The reset listener is action 5,
                // which opens the auto-reply screen.
                dialog.saveListener = new MultiActionFunction2(7, f, dialog);
                dialog.stateListener = new StateChangeListener(f, 0);
                dialog.changeListener = (option, enabled) -> {
                    // The dialog's option 2 is its 720p switch.
                    IUserCore userCore = (IUserCore) ServiceLocator.getCore(IUserCore.class);
                    if (option == 2 && userCore != null) {
                        // Other options pass through here without being stored.
                        userCore.saveUser720State(enabled);
                    }
                    return Unit.INSTANCE;
                };
                dialog.resetListener = new LivePrepareAction(f, 5);
                f.showDialog(dialog);
                return Unit.INSTANCE;
            }
            // Any id outside 0 to 10 lands here. It opens the profile editor for the cached login
            // user, or does nothing and still returns Unit when none is cached.
            default: {
                RoomLogger logger = LivePrepareFragment.roomTitleHelper;
                ArrayMap coreCache = CacheHolder.cache;
                UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                Unit result;
                if (cacheLoginUserInfo == null) {
                    result = Unit.INSTANCE;
                } else {
                    Context context = f.hostContext;
                    context.getClass();
                    RouteUtils.openUserInfoModify(context, cacheLoginUserInfo.getUid());
                    result = Unit.INSTANCE;
                }

                return result;
            }
        }
    }
}
