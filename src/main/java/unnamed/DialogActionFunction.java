/*
 * Bundles thirty small UI actions behind one Kotlin Function0, so a single class can serve as many
 * different callbacks. The constructor stores a target object and an integer type. invoke switches
 * on that type, casts the target to the class that case expects and acts on it, so each type must
 * be paired with a target of the matching class or the cast throws ClassCastException. Most cases
 * return Unit.INSTANCE. Several return a value the caller uses, such as a view model, a picker
 * builder, a runnable or a view binding, and cases 13 and 15 return null.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jzxiang.pickerview.data.Type;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.robot.model.RobotChecker;
import com.netease.nim.uikit.session.actions.AlbumAction;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.base.dialog.ActivityBannerDialog;
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment;
import com.caltevio.mobile.lucky.DaySignManager;
import com.caltevio.mobile.room.autoreply.AdvancedMatchMediaSlotAdapter;
import com.caltevio.mobile.room.avroom.dialog.PickBoxDialog;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.HousePkInviteFriendDialog;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.room.AnchorTaskView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;
import com.caltevio.mobile.room.dialog.hour.dialog.AudioMasterRankRuleDialog;
import com.caltevio.mobile.room.dialog.hour.dialog.AudioMasterRankSupporterDialog;
import com.caltevio.mobile.ui.home.dialog.BigRCustomUserRemindDialog;
import com.caltevio.mobile.ui.home.dialog.CallRecordDialog;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.caltevio.mobile.ui.login.activity.BirthdayActivity;
import com.caltevio.mobile.ui.me.bills.fragment.BillBaseMvpFragment;
import com.caltevio.mobile.ui.me.user.dialog.AchievementMedalDetailDialog;
import com.caltevio.mobile.ui.me.user.dialog.CoupleListDialog;
import com.caltevio.mobile.ui.me.user.viewmodel.CpSpaceViewModel$getCpRule$1;
import com.caltevio.mobile.ui.review.AnchorReviewCameraFragment;
import com.caltevio.mobile.ui.review.AnchorReviewGuideActivity;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.widget.view.AutoGoneView;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

public final class DialogActionFunction implements Function0 {
    /**
     * Fixed for the life of the instance; it decides which single case every call to invoke runs.
     */
    public final int type;
    /**
     * Receiver of the action, stored untyped; its runtime class has to match what the chosen case
     * casts it to.
     */
    public final Object target;

    public DialogActionFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // The type chosen at construction selects which action runs on the target.
    @Override
    public final Object invoke() {
        int i = this.type;
        // Fallback used only by case 24 when the cached rule reads back as null.
        String str = "";
        // Stays null unless a case assigns it; cases 8 and 12 use it as a branch flag, and cases 6
        // and 7 return it still null when no view model can be fetched.
        Object result = null;
        Object target = this.target;
        switch (i) {
            case 0: {
                // Closes the medal detail dialog through the dialog fragment's plain dismiss.
                BaseMvpStatusDialogFragment achievementMedalDetailDialog = (AchievementMedalDetailDialog) target;
                achievementMedalDetailDialog.dismiss();
                return Unit.INSTANCE;
            }
            // dismissAllowingStateLoss lets the banner close even after the host has saved its
            // state, where committing a plain dismiss would throw IllegalStateException.
            case 1:
                ((ActivityBannerDialog) target).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 2: {
                ActivityBannerRemindHolder holder = (ActivityBannerRemindHolder) target;
                // The checkbox is toggled first, so the value saved next is the new state; for
                // example, unselected becomes selected and true is stored.
                holder.unRemindTodayCheck.setSelected(!holder.unRemindTodayCheck.isSelected());
                DemoCache.saveDialogActivityBannerUnRemindToday(holder.unRemindTodayCheck.isSelected());
                return Unit.INSTANCE;
            }
            case 3: {
                // The callback is looked up through callbackRef at call time and skipped when the
                // reference yields null.
                Function0 function0 = (Function0) ((CallbackHolder) target).callbackRef.get();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Forwards to the adapter's add handler only when one has been set.
                Function0 onAddClick = ((AdvancedMatchMediaSlotAdapter) target).onAddClick;
                if (onAddClick != null) {
                    onAddClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5:
                // Delegates to AlbumAction.l and returns whatever it returns.
                return AlbumAction.l((AlbumAction) target);
            case 6: {
                Fragment fragment = (AnchorReviewCameraFragment) target;
                // requireActivity throws IllegalStateException if the fragment is not attached;
                // taking the activity's store scopes the view model to the activity rather than to
                // the fragment.
                FragmentActivity fragmentActivity = fragment.requireActivity();
                ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
                ViewModelProviderFactory factory = fragmentActivity.getDefaultViewModelProviderFactory();
                CreationExtras extras = fragmentActivity.getDefaultViewModelCreationExtras();
                // Assembles a provider from the activity's store, default factory and creation
                // extras.
                ViewModelProviderImpl provider = new ViewModelProviderImpl(viewModelStore, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                // The key prefix matches the default key ViewModelProvider builds, so this lookup
                // finds the same UserViewModel that a standard get on the same store would. With
                // no qualified name the error helper is called and the null result is returned.
                if (qualifiedName != null) {
                    result = (UserViewModel) provider.getViewModel(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 7: {
                AnchorReviewGuideActivity activity = (AnchorReviewGuideActivity) target;
                // Same lookup as case 6, but the store is the activity's own.
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProviderFactory factory = activity.getDefaultViewModelProviderFactory();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                ViewModelProviderImpl provider = new ViewModelProviderImpl(viewModelStore, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    result = (UserViewModel) provider.getViewModel(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 8: {
                AnchorTaskView anchorTaskView = (AnchorTaskView) target;
                boolean autoClick = anchorTaskView.autoClick;
                AnchorTaskBinding binding = anchorTaskView.binding;
                // The conditional is non-null exactly when autoClick is true; then the expanded
                // view is shown (0 is View.VISIBLE), the collapsed one hidden (8 is View.GONE),
                // and result records that this branch ran.
                if ((autoClick ? anchorTaskView : null) != null) {
                    binding.expandedView.setVisibility(0);
                    binding.collapsedView.setVisibility(8);
                    result = Unit.INSTANCE;
                }
                // Runs only when autoClick was false, showing the collapsed view instead.
                if (result == null) {
                    binding.expandedView.setVisibility(8);
                    binding.collapsedView.setVisibility(0);
                }
                // The flag flips after it is applied: with autoClick true the view expands and the
                // flag becomes false, so the next call collapses it.
                anchorTaskView.autoClick ^= true;
                return Unit.INSTANCE;
            }
            case 9: {
                FragmentActivity activity = ((AudioMasterRankDialog) target).getActivity();
                // getActivity is null once the dialog is detached, in which case no rule dialog is
                // shown.
                if (activity != null) {
                    new AudioMasterRankRuleDialog().show(activity.getSupportFragmentManager(), "AudioMasterRankRuleDialog");
                }
                return Unit.INSTANCE;
            }
            case 10:
                ((AudioMasterRankRuleDialog) target).dismiss();
                return Unit.INSTANCE;
            case 11:
                ((AudioMasterRankSupporterDialog) target).dismiss();
                return Unit.INSTANCE;
            case 12: {
                // While a PK is starting, the invite is refused with a toast and nothing else
                // happens.
                if (AvRoomDataManager.get().getAudioPkStatus() == AudioPKStatus.STARTING) {
                    String string = ((BaseDialog) target).getContext().getString(R.string.pk_starting);
                    ToastUtils.showToast(0, string);
                    return Unit.INSTANCE;
                }
                FragmentActivity fragmentActivity = ((BaseDialog) target).activity;
                if (fragmentActivity != null) {
                    result = fragmentActivity;
                }
                // No host activity means no fragment manager, so the action ends here.
                if (result == null) {
                    return Unit.INSTANCE;
                }
                FragmentManager supportFragmentManager = ((FragmentActivity) result).getSupportFragmentManager();
                // The tag lookup keeps repeated taps from stacking a second invite dialog.
                if (supportFragmentManager.findFragmentByTag("HousePkInviteFriendDialog") == null) {
                    new HousePkInviteFriendDialog().show(supportFragmentManager, "HousePkInviteFriendDialog");
                }
                return Unit.INSTANCE;
            }
            // Dismisses through the fragment's own dismissDialog and, like case 15, returns null
            // rather than Unit.INSTANCE.
            case 13:
                ((AudioRoomDetailFragment) target).dismissDialog();
                return null;
            case 14: {
                AutoGoneView autoGoneView = (AutoGoneView) target;
                // Pivot at the left edge and bottom so the view shrinks toward its bottom-left
                // corner; a view 120 px tall gets pivot (0, 120).
                autoGoneView.setPivotX(0.0f);
                autoGoneView.setPivotY((float) autoGoneView.getHeight());
                // The end action runs only after the scale animation finishes, so whatever
                // IndexedRunnable does with the view follows the shrink.
                autoGoneView.animate().scaleX(0.0f).scaleY(0.0f).withEndAction(new IndexedRunnable(autoGoneView, 8)).start();
                return Unit.INSTANCE;
            }
            case 15: {
                BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) target;
                // Reports back through the page's JavaScript interface with an empty string and
                // the stored upload tag.
                baseWebViewActivity.jsInterface.callback("", baseWebViewActivity.uploadTag);
                return null;
            }
            case 16: {
                BigRCustomUserRemindDialog bigRCustomUserRemindDialog = (BigRCustomUserRemindDialog) target;
                // The dialog is dismissed in every case; the chat session opens only when a
                // service uid is available.
                bigRCustomUserRemindDialog.dismissAllowingStateLoss();
                String bigRCustomUserServiceUid = RobotChecker.getBigRCustomUserServiceUid();
                if (bigRCustomUserServiceUid != null) {
                    Context context = bigRCustomUserRemindDialog.requireContext();
                    NimUIKit.startP2PSession(context, bigRCustomUserServiceUid);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                BillBaseMvpFragment billBaseMvpFragment = (BillBaseMvpFragment) target;
                // Only configures the date picker; the builder is returned unshown, so the caller
                // has to show it.
                TimePickerBuilder builder = new TimePickerBuilder();
                PickerConfig config = builder.config;
                config.type = Type.YEAR_MONTH_DAY;
                config.yearUnit = "";
                config.monthUnit = "";
                config.dayUnit = "";
                config.cancelText = billBaseMvpFragment.getString(R.string.cancel);
                config.confirmText = billBaseMvpFragment.getString(R.string.confirm);
                config.titleText = billBaseMvpFragment.getString(R.string.date_choice);
                config.themeColor = ColorUtils.getColor(billBaseMvpFragment.mContext, R.color.time_picker_theme_color);
                config.wheelNormalColor = ColorUtils.getColor(billBaseMvpFragment.mContext,
                        R.color.time_picker_wheel_item_text_normal_color);
                config.wheelSelectedColor = ColorUtils.getColor(billBaseMvpFragment.mContext,
                        R.color.time_picker_wheel_item_text_selector_color);
                builder.backgroundColor = ColorUtils.getColor(billBaseMvpFragment.mContext,
                        R.color.time_picker_background_color);
                // The fragment itself receives the picked date through config.callback.
                config.callback = billBaseMvpFragment;
                return builder;
            }
            case 18:
                // Falls back to 1 when the intent carries no GENDER extra.
                return Integer.valueOf(((BirthdayActivity) target).getIntent().getIntExtra("GENDER", 1));
            case 19: {
                BoxView boxView = (BoxView) target;
                // After the box has moved, a tap does nothing beyond returning Unit.
                if (boxView.moved) {
                    result = Unit.INSTANCE;
                } else if (!boxView.timeUp) {
                    Object[] formatArgs = new Object[2];
                    long remainingTime = boxView.remainingTime;
                    // Splits remainingTime by 60 for the toast: 125 gives 2 and 5, and
                    // String.valueOf adds no zero padding, so the seconds show as 5, not 05.
                    long minutes = remainingTime / 60L;
                    long seconds = remainingTime % 60L;
                    Context context = boxView.getContext();
                    formatArgs[0] = String.valueOf(minutes);
                    formatArgs[1] = String.valueOf(seconds);
                    String string = context.getString(R.string.open_still_need_few_time, formatArgs);
                    ToastUtils.showToast(0, string);
                    result = Unit.INSTANCE;
                } else {
                    Context context = boxView.getContext();
                    // The dialog gets the box's mode plus one; mode 0 is passed as 1.
                    int mode = boxView.mode + 1;
                    IndexedCallback callback = new IndexedCallback(boxView, 12);
                    PopupInfo popupInfo = new PopupInfo();
                    // Masking uiMode with 0x30 keeps the night bits and 32 is the night-yes value,
                    // so the popup uses the dark theme only in night mode.
                    popupInfo.isDarkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
                    PickBoxDialog pickBoxDialog = new PickBoxDialog(context, mode, callback);
                    pickBoxDialog.popupInfo = popupInfo;
                    pickBoxDialog.show();
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 20: {
                CallRecordDialog callRecordDialog = (CallRecordDialog) target;
                // Opens the lottery page before closing; the countdown job is cancelled first so
                // it does not keep running after the dismissal.
                CommonWebViewActivity.start(callRecordDialog.getContext(), UriProvider.dailyLottery());
                Job job = callRecordDialog.countDownJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                callRecordDialog.dismiss();
                return Unit.INSTANCE;
            }
            case 21: {
                RewardErrorCodes rewardErrorCodes = (RewardErrorCodes) target;
                // Dismisses first, then runs the optional callback.
                rewardErrorCodes.dismiss();
                Function0 callback = rewardErrorCodes.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22:
                // Returns a new runnable without running it; the caller decides when it runs.
                return new IndexedRunnable((ComboGiftView) target, 27);
            case 23:
                // Passes the fixed name ":memory:" and hands back whatever open returns; nothing
                // here keeps the result between calls.
                return ((DatabaseOpener) target).open(":memory:");
            case 24: {
                CoupleListDialog coupleListDialog = (CoupleListDialog) target;
                // When no rule is cached, the rule is requested from the server with the default
                // params and nothing is shown in this call, the view model's callback taking the
                // response. Otherwise the cached rule is shown at once.
                if (coupleListDialog.getCpSpaceViewModel().cpRule.getValue() == null) {
                    CpSpaceViewModel viewModel = coupleListDialog.getCpSpaceViewModel();
                    BaseMvpModel repository = viewModel.repository;
                    CpSpaceViewModel$getCpRule$1 callback = new CpSpaceViewModel$getCpRule$1(viewModel);
                    Map<String, String> defaultParams = repository.getDefaultParams();
                    repository.getRequest(UriProvider.getCpRule(), defaultParams, callback);
                } else {
                    String rule = (String) coupleListDialog.getCpSpaceViewModel().cpRule.getValue();
                    // The value is read a second time here, so a null on that read shows an empty
                    // rule.
                    coupleListDialog.showCpRule(rule != null ? rule : str);
                }
                return Unit.INSTANCE;
            }
            case 25:
                ((DaySignManager) target).started = false;
                return Unit.INSTANCE;
            case 26: {
                BaseMvpActivity activity = (DynamicDetailActivity) target;
                // Closes whatever dialog the activity's dialog manager holds.
                activity.getDialogManager().dismissDialog();
                return Unit.INSTANCE;
            }
            case 27: {
                EstablishCallBannerView establishCallBannerView = (EstablishCallBannerView) target;
                // The current call and showing flag are cleared and the animation stopped before
                // showNext runs, so showNext starts from an idle banner.
                establishCallBannerView.currentCall = null;
                establishCallBannerView.showing = false;
                establishCallBannerView.clearAnimation();
                establishCallBannerView.showNext();
                return Unit.INSTANCE;
            }
            case 28:
                // Builds the binding from the root_layout view; the layout must contain that id
                // for the lookup to succeed.
                return RootLayoutDialogBinding.bind(((RootLayoutDialog) target).findViewById(R.id.root_layout));
            default:
                // Catches every type not listed above, including negatives and values over 28.
                return ExchangeForOtherDialogBinding.bind(((ExchangeForOtherDialog) target).findViewById(R.id.root_layout));
        }
    }
}
