/*
 * Adapts one stored target to many callback interfaces, so a single class can serve as a listener
 * for chats, media pickers, room micro-apply lists, paid message history, trailers and banners.
 * The constructor stores the target and an integer kind, and each callback method uses kind to
 * choose the type it casts the target to before forwarding the call. A kind that does not match
 * the target's real class makes the cast throw ClassCastException. apply, then, onImage and
 * callBack ignore kind and always cast to the same type.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.netease.nim.uikit.FlowEventHandler;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumActivity;
import com.netease.nim.uikit.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.helper.SendImageHelper;
import com.netease.nim.uikit.session.helper.SendVideoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.activity.MusicPlayerListActivity;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiAdminPerspectiveMicroListDialog;
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView;
import com.caltevio.mobile.room.dialog.hour.view.OfficeAudioRoomRankView;
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageHistoryActivity;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.message.adapter.MultiShowPreviewAdapter;
import com.caltevio.mobile.ui.message.fragment.MessageTabListFragment;
import com.caltevio.mobile.ui.message.fragment.MsgMultiShowPreviewFragment;
import com.caltevio.mobile.ui.message.presenter.MsgActivityPresenter$trailerSubscribe$1;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.widget.dialog.MicroApplyListDialog;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.home.TrailerItemInfo;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.player.PlayerCoreImpl;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class EventDispatcher2 implements PenaltyCallback, FlowEventHandler.FlowCallBack, BaseQuickAdapter.OnItemClickListener, ImageListener, OnDialogCallback, BaseQuickAdapter.OnItemChildClickListener, FutureFunction, ClickCallback, SuccessContinuation, OnPermissionCallback {
    /**
     * The object every callback acts on; its runtime type must be the one kind selects for the
     * method being called.
     */
    public final Object target;
    /**
     * Chooses both the cast and the handling in each method that switches on it.
     */
    public final int kind;

    public EventDispatcher2(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onAction() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            default: {
                PersonalChatActivity.U3((PersonalChatActivity) object);
                return;
            }
            case 11: {
                MusicPlayerListActivity activity = (MusicPlayerListActivity) object;
                n = MusicPlayerListActivity.DEFAULT_MODE;
                activity.handleAudioPermissionGranted();
                return;
            }
            case 0:
        }
        MedalListActivity activity = (MedalListActivity) object;
        CommonWebViewActivity.start(activity, BaseUrl.BADGE_RULE);
    }

    @Override
    public final ListenableFuture apply(Object object) {
        // The argument and kind are unused; the returned future comes entirely from the target.
        return ((androidx.camera.view.a) this.target).d.g();
    }

    @Override
    public final Task then(Object object) {
        // Forwards the target provider and the integrity token response to the provider's static
        // helper, whose task becomes the result of this continuation.
        return PlayIntegrityAppCheckProvider.d((PlayIntegrityAppCheckProvider) this.target, (IntegrityTokenResponse) object);
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        Object object2 = this.target;
        switch (n) {
            default: {
                PlayerCoreImpl.handleRoomEvent((PlayerCoreImpl) object2, (RoomEvent) object);
                return;
            }
            case 25: {
                RecommendHost dispatcher = (RecommendHost) object2;
                n = PkResultView.DEFAULT_VISIBILITY;
                dispatcher.invoke(object);
                return;
            }
            case 24: {
                PkDetailAction action = (PkDetailAction) object2;
                n = PkPageDetailView.STATE_IDLE;
                action.invoke(object);
                return;
            }
            case 23: {
                ((RecommendHost) object2).invoke(object);
                return;
            }
            case 22: {
                ((MultiActionFunction) object2).invoke(object);
                return;
            }
            case 21: {
                ((MultiActionFunction) object2).invoke(object);
                return;
            }
            case 14: {
                ((RoomEventAction) object2).invoke(object);
                return;
            }
            case 12: {
                RecommendHost dispatcher = (RecommendHost) object2;
                n = OfficeAudioRoomRankView.defaultRankValue;
                dispatcher.invoke(object);
                return;
            }
            case 10: {
                ((RecommendHost) object2).invoke(object);
                return;
            }
            case 9: {
                MultiMicroApplyListFragment fragment = (MultiMicroApplyListFragment) object2;
                RoomEvent event = (RoomEvent) object;
                // A null event is ignored, and so is any event code other than 6, 55 or 56.
                if (event != null) {
                    int type = event.getEvent();
                    if (type == 6) {
                        // Event 6 resets paging to 1 before reloading, so the list is fetched
                        // again from its first page.
                        fragment.page = 1;
                        fragment.loadApplyList();
                    } else if (type == 55 || type == 56) {
                        RoomMicroApplyInfo applyInfo = event.getRoomMicroApplyInfo();
                        // A missing apply info passes a null list through instead of skipping the
                        // update.
                        fragment.showApplyResult(applyInfo != null ? applyInfo.getApplyList() : null, null);
                    }
                }
                return;
            }
            case 8: {
                MultiAdminPerspectiveMicroListDialog dialog = (MultiAdminPerspectiveMicroListDialog) object2;
                RoomEvent event = (RoomEvent) object;
                // Same event handling as the fragment case above, applied to the admin dialog.
                if (event != null) {
                    int type = event.getEvent();
                    if (type == 6) {
                        dialog.page = 1;
                        dialog.requestApplyList();
                    } else if (type == 55 || type == 56) {
                        RoomMicroApplyInfo applyInfo = event.getRoomMicroApplyInfo();
                        dialog.showApplyResult(applyInfo != null ? applyInfo.getApplyList() : null, null);
                    }
                }
                return;
            }
            case 6: {
                MicroUserAction action = (MicroUserAction) object2;
                n = MicroUserInfoView.DEFAULT_STATE;
                action.invoke(object);
                return;
            }
            case 5: {
                MicroApplyListDialog dialog = (MicroApplyListDialog) object2;
                RoomEvent event = (RoomEvent) object;
                RetryPolicy retryPolicy = MicroApplyListDialog.retryPolicy;
                if (event != null) {
                    int type = event.getEvent();
                    if (type == 6) {
                        // Event 6 reloads through the lazily created presenter, and events 55 and
                        // 56 hand the event's apply info straight to the dialog.
                        MicroApplyPresenter presenter = (MicroApplyPresenter) dialog.presenterLazy.getValue();
                        presenter.applyModel.load(new MicroApplyCallback(presenter, 0));
                    } else if (type == 55 || type == 56) {
                        dialog.updateApplyInfo(event.getRoomMicroApplyInfo());
                    }
                }
                return;
            }
            case 4:
        }
        ((MultiActionFunction2) object2).invoke(object);
    }

    @Override
    public final void onImage(ImageProxy2 imageProxy2) {
        ViewModelItem viewModelItem = (ViewModelItem) this.target;
        synchronized (viewModelItem.lock) {
            viewModelItem.imageCount = viewModelItem.imageCount + 1;
        }
        viewModelItem.handleImage(imageProxy2);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
        int n2 = this.kind;
        Object object = this.target;
        switch (n2) {
            default: {
                BannerViewPager bannerViewPager = (BannerViewPager) object;
                // A null pager makes each of the three calls a no-op.
                if (bannerViewPager != null) {
                    bannerViewPager.l();
                }
                if (bannerViewPager != null) {
                    bannerViewPager.h(n, true);
                }
                if (bannerViewPager != null) {
                    bannerViewPager.k();
                }
                return;
            }
            case 13: {
                OfficeAudioRoomRankView.handleItemClick((OfficeAudioRoomRankView) object, n);
                return;
            }
            case 2:
        }
        MessageTabListFragment messageTabListFragment = (MessageTabListFragment) object;
        // Clicks are dropped when the fragment does not allow them or is no longer attached to an
        // activity.
        if (!MessageTabListFragment.isClickAllowed(messageTabListFragment)) return;
        RecentContact recentContact = (RecentContact) baseQuickAdapter.getData().get(n);
        FragmentActivity activity = messageTabListFragment.getActivity();
        if (activity == null) return;
        // Team contacts open a team session and P2P contacts open through the fragment; any other
        // session type does nothing.
        if (recentContact.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(activity, recentContact.getContactId());
        } else if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
            messageTabListFragment.openSession(recentContact.getContactId());
        }
    }

    @Override
    public final void onEvent() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            default: {
                PreviewImageFromCameraActivity.U3((PreviewImageFromCameraActivity) object);
                return;
            }
            case 18:
        }
        PickerAlbumActivity.I3((PickerAlbumActivity) object);
    }

    @Override
    public final void callBack(int n) {
        // Kind is ignored, and the value n is forwarded unchanged to the MessageFragment helper.
        MessageFragment.c4((MessageFragment) this.target, n);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
        int n2 = this.kind;
        Object object = this.target;
        switch (n2) {
            default: {
                PaidMessageHistoryActivity activity = (PaidMessageHistoryActivity) object;
                BaseQuickAdapter adapter = activity.adapter;
                if (adapter == null) return;
                List data = adapter.getData();
                // Positions past the end are ignored; for example with 3 items, position 3 returns
                // here.
                if (data == null || data.size() <= n) return;
                int id = view.getId();
                if (id == R.id.ivPaidMsgDelete) {
                    PaidMsgHistoryInfo info = (PaidMsgHistoryInfo) data.get(n);
                    // Toggles the row's delete check, then sets both footer views from the whole
                    // list: select-all is selected only when no item is unchecked, and delete only
                    // when at least one item is checked.
                    info.setHasDeleteCheck(!info.getHasDeleteCheck());
                    if (activity.adapter != null) {
                        activity.adapter.notifyItemChanged(n);
                    }
                    PaidMessageHistoryBinding binding = activity.binding;
                    if (binding != null) {
                        View selectAllView = binding.selectAllView;
                        // index of the first unchecked item, -1 when every item is checked
                        int firstUnchecked = -1;
                        int index = 0;
                        Iterator iterator = data.iterator();
                        while (iterator.hasNext()) {
                            if (!((PaidMsgHistoryInfo) iterator.next()).getHasDeleteCheck()) {
                                firstUnchecked = index;
                                break;
                            }
                            index++;
                        }
                        // For example, checks of [true, false] give firstUnchecked 1, so
                        // select-all is off while delete is on; an empty list turns select-all on
                        // and delete off.
                        selectAllView.setSelected(firstUnchecked < 0);
                    }
                    binding = activity.binding;
                    if (binding != null) {
                        View deleteView = binding.deleteView;
                        int firstChecked = -1;
                        int index = 0;
                        for (PaidMsgHistoryInfo item : (List<PaidMsgHistoryInfo>) data) {
                            if (item.getHasDeleteCheck()) {
                                firstChecked = index;
                                break;
                            }
                            index++;
                        }
                        deleteView.setSelected(firstChecked >= 0);
                    }
                    return;
                }
                if (id == R.id.dtvPaidMsgSendTo) {
                    PaidMsgHistoryInfo info = (PaidMsgHistoryInfo) data.get(n);
                    String chatId = activity.chatId;
                    // Resending needs a chat id, a gift and a local file path, and the progress
                    // dialog is shown only after all three are present.
                    if (chatId == null || chatId.length() <= 0 || info.getGift() == null) return;
                    String resourceLocalPath = info.getResourceLocalPath();
                    if (resourceLocalPath == null || resourceLocalPath.length() <= 0) return;
                    DialogManager dialogManager = activity.getDialogManager();
                    if (dialogManager != null) {
                        dialogManager.showProgressDialog();
                    }
                    Integer msgType = info.getMsgType();
                    // A msgType of 2 resends the file as a video; any other value, including null,
                    // sends it as an album image in a one-element path list.
                    if (msgType == null || msgType.intValue() != 2) {
                        DynamicPresenter presenter = activity.getMvpPresenter();
                        if (presenter != null) {
                            String targetId = activity.chatId;
                            GiftInfo gift = info.getGift();
                            ArrayList paths = CollectionHelper.arrayListOf(new String[]{info.getResourceLocalPath()});
                            String commentMsg = info.getCommentMsg();
                            String msgId = info.getMsgId();
                            ArrayMap cores = ServiceLocator.instanceCache;
                            IAuthCore authCore = (IAuthCore) ServiceLocator.getCore(IAuthCore.class);
                            // The image branch sends with uid 0 when no auth core is registered,
                            // while the video branch below does not send at all in that case.
                            long uid = authCore != null ? authCore.getCurrentUid() : 0L;
                            SendImageHelper.sendMoreSelectAlbumPictures(activity, paths,
                                    new AlbumSendCallback(presenter, targetId, gift, commentMsg, uid, msgId));
                        }
                    } else {
                        DynamicPresenter presenter = activity.getMvpPresenter();
                        if (presenter != null) {
                            String targetId = activity.chatId;
                            GiftInfo gift = info.getGift();
                            String localPath = info.getResourceLocalPath();
                            String commentMsg = info.getCommentMsg();
                            String msgId = info.getMsgId();
                            ArrayMap cores = ServiceLocator.instanceCache;
                            IAuthCore authCore = (IAuthCore) ServiceLocator.getCore(IAuthCore.class);
                            if (authCore != null) {
                                long uid = authCore.getCurrentUid();
                                SendVideoHelper.INSTANCE.sendVideoMsg(activity, localPath,
                                        new GiftVideoSendAction(presenter, targetId, gift, commentMsg, uid, msgId));
                            }
                        }
                    }
                    return;
                }
                if (id != R.id.ivPaidMsgPic) return;
                // Unavailable items are not previewed.
                if (((PaidMsgHistoryInfo) data.get(n)).getUnavailable()) return;
                PaidMsgHistoryInfo info = (PaidMsgHistoryInfo) data.get(n);
                if (info == null) return;
                // prefer a valid local file, then the resource URL, then the Yunxin URL
                String path = info.getResourceLocalPath();
                if (path == null || path.length() <= 0 || !StringConcatUtils.isValidPath(path)) {
                    String resourceUrl = info.getResourceUrl();
                    path = resourceUrl != null && resourceUrl.length() > 0 ? resourceUrl : info.getResourceYunxinUrl();
                }
                // When the local path, resource URL and Yunxin URL are all empty, nothing is
                // previewed.
                if (path == null || path.length() <= 0) return;
                Integer msgType = info.getMsgType();
                if (msgType != null && msgType.intValue() == 2) {
                    // Only a msgType of 2 passes true to the preview; every other value passes
                    // false.
                    ClickHandler.previewMedia(activity, path, true, 24);
                    return;
                }
                ClickHandler.previewMedia(activity, path, false, 24);
                return;
            }
            case 7:
        }
        MsgMultiShowPreviewFragment fragment = (MsgMultiShowPreviewFragment) object;
        // Only clicks on the action layout count, and getOrNull turns a position outside the list
        // into null, which returns.
        if (view.getId() != R.id.layoutAction) return;
        List<TrailerItemInfo> data = ((MultiShowPreviewAdapter) fragment.previewAdapter).getData();
        TrailerItemInfo trailerItemInfo = (TrailerItemInfo) CollectionsKt.getOrNull(data, n);
        if (trailerItemInfo == null) return;
        // A living trailer opens its room, and nothing happens if the trailer has no room info.
        if (trailerItemInfo.getLiving()) {
            RoomInfo roomInfo = trailerItemInfo.getRoomInfo();
            if (roomInfo == null) return;
            Context context = fragment.context;
            RoomNavigator.openRoom(context, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar(), 0, 0, null, 496);
        } else {
            TrailerPresenter presenter = fragment.getMvpPresenter();
            long trailerId = trailerItemInfo.getTrailerId();
            // optType is 1 when the subscribe state is false and 0 when it is true, so each click
            // sends the opposite of the current state.
            int optType = !trailerItemInfo.getSubscribeState() ? 1 : 0;
            BaseMvpModel model = presenter.model;
            if (model == null) return;
            MsgActivityPresenter$trailerSubscribe$1 callback = new MsgActivityPresenter$trailerSubscribe$1(presenter, trailerId, optType);
            // The model's default parameter map gets trailerId and optType added before the
            // request is sent to the trailerSubscribe URI with the callback built above.
            Map<String, String> defaultParams = model.getDefaultParams();
            defaultParams.put("trailerId", String.valueOf(trailerId));
            defaultParams.put("optType", String.valueOf(optType));
            model.getRequest(UriProvider.trailerSubscribe(), defaultParams, callback);
        }
    }
}
