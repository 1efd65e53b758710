/*
 * Packs many unrelated single-argument callbacks into one Function1. The index given at
 * construction picks a branch of invoke, and that branch casts the captured object and the
 * argument to the types it expects. Branches mostly update a view, dialog or activity held in the
 * captured object: they filter room events by event code, refresh text, animate banners, show
 * dialogs or save a setting, and most return Unit.INSTANCE. Index and target must match, because a
 * wrong pairing fails at the first cast with ClassCastException. Any index without its own case
 * falls to the default branch.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyListFragment;
import com.caltevio.mobile.room.autoreply.DeleteMessageAction;
import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity;
import com.caltevio.mobile.room.avroom.dialog.backround.ImagePreviewDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPKMatchingDialog;
import com.caltevio.mobile.room.avroom.widget.couple.CoupleBannerView;
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialogStyle2;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.room.AudioRoomTaskView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageFrenzyBonusBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.dialog.GameTreasureDialog;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;
import com.caltevio.mobile.ui.home.dialog.MissedCallGuideDialog;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.caltevio.mobile.ui.me.setting.activity.FloatWindowPermissionActivity;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.user.dialog.CoupleListDialog;
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity;
import com.caltevio.mobile.ui.review.AnchorReviewCameraFragment;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog;
import com.caltevio.mobile.ui.web.view.AppGameRewardBannerView;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.home.PartyRoomGiftTaskInfo;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.svg.SVGADecodeSVGACallbackKotlinImpl;
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo;
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CallbackDispatcher implements Function1 {
   /**
    * Fixed at construction. Values 0 to 28 select a named case, and every other value selects the
    * default GameTreasureDialog branch.
    */
   public final int caseIndex;
   /**
    * Object the chosen branch acts on, such as a fragment, view, dialog, activity, collection or
    * TextView. Its runtime type must be the one that branch casts to.
    */
   public final Object capturedTarget;

   public CallbackDispatcher(Object target, int index) {
      caseIndex = index;
      capturedTarget = target;
   }

   @Override
   public final Object invoke(Object param) {
      // Dispatch depends on caseIndex alone. The type of param depends on the branch, for example
      // a RoomEvent, Integer, Boolean, Spanned or list.
      switch (caseIndex) {
         case 0:
            // Element-to-string step for a collection's toString. When an element is the
            // collection itself, a placeholder is printed instead of recursing into the same
            // collection again.
            return param == (BaseCollection) capturedTarget ? "(this Collection)" : String.valueOf(param);
         case 1: {
            AdvancedMatchAutoReplyListFragment fragment = (AdvancedMatchAutoReplyListFragment) capturedTarget;
            AutoReplyItem item = (AutoReplyItem) param;
            // Items with canDelete false get no dialog at all. Confirming runs DeleteMessageAction
            // for this fragment and this item.
            if (item.canDelete) {
               Context context = fragment.requireContext();
               DialogHelper.showConfirmDialog(context,
                     fragment.getString(com.caltevio.mobile.R.string.advanced_match_auto_reply_delete_confirm),
                     fragment.getString(com.caltevio.mobile.R.string.cancel),
                     fragment.getString(com.caltevio.mobile.R.string.confirm),
                     new DeleteMessageAction(fragment, item), 68);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            AnchorReviewCameraFragment fragment = (AnchorReviewCameraFragment) capturedTarget;
            // The flag is cleared before refreshState so that the refresh sees the countdown as
            // ended.
            fragment.isCountingDown = false;
            fragment.refreshState();
            return Unit.INSTANCE;
         }
         case 3: {
            AppGameRewardBannerView view = (AppGameRewardBannerView) capturedTarget;
            GameRewardBannerInfo info = (GameRewardBannerInfo) param;
            // While isShowing stays true, every further reward info is ignored rather than queued,
            // and isShowing is set to true right here.
            if (!view.isShowing) {
               view.bannerInfo = info;
               view.isShowing = true;
               String nick = info.getNick();
               String gameName = info.getGameName();
               // A null nick or game name becomes an empty string so the text never shows "null".
               // The diamond count is inserted as a plain decimal string.
               String content = ResUtils.getString(com.caltevio.mobile.R.string.game_reward_banner_content,
                     nick == null ? "" : nick,
                     String.valueOf(info.getWinDiamond()),
                     gameName != null ? gameName : "");
               AppGameRewardBannerBinding binding = view.binding;
               if (binding != null) {
                  TextView contentView = binding.tvContent;
                  if (contentView != null) {
                     contentView.setText(content);
                  }
               }
               // The binding is reread before each use and every step is null-checked, so a
               // missing binding or text view only skips that step.
               binding = view.binding;
               if (binding != null) {
                  TextView contentView = binding.tvContent;
                  if (contentView != null) {
                     Paint paint = contentView.getPaint();
                     if (paint != null) {
                        float textWidth = paint.measureText(content);
                        // The limit is 256 dp converted to pixels, so both sides of the comparison
                        // are in pixels. Text exactly at the limit stays unselected.
                        float maxWidth = DisplayUtils.dp2px(256);
                        AppGameRewardBannerBinding currentBinding = view.binding;
                        // Selected text scrolls as a marquee when it is wider than the banner
                        if (textWidth <= maxWidth) {
                           if (currentBinding != null) {
                              View textView = currentBinding.tvContent;
                              if (textView != null) {
                                 textView.setSelected(false);
                              }
                           }
                        } else if (currentBinding != null) {
                           View textView = currentBinding.tvContent;
                           if (textView != null) {
                              textView.setSelected(true);
                           }
                        }
                     }
                  }
               }
               Context context = view.getContext();
               boolean isRtl = LayoutDirectionUtils.isRtl(context);
               BannerAnimationAction startAction = new BannerAnimationAction(view, 1);
               BannerAnimationAction endAction = new BannerAnimationAction(view, 2);
               AnimationSet set = new AnimationSet(false);
               // In left-to-right layouts the banner slides in from one parent width to the right
               // (1.0) and leaves one width to the left (-1.0). RTL mirrors both signs.
               float enterFrom = !isRtl ? 1.0F : -1.0F;
               Animation enter = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, enterFrom,
                     Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                     Animation.RELATIVE_TO_PARENT, 0.0F);
               enter.setDuration(1200L);
               enter.setInterpolator(new AccelerateDecelerateInterpolator());
               float exitTo = !isRtl ? -1.0F : 1.0F;
               Animation exit = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                     Animation.RELATIVE_TO_PARENT, exitTo, Animation.RELATIVE_TO_PARENT, 0.0F,
                     Animation.RELATIVE_TO_PARENT, 0.0F);
               exit.setDuration(600L);
               // Timeline: enter runs from 0 to 1200 ms, the banner rests until 7200 ms, and exit
               // runs from 7200 to 7800 ms. AnimationSet(false) lets each child keep its own
               // interpolator.
               exit.setStartOffset(7200L);
               exit.setInterpolator(new AccelerateInterpolator());
               set.addAnimation(enter);
               set.addAnimation(exit);
               // fillAfter keeps the final exit transform, so after 7800 ms the view stays
               // off-screen instead of snapping back into place.
               set.setFillAfter(true);
               set.setAnimationListener(new SimpleAnimationListener(startAction, endAction, 1));
               view.startAnimation(set);
            }
            return Unit.INSTANCE;
         }
         case 4: {
            AudioMasterRankDialog dialog = (AudioMasterRankDialog) capturedTarget;
            RoomEvent roomEvent = (RoomEvent) param;
            if (roomEvent != null) {
               RoomEvent settlementEvent = null;
               // 168: master rank notice
               if (roomEvent.getEvent() == 168) {
                  MasterRankNoticeInfo masterRankNoticeInfo = roomEvent.getMasterRankNoticeInfo();
                  // Only a notice flagged as a settlement triggers a reload. Other 168 notices and
                  // all other event codes do nothing.
                  if (masterRankNoticeInfo != null && masterRankNoticeInfo.getSettlement()) {
                     settlementEvent = roomEvent;
                  }
               }
               if (settlementEvent != null) {
                  // The presenter comes from a provider and may be null, in which case there is no
                  // reload. The reload uses the dialog's current roomUid and rankType.
                  MasterRankPresenter presenter = (MasterRankPresenter) dialog.presenterProvider.get();
                  if (presenter != null) {
                     presenter.loadRankList(dialog.roomUid, dialog.rankType, false);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 5: {
            AudioPKMatchingDialog dialog = (AudioPKMatchingDialog) capturedTarget;
            int time = (Integer) param;
            AudioPkMatchingBinding binding = dialog.binding;
            if (binding != null) {
               // The string resource is passed through Html.fromHtml, so any markup in it is
               // rendered, and the Integer param is inserted as decimal text. Nothing happens once
               // the binding is null.
               binding.tvMatchingTime.setText(Html.fromHtml(dialog.getString(com.caltevio.mobile.R.string.looking_audio_pk_time,
                     String.valueOf(time))));
            }
            return Unit.INSTANCE;
         }
         case 6: {
            // Closes the captured MessageDialog; param is never read.
            BaseDialog dialog = (MessageDialog) capturedTarget;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 7: {
            AudioRoomTaskView view = (AudioRoomTaskView) capturedTarget;
            RoomEvent roomEvent = (RoomEvent) param;
            // 184: party room gift task update
            if (roomEvent != null && roomEvent.getEvent() == 184) {
               // The payload is turned into text with toString and then parsed by Gson, so its
               // string form must be valid JSON for PartyRoomGiftTaskInfo.
               Object partyRoomGiftTaskData = roomEvent.getPartyRoomGiftTaskData();
               if (partyRoomGiftTaskData != null) {
                  try {
                     String json = partyRoomGiftTaskData.toString();
                     view.setData(GsonHolder.gson.fromJson(json, PartyRoomGiftTaskInfo.class));
                  } catch (Exception e) {
                     LogFormat.logError("parse partyRoomGiftTaskUpdate error = ", e.getMessage(), "AudioRoomTaskView");
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 8: {
            BSGameWebDialog dialog = (BSGameWebDialog) capturedTarget;
            int type = (Integer) param;
            BaseQuickAdapter adapter = dialog.gameAdapter;
            if (adapter != null) {
               // Linear search for the first game whose type equals param. If none matches,
               // position stays -1 and nothing is selected. Example: data types [3, 7, 7] with
               // param 7 give position 1.
               int position = -1;
               int index = 0;
               List data = adapter.getData();
               for (RoomGameInfo info : (List<RoomGameInfo>) data) {
                  if (info.getGameType() == type) {
                     position = index;
                     break;
                  }
                  index++;
               }
               if (position >= 0) {
                  RoomGameInfo info = (RoomGameInfo) adapter.getData().get(position);
                  BsGameWebDialogBinding binding = dialog.binding;
                  if (binding != null) {
                     // The selection is posted to the list view's message queue, so it runs later
                     // on the UI thread rather than immediately inside this call.
                     binding.gameListView.post(new SelectGameRunnable(dialog, position, info, 1));
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 9: {
            BaseMultiShowMicroView microView = (BaseMultiShowMicroView) capturedTarget;
            RoomEvent roomEvent = (RoomEvent) param;
            if (roomEvent != null) {
               RoomEvent validEvent = null;
               // Event code 0 is treated as no event.
               if (roomEvent.getEvent() != 0) {
                  validEvent = roomEvent;
               }
               // 170: remote video state changed
               if (validEvent != null && validEvent.getEvent() == 170) {
                  // A missing KEY_UID reads as 0.
                  long uid = roomEvent.getRenderBundle().getLong("KEY_UID", 0L);
                  String micUid = microView.micUid;
                  if (micUid != null) {
                     // micUid is stored as text. A non-numeric value parses to null, and the event
                     // is then ignored.
                     Long parsedUid = StringsKt.toLongOrNull(micUid);
                     // remoteVideoState is assigned inside the condition and only after the uid
                     // matches, so events for other users never overwrite it.
                     // KEY_REMOTE_VIDEO_STATE defaults to -1. State 0 on a mic in background state
                     // calls updateBackgroundState(true).
                     if (parsedUid != null && uid == parsedUid.longValue()
                           && (microView.remoteVideoState = roomEvent.getRenderBundle().getInt("KEY_REMOTE_VIDEO_STATE", -1)) == 0) {
                        RoomQueueInfo roomQueueInfo = microView.roomQueueInfo;
                        if (roomQueueInfo != null) {
                           RoomMicInfo mRoomMicInfo = roomQueueInfo.mRoomMicInfo;
                           if (mRoomMicInfo != null && mRoomMicInfo.isBackgroundState()) {
                              microView.updateBackgroundState(true);
                           }
                        }
                     }
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 10: {
            LuckyGiftNoticeBase noticeBase = (LuckyGiftNoticeBase) capturedTarget;
            RoomEvent roomEvent = (RoomEvent) param;
            if (roomEvent != null) {
               // As in the other room-event branches, event code 0 counts as no event.
               if (roomEvent.getEvent() == 0) {
                  roomEvent = null;
               }
               if (roomEvent != null) {
                  ScreenLuckyGiftNoticeView view = (ScreenLuckyGiftNoticeView) noticeBase;
                  // When the screen is cleared, any room event, whatever its code, clears the
                  // pending gift queue, resets the animation flag and hides the notice.
                  if (!AvRoomDataManager.get().isNotClearScreen()) {
                     view.setAnim(false);
                     view.getGiftVoInfo().clear();
                     view.hideNotice();
                  } else {
                     // 89: lucky gift message
                     if (roomEvent.getEvent() != 89
                           || !AvRoomDataManager.get().isEnterRoomMoreThanFifteenSecond()) {
                        roomEvent = null;
                     }
                     ChatRoomMessage chatRoomMessage;
                     IMCustomAttachment attachment;
                     if (roomEvent != null && (chatRoomMessage = roomEvent.getChatRoomMessage()) != null) {
                        attachment = chatRoomMessage.getAttachment();
                     } else {
                        attachment = null;
                     }
                     LuckyGiftAttachment luckyGiftAttachment;
                     // Only a LuckyGiftAttachment carried by the event's chat message is
                     // considered. Any other attachment, or a proportion of zero or less, leaves
                     // the queue untouched.
                     if (attachment instanceof LuckyGiftAttachment) {
                        luckyGiftAttachment = (LuckyGiftAttachment) attachment;
                     } else {
                        luckyGiftAttachment = null;
                     }
                     if (luckyGiftAttachment != null && luckyGiftAttachment.getProportion() > 0.0) {
                        // Playback starts only when nothing is playing and the queue was empty
                        // before this add. Otherwise the gift is only appended behind those
                        // already queued.
                        if (!view.isPlaying && view.getGiftVoInfo().isEmpty()) {
                           ((LinkedList) view.getGiftVoInfo()).add(luckyGiftAttachment);
                           view.playNext();
                        } else {
                           ((LinkedList) view.getGiftVoInfo()).add(luckyGiftAttachment);
                        }
                        // For anyone who is not the room owner, the click listener is rebuilt for
                        // every queued gift, around the most recently added attachment.
                        if (!AvRoomDataManager.get().isRoomOwner()) {
                           view.setOnClickListener(new ViewClickAction(luckyGiftAttachment, 17));
                        }
                     }
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 11: {
            GuardBecomeTopDialog dialog = (GuardBecomeTopDialog) capturedTarget;
            // Result code 200 runs onSuccess. Every result, success or not, then dismisses the
            // dialog.
            if (((Integer) param).intValue() == 200) {
               dialog.onSuccess.invoke();
            }
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 12: {
            BoxView view = (BoxView) capturedTarget;
            // A value of true opens the seat page through the listener's host route. A value of
            // false goes straight to advancing the box.
            if ((Boolean) param) {
               BoxViewListener listener = view.listener;
               if (listener != null) {
                  ((BoxViewListenerImpl) listener).host.openRoute(null, "appscheme://alphaview?url=" + BaseUrl.SEAT);
               }
            }
            // The box-show preference is written as false on every call, whichever choice was
            // made.
            SpUtils.putBoolean(BoxKeys.getBoxShowKey(), false);
            // The level rises by one, and any running animator is cancelled and dropped before
            // resetState, so the old animation cannot keep driving the view. Example: from 2 the
            // level becomes 3 and level 3 is shown; from 3 it becomes 4 and the view turns
            // INVISIBLE.
            view.currentLevel++;
            Animator animator = view.animator;
            if (animator != null) {
               animator.cancel();
            }
            view.animator = null;
            view.resetState();
            DebugLog.logWithPrefix(view.currentLevel, "->currentLv=", "BoxView");
            int level = view.currentLevel;
            // Levels below 4 are shown. At 4 or above the view is hidden but still keeps its space
            // in the layout.
            if (level < 4) {
               view.showLevel(level);
            } else {
               view.setVisibility(View.INVISIBLE);
            }
            return Unit.INSTANCE;
         }
         case 13: {
            CommonWebViewActivity activity = (CommonWebViewActivity) capturedTarget;
            Boolean visible = (Boolean) param;
            // True shows the right title button. False uses GONE, so the hidden button takes no
            // layout space.
            activity.titleBar.setRightTitleBtnVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
            return null;
         }
         case 14: {
            CoupleBannerView view = (CoupleBannerView) capturedTarget;
            Spanned text = (Spanned) param;
            view.binding.tvCoupleContent.setText(text);
            return Unit.INSTANCE;
         }
         case 15: {
            CoupleListDialog dialog = (CoupleListDialog) capturedTarget;
            String message = (String) param;
            dialog.showTip(message);
            return Unit.INSTANCE;
         }
         case 16: {
            CustomRoomBackgroundActivity activity = (CustomRoomBackgroundActivity) capturedTarget;
            ArrayList list = (ArrayList) param;
            // An empty pick is handled the same as no pick, and only the first media item is ever
            // used.
            if (list.isEmpty()) {
               list = null;
            }
            String availablePath;
            if (list != null) {
               LocalMedia media = (LocalMedia) list.get(0);
               // A media item with neither an available path nor a real path is discarded.
               if (media.getAvailablePath() == null && media.getRealPath() == null) {
                  media = null;
               }
               if (media != null) {
                  availablePath = media.getAvailablePath();
                  // content:// paths can't be used as a file, fall back to the real path
                  if (availablePath != null
                        && (availablePath.length() <= 0 || kotlin.text.e.m(availablePath, "content", false))) {
                     availablePath = null;
                  }
                  if (availablePath == null) {
                     String realPath = media.getRealPath();
                     if (realPath != null && realPath.length() > 0) {
                        availablePath = realPath;
                     }
                  }
               } else {
                  availablePath = null;
               }
            } else {
               availablePath = null;
            }
            boolean shown = false;
            if (availablePath != null && availablePath.length() > 0) {
               // The chosen file is stored on the activity before the preview opens. The dialog
               // receives the activity's previewCallback.
               activity.selectedImageFile = new File(availablePath);
               ImagePreviewDialog dialog = new ImagePreviewDialog();
               dialog.callback = activity.previewCallback;
               activity.showDialogFragment(dialog);
               shown = true;
            }
            // Every failure path ends in the avatar_error toast: an empty list, no usable media,
            // or empty paths.
            if (!shown) {
               ToastUtils.show(com.caltevio.mobile.R.string.avatar_error, 0);
            }
            return Unit.INSTANCE;
         }
         case 17: {
            FragmentActivity activity = (FragmentActivity) capturedTarget;
            List list = (List) param;
            MissedCallGuideController controller = MissedCallGuideController.INSTANCE;
            androidx.fragment.app.v fragmentManager = MissedCallGuideController.findFragmentManager(activity);
            Unit result;
            // Without a fragment manager, the dialog is not shown and no users are marked as
            // shown.
            if (fragmentManager == null) {
               result = Unit.INSTANCE;
            } else {
               new MissedCallGuideDialog(list).show(fragmentManager, "MissedCallGuideDialog");
               // The dialog receives the whole list. Only the users returned by
               // CollectionsKt.R(list, 2) have their uids collected for markShown.
               Iterable users = (Iterable) CollectionsKt.R((Iterable) list, 2);
               // Initial capacity is the size of users when it can be read, otherwise 10.
               ArrayList uids = new ArrayList<>(IterableSizes.sizeOrDefault(users, 10));
               for (UserInfo info : (Iterable<UserInfo>) users) {
                  uids.add(Long.valueOf(info.getUid()));
               }
               controller.markShown(uids);
               result = Unit.INSTANCE;
            }
            return result;
         }
         case 18: {
            DressUpMallActivity activity = (DressUpMallActivity) capturedTarget;
            SVGADecodeSVGACallbackKotlinImpl callback = (SVGADecodeSVGACallbackKotlinImpl) param;
            // The decode callback is changed in place; nothing is decoded or played in this
            // branch.
            callback.setOnFinished(new MagicViewFinishedAction(activity, 0));
            return Unit.INSTANCE;
         }
         case 19: {
            DynamicDetailActivity activity = (DynamicDetailActivity) capturedTarget;
            ServiceResult result = (ServiceResult) param;
            // The result's content is never inspected, so any result triggers a full refreshData.
            activity.refreshData();
            return Unit.INSTANCE;
         }
         case 20:
            // Returns whatever the banner view's own handler returns for this event.
            return EstablishCallBannerView.onRoomEventReceived((EstablishCallBannerView) capturedTarget, (RoomEvent) param);
         case 21: {
            ExchangeActivity activity = (ExchangeActivity) capturedTarget;
            int value = (Integer) param;
            // The Integer param is passed unchanged as the item to select.
            activity.getExchangeViewModel().selectItem(value);
            return Unit.INSTANCE;
         }
         case 22: {
            TextView view = (TextView) capturedTarget;
            Spanned text = (Spanned) param;
            view.setText(text);
            return Unit.INSTANCE;
         }
         case 23: {
            FirstRechargeDialog dialog = (FirstRechargeDialog) capturedTarget;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 24: {
            FirstRechargeDialogStyle2 dialog = (FirstRechargeDialogStyle2) capturedTarget;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 25: {
            FloatWindowPermissionActivity activity = (FloatWindowPermissionActivity) capturedTarget;
            boolean enabled = (Boolean) param;
            // The preference, the switch and permissionEnabled all receive the same value, so the
            // saved setting and the screen agree. bindingLazy creates the binding on first access.
            SpUtils.putBoolean("WINDOW_FLOAT_PERMISSION", enabled);
            ((FloatWindowPermissionBinding) activity.bindingLazy.getValue()).switchPermission.setChecked(enabled);
            activity.permissionEnabled = enabled;
            return Unit.INSTANCE;
         }
         case 26: {
            PageCallbackHolder holder = (PageCallbackHolder) capturedTarget;
            ResultEvent event = (ResultEvent) param;
            // Unlike most branches, this one returns a new PageCallbackTask wrapping the holder
            // and the event. The task is only constructed here, not run.
            return new PageCallbackTask(0, holder, event);
         }
         case 27: {
            GameRageFrenzyBonusBannerView view = (GameRageFrenzyBonusBannerView) capturedTarget;
            RoomEvent roomEvent = (RoomEvent) param;
            if (roomEvent != null) {
               RoomEvent rageEvent = null;
               // 188: rage frenzy prize
               if (roomEvent.getEvent() == 188) {
                  rageEvent = roomEvent;
               }
               // Only event 188 passes its rage win prize info to setup; every other event is
               // ignored.
               if (rageEvent != null) {
                  view.setup(rageEvent.getGameRageWinPrizeInfo());
               }
            }
            return Unit.INSTANCE;
         }
         case 28: {
            GameRewardNotifyView view = (GameRewardNotifyView) capturedTarget;
            Spanned title = (Spanned) param;
            GameRewardNotifyBinding binding = view.binding;
            // A null binding or text view leaves the current text unchanged.
            if (binding != null) {
               TextView contentView = binding.tvContent;
               if (contentView != null) {
                  contentView.setText(title);
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            // Reached by every caseIndex outside 0 to 28, so the target must then be a
            // GameTreasureDialog.
            GameTreasureDialog dialog = (GameTreasureDialog) capturedTarget;
            SVGADecodeSVGACallbackKotlinImpl callback = (SVGADecodeSVGACallbackKotlinImpl) param;
            callback.setOnFinished(new TreasureAnimationAction(dialog, 3));
            return Unit.INSTANCE;
         }
      }
   }
}
