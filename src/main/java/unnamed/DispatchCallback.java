/*
 * Routes calls from many listener interfaces to small handlers, picking each handler by the
 * integer id given at construction and casting the two stored objects, first and second, to the
 * types that handler expects. One instance only works with the interface whose case matches its
 * id; an id paired with the wrong objects fails with a ClassCastException at the cast. Handlers
 * cover camera capture and surface futures, list, banner and dialog clicks, room cover and
 * second-language selection, sharing, and a two-minute watchdog for a missing video track.
 * onFileReady, onObtainedSupportive, onStatus and sendImage ignore id. No state is kept between
 * calls apart from what first and second reference, such as the RoomTrackCounter timestamp.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.qualerix.androidx.international.share.Platform;
import com.qualerix.androidx.international.share.PlatformName;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.netease.nim.uikit.session.fragment.PersonalChatFragment;
import com.netease.nim.uikit.session.helper.SendImageHelper;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.team.TeamDBHelper;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment;
import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment$removeMember$1;
import com.caltevio.mobile.room.avroom.fragment.pk.PkPreparedStartFriendItemFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartDialog;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartFriendDialog;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartSearchDialog;
import com.caltevio.mobile.ui.home.adpater.LiveStreamByTagAdapter;
import com.caltevio.mobile.ui.home.adpater.MorePeopleVideoAdapter;
import com.caltevio.mobile.ui.home.adpater.RankGameListItemAdapter;
import com.caltevio.mobile.ui.home.adpater.RankGiftListItemAdapter;
import com.caltevio.mobile.ui.home.adpater.VideoAdapter;
import com.caltevio.mobile.ui.home.fragment.RankContributeListGiftItemFragment;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.user.adapter.SecondLanguageSelectAdapter;
import com.caltevio.mobile.ui.me.user.fragment.RoomCoverFragment;
import com.caltevio.mobile.ui.me.user.fragment.SecondLanguageSelectFragment;
import com.caltevio.mobile.ui.me.user.presenter.RoomCoverPresenter$updateRoomCover$1;
import com.caltevio.mobile.ui.me.user.viewmodel.SecondLanguageViewModel;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.OnTrackCountChangeListener;
import com.pelridor.xchat_core.rank.RankGameDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftItemInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.LanguageInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.zhpan.bannerview.BannerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

/**
 * The class holds no logic of its own beyond dispatch: each interface method either forwards to a
 * static helper or runs its handler inline on the objects captured in first and second.
 */
public final class DispatchCallback implements FileCallback, BaseQuickAdapter.OnItemClickListener, com.netease.nimlib.o.f.a, OnTrackCountChangeListener, ImageListener, SendImageHelper.Callback, ActionTask, BaseQuickAdapter.OnItemChildClickListener, AsyncTransform, CompleterCallback, OnPermissionCallback, SynchronizationGuard.CriticalSection, com.netease.nimlib.push.net.lbs.c.a {
    /**
     * Each switching method matches id only against its own case labels, and any value it does not
     * list falls into its default branch, so one id can select different handlers in different
     * methods.
     */
    public final int id;
    /**
     * The runtime type of first depends on id and on the method called, for example a
     * PkPreparedStartDialog for onConfirm id 7 or an Uploader for execute.
     */
    public final Object first;
    /**
     * Usually the data the handler acts on, such as the HomeRoom given to a selection listener or
     * the Function0 that the track watchdog invokes.
     */
    public final Object second;

