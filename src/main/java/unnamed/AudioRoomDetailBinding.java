/*
 * Binds the fragment_audio_room_detail layout: its widgets are held in public final fields so
 * callers can use them without looking them up again. inflate builds the layout with no parent and
 * hands the root to bind. bind looks up every required child id in a fixed order and stops at the
 * first id it cannot find, reporting that id's resource name. Twelve ids are only checked for
 * presence and are not stored. The references are fixed once the binding is built, and getRoot
 * returns the same root that bind also stores as contentRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.audio.widget.WaitUpMicEnterView;
import com.caltevio.mobile.room.avroom.widget.bottom.AudioBottomView;
import com.caltevio.mobile.room.avroom.widget.couple.CoupleBannerView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomCpGiftBannerView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.AudioRoomTaskView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageFrenzyBonusBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.dialog.hour.view.MasterRankBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.ruffian.library.widget.RTextView;

public final class AudioRoomDetailBinding implements ViewBinding {
    public final AudioRoomTaskView audioRoomTaskView;

    public final AudioBottomView bottomView;

    public final ConstraintLayout clSendGift;

    public final ComingMsgView cmvMsg;

    public final CoupleBannerView coupleBannerView;

    public final FrameLayout flSingerGiftContainer;

    public final FrameLayout fragmentContainer;

    public final FrameLayout gameFrame;

    public final GameRewardNotifyView gameNotify;

    public final GameRageProgressView gameRageProgressVie;

    public final GiftComboTickView giftComboTickView;

    public final GiftPagerSelector giftSelector;

    public final GiftLazyView giftView;

    public final RoomBannerViewPager icRoomBanner;

    public final InputMsgView inputLayout;

    public final ImageView ivGameMini;

    public final AppCompatImageView ivRoomBg;

    public final LuckyBagFloatView luckyBag;

    public final LuckyPoundView luckyPound;

    public final MessageView messageView;

    public final AudioMicroView microContainer;

    public final RoomMiniGiftView miniGiftView;

    public final MusicPlayerView musicView;

    /**
     * This field keeps the ViewStub itself. A ViewStub removes itself from its parent when
     * inflated, so after inflation this reference no longer points at a view in the hierarchy, and
     * the inflated view has to be taken from the stub's inflate result.
     */
    public final ViewStub pkViewStub;

    public final RechargeAdView rechargeView;

    /**
     * Holds the view given to bind, already cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * bind passes the same root here as for rootLayout, so both fields refer to one view whenever
     * the binding comes from bind or inflate.
     */
    public final ConstraintLayout contentRoot;

    public final RTextView tvSingerRoomModify;

    public final WaitUpMicEnterView waitUpMicEnter;

    /**
     * The parameter order differs from the field declaration order: contentRoot comes third, after
     * bottomView. Callers must match it by position, because swapping neighbouring parameters of
     * the same type, such as the three FrameLayouts, would still compile and would bind the wrong
     * views without any error.
     */
    public AudioRoomDetailBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AudioRoomTaskView audioRoomTaskView, @NonNull AudioBottomView bottomView, @NonNull ConstraintLayout contentRoot,
                                  @NonNull ConstraintLayout clSendGift,
                                  @NonNull ComingMsgView cmvMsg, @NonNull CoupleBannerView coupleBannerView, @NonNull FrameLayout flSingerGiftContainer,
                                  @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout gameFrame, @NonNull GameRewardNotifyView gameNotify,
                                  @NonNull GameRageProgressView gameRageProgressVie, @NonNull GiftComboTickView giftComboTickView,
                                  @NonNull GiftPagerSelector giftSelector, @NonNull GiftLazyView giftView, @NonNull RoomBannerViewPager icRoomBanner,
                                  @NonNull InputMsgView inputLayout, @NonNull ImageView ivGameMini, @NonNull AppCompatImageView ivRoomBg,
                                  @NonNull LuckyBagFloatView luckyBag, @NonNull LuckyPoundView luckyPound, @NonNull MessageView messageView,
                                  @NonNull AudioMicroView microContainer, @NonNull RoomMiniGiftView miniGiftView, @NonNull MusicPlayerView musicView,
                                  @NonNull ViewStub pkViewStub, @NonNull RechargeAdView rechargeView, @NonNull RTextView tvSingerRoomModify,
                                  @NonNull WaitUpMicEnterView waitUpMicEnter) {
        this.rootLayout = rootView;
        this.audioRoomTaskView = audioRoomTaskView;
        this.bottomView = bottomView;
        this.contentRoot = contentRoot;
        this.clSendGift = clSendGift;
        this.cmvMsg = cmvMsg;
        this.coupleBannerView = coupleBannerView;
        this.flSingerGiftContainer = flSingerGiftContainer;
        this.fragmentContainer = fragmentContainer;
        this.gameFrame = gameFrame;
        this.gameNotify = gameNotify;
        this.gameRageProgressVie = gameRageProgressVie;
        this.giftComboTickView = giftComboTickView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.icRoomBanner = icRoomBanner;
        this.inputLayout = inputLayout;
        this.ivGameMini = ivGameMini;
        this.ivRoomBg = ivRoomBg;
        this.luckyBag = luckyBag;
        this.luckyPound = luckyPound;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.miniGiftView = miniGiftView;
        this.musicView = musicView;
        this.pkViewStub = pkViewStub;
        this.rechargeView = rechargeView;
        this.tvSingerRoomModify = tvSingerRoomModify;
        this.waitUpMicEnter = waitUpMicEnter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object bind received as rootView; when it comes from inflate, that is the
        // freshly inflated layout root, not yet attached to any parent.
        return rootLayout;
    }

    @NonNull
    public static AudioRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes in the XML are
        // not turned into LayoutParams here. The caller must add the returned root to a container,
        // which then supplies its own params. Any missing child is reported by bind, not by the
        // inflater.
        return bind(inflater.inflate(R.layout.fragment_audio_room_detail, null, false));
    }

    /**
     * rootView must be the root of fragment_audio_room_detail: it is cast to ConstraintLayout, and
     * each child is found by its R.id through CollectionUtils.findChildViewById. A binding is
     * returned only after every lookup has found its view, so no partially filled binding is ever
     * produced.
     */
    @NonNull
    public static AudioRoomDetailBinding bind(@NonNull View rootView) {
        // Each lookup sets id just before it runs, so after a break id names exactly the view that
        // was not found.
        int id;
        // Each required child is looked up in turn; the first missing one is reported below.
        missingId:
        {
            // For example, if this first lookup returns null, id is still R.id.audioRoomTaskView
            // when control leaves the block, and the reported name ends in audioRoomTaskView.
            id = R.id.audioRoomTaskView;
            AudioRoomTaskView audioRoomTaskView = (AudioRoomTaskView) CollectionUtils.findChildViewById(R.id.audioRoomTaskView, rootView);
            if (audioRoomTaskView == null) {
                break missingId;
            }
            id = R.id.bottom_view;
            AudioBottomView bottomView = (AudioBottomView) CollectionUtils.findChildViewById(R.id.bottom_view, rootView);
            if (bottomView == null) {
                break missingId;
            }
            // The cast comes after the first two lookups, so a missing audioRoomTaskView or
            // bottom_view is reported before a root that is not a ConstraintLayout would raise
            // ClassCastException here. This same cast root is later passed both as the root and as
            // contentRoot.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.cl_send_gift;
            ConstraintLayout clSendGift = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.cl_send_gift, rootView);
            if (clSendGift == null) {
                break missingId;
            }
            id = R.id.cmv_msg;
            ComingMsgView cmvMsg = (ComingMsgView) CollectionUtils.findChildViewById(R.id.cmv_msg, rootView);
            if (cmvMsg == null) {
                break missingId;
            }
            id = R.id.couple_banner_view;
            CoupleBannerView coupleBannerView = (CoupleBannerView) CollectionUtils.findChildViewById(R.id.couple_banner_view, rootView);
            if (coupleBannerView == null) {
                break missingId;
            }
            id = R.id.cp_banner_view;
            // This is a presence check only: the found view is cast and compared to null but not
            // kept. The layout must still contain it even though no field exposes it, and a view
            // of another class carrying this id would make the cast throw ClassCastException.
            if ((RoomCpGiftBannerView) CollectionUtils.findChildViewById(R.id.cp_banner_view, rootView) == null) {
                break missingId;
            }
            id = R.id.fl_singer_gift_container;
            FrameLayout flSingerGiftContainer = (FrameLayout) CollectionUtils.findChildViewById(R.id.fl_singer_gift_container, rootView);
            if (flSingerGiftContainer == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) CollectionUtils.findChildViewById(R.id.fragment_container, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.game_frame;
            FrameLayout gameFrame = (FrameLayout) CollectionUtils.findChildViewById(R.id.game_frame, rootView);
            if (gameFrame == null) {
                break missingId;
            }
            id = R.id.game_notify;
            GameRewardNotifyView gameNotify = (GameRewardNotifyView) CollectionUtils.findChildViewById(R.id.game_notify, rootView);
            if (gameNotify == null) {
                break missingId;
            }
            id = R.id.gameRageFrenzyBonusBanner;
            // Another presence-only check; twelve ids in this method are handled this way, and
            // none of them gets a field.
            if ((GameRageFrenzyBonusBannerView) CollectionUtils.findChildViewById(R.id.gameRageFrenzyBonusBanner, rootView) == null) {
                break missingId;
            }
            id = R.id.gameRageProgressVie;
            GameRageProgressView gameRageProgressVie = (GameRageProgressView) CollectionUtils.findChildViewById(R.id.gameRageProgressVie, rootView);
            if (gameRageProgressVie == null) {
                break missingId;
            }
            id = R.id.giftComboTickView;
            GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(R.id.giftComboTickView, rootView);
            if (giftComboTickView == null) {
                break missingId;
            }
            id = R.id.giftSelector;
            GiftPagerSelector giftSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(R.id.giftSelector, rootView);
            if (giftSelector == null) {
                break missingId;
            }
            id = R.id.gift_view;
            GiftLazyView giftView = (GiftLazyView) CollectionUtils.findChildViewById(R.id.gift_view, rootView);
            if (giftView == null) {
                break missingId;
            }
            id = R.id.ic_room_banner;
            RoomBannerViewPager icRoomBanner = (RoomBannerViewPager) CollectionUtils.findChildViewById(R.id.ic_room_banner, rootView);
            if (icRoomBanner == null) {
                break missingId;
            }
            id = R.id.input_layout;
            InputMsgView inputLayout = (InputMsgView) CollectionUtils.findChildViewById(R.id.input_layout, rootView);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.iv_game_mini;
            ImageView ivGameMini = (ImageView) CollectionUtils.findChildViewById(R.id.iv_game_mini, rootView);
            if (ivGameMini == null) {
                break missingId;
            }
            id = R.id.iv_room_bg;
            AppCompatImageView ivRoomBg = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_room_bg, rootView);
            if (ivRoomBg == null) {
                break missingId;
            }
            id = R.id.iv_send;
            // iv_send must exist and be an ImageView, but no field exposes it.
            if ((ImageView) CollectionUtils.findChildViewById(R.id.iv_send, rootView) == null) {
                break missingId;
            }
            id = R.id.lgLuckyView;
            if ((LuckyGiftView) CollectionUtils.findChildViewById(R.id.lgLuckyView, rootView) == null) {
                break missingId;
            }
            id = R.id.ll_float_layout;
            if ((LinearLayout) CollectionUtils.findChildViewById(R.id.ll_float_layout, rootView) == null) {
                break missingId;
            }
            id = R.id.lucky_bag;
            LuckyBagFloatView luckyBag = (LuckyBagFloatView) CollectionUtils.findChildViewById(R.id.lucky_bag, rootView);
            if (luckyBag == null) {
                break missingId;
            }
            id = R.id.lucky_bag_banner;
            if ((LuckyBagBannerView) CollectionUtils.findChildViewById(R.id.lucky_bag_banner, rootView) == null) {
                break missingId;
            }
            id = R.id.lucky_pound;
            LuckyPoundView luckyPound = (LuckyPoundView) CollectionUtils.findChildViewById(R.id.lucky_pound, rootView);
            if (luckyPound == null) {
                break missingId;
            }
            id = R.id.lucky_pound_banner;
            if ((LuckyPoundBannerView) CollectionUtils.findChildViewById(R.id.lucky_pound_banner, rootView) == null) {
                break missingId;
            }
            id = R.id.masterBanner;
            if ((MasterRankBannerView) CollectionUtils.findChildViewById(R.id.masterBanner, rootView) == null) {
                break missingId;
            }
            id = R.id.message_view;
            MessageView messageView = (MessageView) CollectionUtils.findChildViewById(R.id.message_view, rootView);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.micro_container;
            AudioMicroView microContainer = (AudioMicroView) CollectionUtils.findChildViewById(R.id.micro_container, rootView);
            if (microContainer == null) {
                break missingId;
            }
            id = R.id.mini_gift_view;
            RoomMiniGiftView miniGiftView = (RoomMiniGiftView) CollectionUtils.findChildViewById(R.id.mini_gift_view, rootView);
            if (miniGiftView == null) {
                break missingId;
            }
            id = R.id.music_view;
            MusicPlayerView musicView = (MusicPlayerView) CollectionUtils.findChildViewById(R.id.music_view, rootView);
            if (musicView == null) {
                break missingId;
            }
            id = R.id.pk_view_stub;
            // Because an inflated ViewStub leaves the hierarchy, bind has to run before the stub
            // is inflated for this lookup to find it.
            ViewStub pkViewStub = (ViewStub) CollectionUtils.findChildViewById(R.id.pk_view_stub, rootView);
            if (pkViewStub == null) {
                break missingId;
            }
            id = R.id.recharge_view;
            RechargeAdView rechargeView = (RechargeAdView) CollectionUtils.findChildViewById(R.id.recharge_view, rootView);
            if (rechargeView == null) {
                break missingId;
            }
            id = R.id.returnPreviousRoomView;
            if ((ReturnPreviousRoomView) CollectionUtils.findChildViewById(R.id.returnPreviousRoomView, rootView) == null) {
                break missingId;
            }
            id = R.id.space_top;
            // Space here is the androidx.legacy class, so if space_top were declared in the XML as
            // a different Space class, this cast would fail.
            if ((Space) CollectionUtils.findChildViewById(R.id.space_top, rootView) == null) {
                break missingId;
            }
            id = R.id.svga_lucky_gift_notice;
            if ((ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(R.id.svga_lucky_gift_notice, rootView) == null) {
                break missingId;
            }
            id = R.id.tv_singer_room_modify;
            RTextView tvSingerRoomModify = (RTextView) CollectionUtils.findChildViewById(R.id.tv_singer_room_modify, rootView);
            if (tvSingerRoomModify == null) {
                break missingId;
            }
            id = R.id.waitUpMicEnter;
            WaitUpMicEnterView waitUpMicEnter = (WaitUpMicEnterView) CollectionUtils.findChildViewById(R.id.waitUpMicEnter, rootView);
            if (waitUpMicEnter == null) {
                break missingId;
            }
            id = R.id.wealth_upgrade_banner;
            // This is the last presence check; reaching the return below means every lookup above
            // found its view.
            if ((WealthUpgradeBannerView) CollectionUtils.findChildViewById(R.id.wealth_upgrade_banner, rootView) == null) {
                break missingId;
            }
            // Both the first and the fourth arguments are root, so rootLayout and contentRoot end
            // up as the same ConstraintLayout. The arguments follow the constructor's parameter
            // order, not the order of the fields.
            return new AudioRoomDetailBinding(
                    root,
                    audioRoomTaskView,
                    bottomView,
                    root,
                    clSendGift,
                    cmvMsg,
                    coupleBannerView,
                    flSingerGiftContainer,
                    fragmentContainer,
                    gameFrame,
                    gameNotify,
                    gameRageProgressVie,
                    giftComboTickView,
                    giftSelector,
                    giftView,
                    icRoomBanner,
                    inputLayout,
                    ivGameMini,
                    ivRoomBg,
                    luckyBag,
                    luckyPound,
                    messageView,
                    microContainer,
                    miniGiftView,
                    musicView,
                    pkViewStub,
                    rechargeView,
                    tvSingerRoomModify,
                    waitUpMicEnter
            );
        }
        // This line is reached only through a break. getResourceName turns the saved id into its
        // full package:type/entry name, so a missing cl_send_gift gives a message ending in
        // id/cl_send_gift, and that message goes to SdkToggleTask.throwNullPointer.
        // getResourceName itself throws Resources.NotFoundException for an id those resources do
        // not know.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if throwNullPointer returns instead of throwing.
        return null;
    }
}