    public DispatchCallback(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onFileReady(File file) {
        FileCallbackHolder fileCallbackHolder = (FileCallbackHolder) this.first;
        fileCallbackHolder.ruleSet = (RuleSet) this.second;
        fileCallbackHolder.file = file;
        // Both fields are written before onReady runs, so the runnable sees the new file and rule
        // set; with no runnable the values are just stored for later reads.
        Runnable runnable = fileCallbackHolder.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void callback(Object it) {
        // Passes the stored pair plus the delivered collection to a static helper. Ids 2 and 3 go
        // to MsgDBHelperB, and 20, 21 and every other id go to TeamDBHelper. The expected types of
        // first and second differ from branch to branch.
        switch (this.id) {
            case 2:
                MsgDBHelperB.a((com.netease.nimlib.database.a.a) this.first, (ArrayList) this.second, (Collection) it);
                return;
            case 3:
                MsgDBHelperB.e((ArrayList) this.first, (com.netease.nimlib.database.e) this.second, (Collection) it);
                return;
            case 20:
                TeamDBHelper.f((com.netease.nimlib.database.a.a) this.first, (V2NIMTeamJoinActionStatus) this.second, (Collection) it);
                return;
            case 21:
                TeamDBHelper.d((com.netease.nimlib.database.a.a) this.first, (HashMap) this.second, (Collection) it);
                return;
            default:
                TeamDBHelper.e((com.netease.nimlib.database.a.a) this.first, (HashSet) this.second, (Collection) it);
                return;
        }
    }

    @Override
    public Object execute() {
        // Id 24 passes the Uploader and an Iterable to Uploader.e, and any other id passes a
        // HashMap to Uploader.h. The helper's return value is the result.
        switch (this.id) {
            case 24:
                return Uploader.e((Uploader) this.first, (Iterable) this.second);
            default:
                Uploader uploader = (Uploader) this.first;
                HashMap map = (HashMap) this.second;
                return Uploader.h(uploader, map);
        }
    }

    @Override
    public void onImageAvailable(ImageProxy2 imageProxy2) {
        // Calls the ImageListener held in second, passing it the object held in first: a
        // MicroViewManager for id 5, and a WrappedImageReader for any other id.
        switch (this.id) {
            case 5:
                MicroViewManager microViewManager = (MicroViewManager) this.first;
                ((ImageListener) this.second).onImageAvailable(microViewManager);
                return;
            default:
                WrappedImageReader wrappedImageReader = (WrappedImageReader) this.first;
                ((ImageListener) this.second).onImageAvailable(wrappedImageReader);
                return;
        }
    }

    @Override
    public void onPageClick(int i, View view) {
        switch (this.id) {
            case 12:
                {
                    BannerListHolder holder = (BannerListHolder) this.first;
                    Context context = (Context) this.second;
                    List banners = holder.banners;
                    // A null banner list does nothing. An empty list or an index outside it is
                    // dropped too: with 3 banners, position 3 is ignored while position 2 opens
                    // the last banner.
                    if (banners != null) {
                        // out-of-range positions are treated as no banner
                        if (((Collection) banners).isEmpty() || i < 0 || i >= banners.size()) {
                            banners = null;
                        }
                        if (banners != null) {
                            BannerInfo info = (BannerInfo) banners.get(i);
                            if (info != null) {
                                String jumpUrl = info.getJumpUrl();
                                // A banner without a jump URL does not react to taps: no analytics
                                // event is logged and no link opens.
                                if (jumpUrl != null && jumpUrl.length() > 0) {
                                    FirebaseStatisticManager.onFirebaseEvent("click_banner");
                                    LinkRouter.open(context, info.getJumpUrl());
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                // Any id other than 12 lets the VideoAdapter handle the tap, together with its
                // banner pager and the clicked page index.
                VideoAdapter.handleBannerClick((VideoAdapter) this.first, (BannerViewPager) this.second, i);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        switch (this.id) {
            case 19:
                {
                    SyncCaptureSession session = (SyncCaptureSession) this.first;
                    ArrayList arrayList = (ArrayList) this.second;
                    List list = (List) obj;
                    AppLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
                    FailedFuture future;
                    // An empty result fails the session open at once, before the null check runs.
                    if (list.isEmpty()) {
                        future = new FailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                    } else if (list.contains(null)) {
                        // The index of the first null is used to pick the matching entry in
                        // second, so the two lists are read as parallel. For example, results [s0,
                        // null, s2] report the entry at index 1 as closed.
                        future = new FailedFuture(new DeferrableSurface.SurfaceClosedException("Surface closed", (ActionTarget) arrayList.get(list.indexOf(null))), 1);
                    } else {
                        // A result succeeds as an already-completed future only when it is
                        // non-empty and holds no null entry.
                        future = FutureUtils.immediate(list);
                    }
                    return future;
                }
            default:
                {
                    CaptureStage stage = (CaptureStage) this.first;
                    ArrayList arrayList2 = (ArrayList) this.second;
                    Void ignored = (Void) obj;
                    ActionDispatcher dispatcher = (ActionDispatcher) stage.dispatcher;
                    // Quality and rotation are read only from the first CaptureSettings in second,
                    // so that list must not be empty. JPEG quality falls back to 100 and rotation
                    // to 0 when retrieve reports the option as missing.
                    OptionBundle qualityOptions = ((CaptureSettings) arrayList2.get(0)).options;
                    OptionKey qualityKey = CaptureSettings.JPEG_QUALITY;
                    Object quality = 100;
                    try {
                        quality = qualityOptions.retrieve(qualityKey);
                    } catch (IllegalArgumentException e) {
                        // option missing, keep the default
                    }
                    Integer qualityValue = (Integer) quality;
                    // Only a missing key gets the default. An option that is present but holds
                    // null still ends in a NullPointerException here.
                    Objects.requireNonNull(qualityValue);
                    int intValue = qualityValue;
                    OptionBundle rotationOptions = ((CaptureSettings) arrayList2.get(0)).options;
                    OptionKey rotationKey = CaptureSettings.ROTATION_DEGREES;
                    Object rotation = 0;
                    try {
                        rotation = rotationOptions.retrieve(rotationKey);
                    } catch (IllegalArgumentException e) {
                        // option missing, keep the default
                    }
                    Integer rotationValue = (Integer) rotation;
                    Objects.requireNonNull(rotationValue);
                    int intValue2 = rotationValue;
                    WorkSpecProcessor workSpecProcessor = ((ProcessingNode) dispatcher.node).processor;
                    // If the dispatcher's node has no processor, the capture cannot run, so a
                    // failed future is returned at once and no request is queued.
                    if (workSpecProcessor != null) {
                        ConditionalRunner runner = (ConditionalRunner) workSpecProcessor.runner;
                        androidx.concurrent.futures.b completer = new androidx.concurrent.futures.b();
                        completer.c = new SettableResult();
                        // The future is built from the completer before the request is made, so
                        // the request and the failure handler both receive the completer tied to
                        // the future that is returned.
                        CompleterFuture completerFuture = new CompleterFuture(completer);
                        completer.b = completerFuture;
                        completer.a = SnapshotResolver.class;
                        try {
                            SnapshotRequest request = new SnapshotRequest(intValue, intValue2, completer);
                            runner.runSafely(new ProcessorTask(1, runner, request), new SnapshotFailureHandler(completer, 0));
                            completer.a = "DefaultSurfaceProcessor#snapshot";
                        } catch (Exception e) {
                            completerFuture.fail(e);
                        }
                        return FutureUtils.wrap(completerFuture);
                    }
                    return new FailedFuture(new Exception("Failed to take picture: pipeline is not ready."), 1);
                }
        }
    }

    @Override
    public void onConfirm() {
        switch (this.id) {
            case 7:
                {
                    PkPreparedStartDialog dialog = (PkPreparedStartDialog) this.first;
                    HomeRoom room = (HomeRoom) this.second;
                    // The listener is optional. The dialog is dismissed whether or not a listener
                    // is set.
                    RoomSelectListener listener = dialog.selectListener;
                    if (listener != null) {
                        listener.onSelect(room);
                    }
                    dialog.dismiss();
                    return;
                }
            case 8:
                {
                    PkPreparedStartFriendItemFragment fragment = (PkPreparedStartFriendItemFragment) this.first;
                    HomeRoom room = (HomeRoom) this.second;
                    // The friend dialog can only be reached through this holder. With no item
                    // callback set, nothing happens, not even a dismiss.
                    DialogCallbackHolder holder = fragment.itemCallback;
                    if (holder != null) {
                        PkPreparedStartFriendDialog friendDialog = (PkPreparedStartFriendDialog) holder.dialog;
                        RoomSelectListener listener = friendDialog.selectListener;
                        if (listener != null) {
                            listener.onSelect(room);
                        }
                        friendDialog.dismiss();
                    }
                    return;
                }
            case 9:
                {
                    PkPreparedStartSearchDialog dialog = (PkPreparedStartSearchDialog) this.first;
                    HomeRoom room = (HomeRoom) this.second;
                    // Same flow as id 7, but for the search dialog.
                    RoomSelectListener listener = dialog.selectListener;
                    if (listener != null) {
                        listener.onSelect(room);
                    }
                    dialog.dismiss();
                    return;
                }
            case 17:
                {
                    SingerMemberFragment singerMemberFragment = (SingerMemberFragment) this.first;
                    SingerRoomMemberInfo.SingerInfo singerInfo = (SingerRoomMemberInfo.SingerInfo) this.second;
                    PropertyRef[] properties = SingerMemberFragment.delegatedProperties;
                    // Builds the removal request from the current uid and ticket from IAuthCore,
                    // the chosen singer's uid as targetUid, and the fragment's room id and type.
                    // Every value is sent as a string.
                    ArrayMap map = RequestParams.create();
                    ArrayMap cache = CacheHolder.cache;
                    map.put("uid", "" + ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
                    map.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
                    map.put("targetUid", String.valueOf(singerInfo.getUid()));
                    map.put("room", String.valueOf(singerMemberFragment.roomId));
                    map.put("type", String.valueOf(singerMemberFragment.type));
                    // The response goes to SingerMemberFragment$removeMember$1, which is built
                    // with both the fragment and the singer.
                    OkHttpManager.getInstance()
                            .getRequest(UriProvider.removeSingerMember(), map,
                            new SingerMemberFragment$removeMember$1(singerMemberFragment, singerInfo));
                    return;
                }
            default:
                {
                    VideoRoomMasterDetailFragment fragment = (VideoRoomMasterDetailFragment) this.first;
                    RoomInfo roomInfo = (RoomInfo) this.second;
                    // Any id not listed in onConfirm hides the detail panel first. It then asks
                    // the presenter to send the room's enter-room gift by its gift id, with the
                    // RoomInfo passed along.
                    fragment.getDetailPanel().hide();
                    fragment.getMvpPresenter().sendGift(false, roomInfo.getEnterRoomGift().getGiftId(), roomInfo);
                    return;
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        switch (this.id) {
            case 10:
                {
                    BaseQuickAdapter rankGiftListItemAdapter = (RankGiftListItemAdapter) this.first;
                    Fragment rankContributeListGiftItemFragment = (RankContributeListGiftItemFragment) this.second;
                    // Only taps on the avatar view react; other child views in the row are
                    // ignored.
                    if (view.getId() == R.id.iv_avatar) {
                        // The adapter's data item at the tapped position supplies the uid for the
                        // profile screen. A null item is skipped.
                        RankGiftItemInfo.giftItemInfo item = (RankGiftItemInfo.giftItemInfo) rankGiftListItemAdapter.getData().get(i);
                        if (item != null) {
                            int entryType = UserInfoActivity.ENTRY_TYPE;
                            Context context = rankContributeListGiftItemFragment.requireContext();
                            context.getClass();
                            UserInfoNavigator.start(context, item.getUid());
                        }
                    }
                    return;
                }
            default:
                {
                    BaseQuickAdapter rankGameListItemAdapter = (RankGameListItemAdapter) this.first;
                    Fragment rankContributeListGiftItemFragment2 = (RankContributeListGiftItemFragment) this.second;
                    // Any id other than 10 does the same for the game ranking adapter, opening the
                    // tapped player's profile from the avatar.
                    if (view.getId() == R.id.iv_avatar) {
                        RankGameDetailInfo item2 = (RankGameDetailInfo) rankGameListItemAdapter.getData().get(i);
                        if (item2 != null) {
                            int entryType = UserInfoActivity.ENTRY_TYPE;
                            Context context = rankContributeListGiftItemFragment2.requireContext();
                            context.getClass();
                            UserInfoNavigator.start(context, item2.getUid());
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // This value is only used when the night-mode test in the id 15 branch passes; in every
        // other case the popup is built light.
        boolean darkMode = true;
        switch (this.id) {
            case 1:
                // Id 1 passes the click to MorePeopleVideoAdapter, together with both adapters,
                // the clicked adapter and the position.
                MorePeopleVideoAdapter.onVideoItemClick((LiveStreamByTagAdapter) this.first, (MorePeopleVideoAdapter) this.second, adapter, i);
                return;
            case 13:
                {
                    RoomCoverFragment.AlbumAdapter albumAdapter = (RoomCoverFragment.AlbumAdapter) this.first;
                    RoomCoverFragment roomCoverFragment = (RoomCoverFragment) this.second;
                    // The old position is kept so both rows can be redrawn. Moving from 2 to 5
                    // refreshes row 2 to clear its mark and row 5 to show it; tapping the same row
                    // refreshes it twice.
                    int i2 = albumAdapter.selectedPosition;
                    albumAdapter.selectedPosition = i;
                    albumAdapter.notifyItemChanged(i2);
                    albumAdapter.notifyItemChanged(albumAdapter.selectedPosition);
                    CoverPresenter mvpPresenter = roomCoverFragment.getMvpPresenter();
                    // The selection moves even without a presenter; only the server update is
                    // skipped.
                    if (mvpPresenter != null) {
                        Object item = albumAdapter.getData().get(albumAdapter.selectedPosition);
                        item.getClass();
                        String str = (String) item;
                        int roomType = roomCoverFragment.roomType;
                        ArrayMap cache = CacheHolder.cache;
                        long currentUid = ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid();
                        CoverModel model = (CoverModel) mvpPresenter.model.getValue();
                        RoomCoverPresenter$updateRoomCover$1 callback = new RoomCoverPresenter$updateRoomCover$1(mvpPresenter);
                        model.getClass();
                        ArrayMap map = RequestParams.create();
                        // The chosen album entry, a String, is sent as avatar, with the current
                        // uid in both resetUid and uid and the fragment's room type.
                        map.put("resetUid", String.valueOf(currentUid));
                        map.put("uid", String.valueOf(currentUid));
                        map.put("avatar", str);
                        map.put("roomType", String.valueOf(roomType));
                        OkHttpManager.getInstance().getRequest(UriProvider.updateRoomCover(), map, callback);
                    }
                    return;
                }
            case 15:
                {
                    SecondLanguageSelectFragment secondLanguageSelectFragment = (SecondLanguageSelectFragment) this.first;
                    SecondLanguageSelectAdapter secondLanguageSelectAdapter = (SecondLanguageSelectAdapter) this.second;
                    LanguageInfo languageInfo = secondLanguageSelectFragment.getLanguageViewModel().selectedLanguage;
                    // The previous choice is unmarked first. Its row is refreshed only if it is
                    // still in the adapter data, since indexOf returns -1 otherwise.
                    if (languageInfo != null) {
                        languageInfo.setSelect(false);
                    }
                    int indexOf = secondLanguageSelectAdapter.getData().indexOf(secondLanguageSelectFragment.getLanguageViewModel().selectedLanguage);
                    if (indexOf >= 0) {
                        secondLanguageSelectAdapter.notifyItemChanged(indexOf);
                    }
                    LanguageInfo languageInfo2 = (LanguageInfo) secondLanguageSelectAdapter.getData().get(i);
                    // An entry whose language is null is not selected and starts no update.
                    if (languageInfo2.getLanguage() != null) {
                        secondLanguageSelectFragment.getLanguageViewModel().selectedLanguage = languageInfo2;
                        LanguageInfo languageInfo3 = secondLanguageSelectFragment.getLanguageViewModel().selectedLanguage;
                        if (languageInfo3 != null) {
                            languageInfo3.setSelect(true);
                        }
                        secondLanguageSelectAdapter.notifyItemChanged(i);
                        // A loading popup left from an earlier selection is dismissed before a new
                        // one replaces it in loadingPopup.
                        BasePopup loadingPopupView = secondLanguageSelectFragment.loadingPopup;
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                        Context requireContext = secondLanguageSelectFragment.requireContext();
                        PopupInfo config = new PopupInfo();
                        // The popup is dark only when a context exists and the
                        // Configuration.uiMode night bits, masked by 0x30, equal UI_MODE_NIGHT_YES
                        // (32). Otherwise it is false.
                        config.isDarkTheme = requireContext == null || (requireContext.getResources().getConfiguration().uiMode & 0x30) != 32
                                ? false : darkMode;
                        // Back presses and outside touches cannot close the spinner. It stays up
                        // until code dismisses it, for example on the next selection here.
                        config.dismissOnBack = config.dismissOnTouchOutside = Boolean.FALSE;
                        String title = secondLanguageSelectFragment.getString(R.string.loading);
                        LoadingPopupView.Style style = LoadingPopupView.Style.Spinner;
                        LoadingPopup popup = new LoadingPopup(requireContext);
                        popup.title = title;
                        popup.setup();
                        popup.style = style;
                        popup.setup();
                        popup.popupInfo = config;
                        popup.show();
                        secondLanguageSelectFragment.loadingPopup = popup;
                        SecondLanguageViewModel viewModel = secondLanguageSelectFragment.getLanguageViewModel();
                        String language = languageInfo2.getLanguage();
                        language.getClass();
                        // The update carries the fragment's selectType with the chosen language
                        // code; language.getClass() throws first if the code is null.
                        viewModel.updateSecondLanguage(secondLanguageSelectFragment.selectType, language);
                    }
                    return;
                }
            default:
                {
                    ArrayList arrayList = (ArrayList) this.first;
                    ShareBottomSheetDialog shareBottomSheetDialog = (ShareBottomSheetDialog) this.second;
                    // The tapped ShareItem's type picks the target: 0 Facebook, 1 Line, 2
                    // WhatsApp, 3 contacts. Any other type does nothing and leaves the sheet open.
                    int type = ((ShareItem) arrayList.get(i)).type;
                    if (type == 0) {
                        FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb");
                        // A fresh Platform is obtained and given its platform name before it goes
                        // to the share callback. Without a callback no share happens, but the
                        // sheet is still dismissed.
                        ShareCallback b = shareBottomSheetDialog.getShareCallback();
                        if (b != null) {
                            Platform.logger.getClass();
                            Platform g = ActivityCallbackManager.obtain();
                            g.setPlatformName(PlatformName.Facebook);
                            b.shareToPlatform(g);
                        }
                        shareBottomSheetDialog.dismiss();
                    } else if (type == 1) {
                        FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb");
                        ShareCallback b2 = shareBottomSheetDialog.getShareCallback();
                        if (b2 != null) {
                            Platform.logger.getClass();
                            Platform g2 = ActivityCallbackManager.obtain();
                            g2.setPlatformName(PlatformName.Line);
                            b2.shareToPlatform(g2);
                        }
                        shareBottomSheetDialog.dismiss();
                    } else if (type == 2) {
                        FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb");
                        ShareCallback b3 = shareBottomSheetDialog.getShareCallback();
                        if (b3 != null) {
                            Platform.logger.getClass();
                            Platform g3 = ActivityCallbackManager.obtain();
                            g3.setPlatformName(PlatformName.WhatsApp);
                            b3.shareToPlatform(g3);
                        }
                        shareBottomSheetDialog.dismiss();
                    } else if (type == 3) {
                        FirebaseStatisticManager.onFirebaseEvent("click_room_share_fr");
                        ShareCallback b4 = shareBottomSheetDialog.getShareCallback();
                        if (b4 != null) {
                            b4.shareToContacts();
                        }
                        shareBottomSheetDialog.dismiss();
                    }
                    return;
                }
        }
    }

    @Override
    public void onObtainedSupportive(Boolean supported) {
        // Passes the reported flag, together with the Boolean array and Semaphore held in first
        // and second, to the static handler.
        com.netease.nimlib.push.net.lbs.c.e((Boolean[]) this.first, (Semaphore) this.second, supported);
    }

    @Override
    public void onStatus(int i) {
        // The watchdog only runs when the user's own queue entry exists and has both a chat member
        // and a mic entry.
        RoomQueueInfo roomQueueMemberInfoMyself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (roomQueueMemberInfoMyself == null || roomQueueMemberInfoMyself.mChatRoomMember == null || roomQueueMemberInfoMyself.mRoomMicInfo == null) {
            return;
        }
        AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
        ArrayMap cache = CacheHolder.cache;
        // Leaving the mic, or sitting on a mic that is not video, clears the timer, so an old
        // start time cannot fire later.
        if (!avRoomDataManager.isOnMic(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()) || !roomQueueMemberInfoMyself.mRoomMicInfo.isVideoMedia()) {
            ((RoomTrackCounter) this.first).silentSince = 0L;
            return;
        }
        RoomTrackCounter roomTrackCounter = (RoomTrackCounter) this.first;
        // i is the track count. The first zero starts the timer, later zeros keep the first start
        // time, and any positive count clears it. Example: zero at t=10,000 ms and zero again at
        // t=130,001 ms give 120,001 ms, so the timer resets and the Function0 runs once. Checks
        // only happen when a status arrives.
        if (i == 0 && roomTrackCounter.silentSince == 0) {
            roomTrackCounter.silentSince = System.currentTimeMillis();
        } else if (i > 0) {
            roomTrackCounter.silentSince = 0L;
        }
        // no track for two minutes while on a video mic
        if (((RoomTrackCounter) this.first).silentSince > 0 && System.currentTimeMillis() - ((RoomTrackCounter) this.first).silentSince > 120000L) {
            ((RoomTrackCounter) this.first).silentSince = 0L;
            ((Function0) this.second).invoke();
        }
    }

    @Override
    public void sendImage(File file, boolean z) {
        // Passes the String in first, the chat fragment in second, the image file and its flag to
        // PersonalChatFragment.e4.
        PersonalChatFragment.e4((String) this.first, (PersonalChatFragment) this.second, file, z);
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.b completer) {
        switch (this.id) {
            case 18:
                {
                    // Id 18 stores the completer in the AtomicReference held in second, where
                    // other holders of that reference can reach it. It returns a string naming the
                    // request by its hash code.
                    PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.first;
                    ((AtomicReference) this.second).set(completer);
                    return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
                }
            default:
                {
                    TexturePreview texturePreview = (TexturePreview) this.first;
                    Surface surface = (Surface) this.second;
                    AppLog.debug("TextureViewImpl", "Surface set on Preview.");
                    // Any other id gives the surface to the preview's current surface request. The
                    // result consumer, built around the completer, runs on the direct executor,
                    // and the returned string names both the request and the surface.
                    texturePreview.surfaceRequest.provideSurface(surface, CameraExecutors.directExecutor(), new SurfaceResultConsumer(completer, 3));
                    return "provideSurface[request=" + texturePreview.surfaceRequest + " surface=" + surface + "]";
                }
        }
    }
}
