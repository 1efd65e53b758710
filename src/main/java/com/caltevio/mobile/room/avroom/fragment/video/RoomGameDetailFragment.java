/*
 * Game-room version of the video room detail screen. It binds its own layout and hands each shared
 * room widget to the parent through the getter overrides. It adds a swipe-to-clear layer, a web
 * game view and background music. Each room info update configures the web game and, for types 5
 * and 6, loads and resizes it, then restarts the music. The music pauses and resumes as the app
 * goes to the background and comes back, and is released in onDestroyView together with the
 * clear-screen helper. A back press closes the gift panel first and otherwise offers an exit
 * sheet.
 */
package com.caltevio.mobile.room.avroom.fragment.video;

import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelridor.xchat_core.manager.AvRoomDataManager;
import android.view.ViewGroup;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.game.WebGameView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.manager.play.GameRoomMusicPlayer;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearScreenCallback;
import unnamed.BottomBarView;
import unnamed.ClearScreenHelper;
import unnamed.ClearScreenLayout;
import unnamed.ConstraintSetBuilder;
import unnamed.EncodeUtil;
import unnamed.GameRoomDetailBinding;
import unnamed.MicroView;
import unnamed.RoomFunctionClickHandler;
import unnamed.ScreenMetricsUtil;
import unnamed.StringFormatUtils;
import unnamed.TaggedItem;
import unnamed.WebGameJsBridge;

@CreatePresenter(VideoRoomPresenter.class)
public class RoomGameDetailFragment extends VideoRoomDetailFragment {

    /**
     * Set in createView; every getter, listener and callback below reads it, so createView must
     * run before any of them.
     */
    public GameRoomDetailBinding binding;

    /**
     * Cover image for the loading view, read from the "ROOM_COVER" argument with an empty default;
     * it stays null when no arguments were passed.
     */
    public String roomCover;
    @Override
    public final void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if(arguments == null){
            return;
        }

        roomCover = arguments.getString("ROOM_COVER", "");
    }

    @Override
    public final int getLayoutId() {
        // Names the same layout that createView inflates itself.
        return R.layout.fragment_game_room_detail;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the caller attaches the returned root.
        binding = GameRoomDetailBinding.bind(inflater.inflate(R.layout.fragment_game_room_detail,container, false));
        return binding.getRoot();
    }


    /**
     * 8 dp converted to pixels; its only use here is the clear-progress threshold.
     */
    public int topMargin;
    /**
     * Screen width in pixels, captured once when initiate runs.
     */
    public int screenWidth;
    /**
     * Created in initiate and released and nulled in onDestroyView.
     */
    public ClearScreenHelper layoutHelper;

    @Override
    public final void initiate() {
        super.initiate();
        topMargin = ScreenMetricsUtil.dip2px(mContext, 8.0F);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        layoutHelper = new ClearScreenHelper(mContext, binding.contentRoot);
        ClearScreenLayout slideHelper = layoutHelper.slideLayout;
        // The slide layout may be absent; the clear side is set only when it exists.
        if (slideHelper != null) {
            slideHelper.setClearSide(1);
        }
        // These views take part in screen clearing; sendGiftView is not among them, because the
        // callback below sets its visibility itself.
        layoutHelper.addViews(binding.bottomView, binding.microUserInfoView, binding.onlineMembersView, binding.contributeNumView,
                binding.roomBannerPager, binding.messageView, binding.hourRankView, binding.clearScreenView, binding.missionView, binding.luckyPoundView, binding.returnPreviousRoomView);
        layoutHelper.clearCallback = new ClearScreenCallback() {
            /**
             * False only when no game fragment is shown expanded (none attached, or minimized)
             * and the gift panel is closed.
             */
            @Override
            public boolean hasActiveState() {
                // currentDialogFragment and gameWebShowing belong to the parent screen.
                Fragment current = currentDialogFragment;
                if (current == null || !current.isAdded() || gameWebShowing) {
                    return binding.giftSelector.isPanelShowing();
                }
                return true;
            }

            /** Screen clearing is suppressed while the views come back. */
            @Override
            public void onRecoveryStart() {
                AvRoomDataManager.get().setNotClearScreen(true);
            }

            /** Clearing is allowed again once a clear ended; the swipe hint restarts and the gift button plays. */
            @Override
            public void onClearFinished() {
                binding.clearScreenView.reset();
                AvRoomDataManager.get().setNotClearScreen(false);
                binding.sendGiftView.setVisibility(View.VISIBLE);
                binding.sendGiftView.startAnimation();
            }

            /**
             * Shows the gift button once the swipe is within 50 px of its end: a screen 1080 wide
             * with a 24 px margin gives a threshold of 1006.
             */
            @Override
            public void onClearProgress(int offset) {
                int threshold = screenWidth - topMargin - 50;
                if (offset >= threshold) {
                    binding.sendGiftView.setVisibility(View.VISIBLE);
                    binding.sendGiftView.startAnimation();
                    return;
                }
                // Below the threshold the button is hidden and its animation stopped, so it shows
                // only near the end of the swipe.
                binding.sendGiftView.setVisibility(View.GONE);
                binding.sendGiftView.stopAnimation();
            }
        };
    }

    /** The game room's music pauses while the app is in the background and goes on when it comes back. */
    @Override
    public final void onAppBackground() {
        super.onAppBackground();
        GameRoomMusicPlayer.pauseMusic();
    }

    @Override
    public final void onMuteStateChanged(Boolean isMute) {
        // Forwards the mute flag to the mic user info view's attention state.
        binding.microUserInfoView.setAttention(isMute);
    }

    @Override
    public final void onAppForeground() {
        super.onAppForeground();
        GameRoomMusicPlayer.resumeMusic();
    }

    @Override
    public final void onRoomInfoUpdated(RoomInfo roomInfo) {
        // The parent handles the update first; then the swipe hint is reset on every update.
        super.onRoomInfoUpdated(roomInfo);
        binding.clearScreenView.reset();
        // Only the web game setup depends on the room being ready; the transition, mic, music and
        // resize steps below run on every update.
        if (isRoomReady()) {
            WebGameView webGameView = binding.webGameView;
            String currentUserId = getMvpPresenter().getCurrentUserIdByStr();
            int gameType = roomInfo.getGameType();
            // Types 5 and 6 expose the bridge as androidJsObj; every other game type uses the
            // other name.
            String jsInterfaceName = gameType != 5 && gameType != 6 ? "LigoLiveAndroid" : "androidJsObj";
            WebSettings settings = webGameView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                // Web database files go under the application's files directory.
                settings.setDatabasePath(webGameView.getContext().getApplicationContext().getFilesDir().getAbsolutePath());
                settings.setTextZoom(100);
                // Appends a fixed marker to the default user agent, with no separator.
                settings.setUserAgentString(settings.getUserAgentString() + "yumengAppAndroid");
            }
            // A new bridge and new clients are installed each time a ready update arrives.
            webGameView.addJavascriptInterface(new WebGameJsBridge(webGameView), jsInterfaceName);
            webGameView.setWebChromeClient(new WebChromeClient());
            webGameView.setWebViewClient(new WebViewClient() {
                // A certificate error asks the user whether to go on anyway; with the screen gone the load is cancelled.
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Built with the web view's context so it can be shown over this screen.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(webGameView.getContext());
                    dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid);
                    dialogBuilder.setPositiveButton(webGameView.getContext().getResources().getString(R.string.continue_to), (dialog, which) -> handler.proceed());
                    dialogBuilder.setNegativeButton(webGameView.getContext().getResources().getString(R.string.cancel), (dialog, which) -> handler.cancel());
                    AlertDialog create = dialogBuilder.create();
                    if (isActivityAlive()) {
                        create.show();
                    } else {
                        handler.cancel();
                    }
                }
            });
            long roomId = roomInfo.getRoomId();
            // The token input is the user id string followed by the room id in decimal, e.g. user
            // "1001" in room 55 gives "100155" before encoding.
            String token = EncodeUtil.encode(new StringBuilder(currentUserId).append(roomId).toString());
            // The game page is only loaded when a token could be built for this user and room
            if (token != null && token.length() != 0) {
                int officialGameType = roomInfo.getGameType();
                String url = "";
                // Only type 5 (LUCK_FRUIT) and type 6 (SEAT) map to a URL; for example type 3
                // leaves the URL empty.
                if (officialGameType > 0 && roomInfo.getGameType() <= 6) {
                    int type = roomInfo.getGameType();
                    if (type != 5) {
                        if (type == 6) {
                            url = BaseUrl.SEAT;
                        }
                    } else {
                        url = BaseUrl.LUCK_FRUIT;
                    }
                }
                // An empty URL means nothing is loaded and the web view keeps whatever it had.
                if (!StringFormatUtils.isEmpty(url)) {
                    webGameView.loadUrl(url);
                }
            }
        }

        LoadTransitionView.updateRoomAvatarDefaults(binding.loadTransitionView, mContext, 4);
        // Mic seat backgrounds come from the room's game-room pictures.
        binding.microContainer.setupGameRoomMicroView(roomInfo.getGameRoomBgPics());
        binding.enterTransitionView.setupEnterTransitionView(false);
        // Music is started from the room's list on every update, ready or not.
        GameRoomMusicPlayer.startProcessMusic(roomInfo.getGameRoomMusicList());

        adjustOfficialGameView(roomInfo);

    }

    private void adjustOfficialGameView(RoomInfo roomInfo) {
        // Other game types keep the layout's default proportions.
        if(roomInfo.getGameType() !=5  && roomInfo.getGameType() !=6){
            return;
        }
        // Clones the current constraints, changes only the game view's ratio and applies the
        // result back, so all other constraints stay as they are.
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(binding.contentRoot);
        constraintSet.getConstraint(binding.webGameView.getId())
                .layout.dimensionRatio =  roomInfo.getGameType() ==5 ? "1:0.92" : "1:0.9";
        constraintSet.applyTo(binding.contentRoot);
    }

    @Override
    public final void onDestroyView() {
        // Music is released before the parent destroys the view.
        GameRoomMusicPlayer.releaseAndStop();

        // The guard covers a view destroyed before initiate created the helper; nulling it lets a
        // later call skip the release.
        if (layoutHelper != null) {
            layoutHelper.release();
            layoutHelper = null;
        }

        // The gift button's animation is stopped and cleared before the parent tears the view
        // down.
        binding.sendGiftView.stopAnimation();
        binding.sendGiftView.clear();
        binding.sendGiftView.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public final void onFindViews() {

        // Called with true here and with false on each room info update; the loading view shows
        // the cover before the parent's setup runs.
        binding.enterTransitionView.setupEnterTransitionView(true);
        binding.loadTransitionView.updateRoomAvatar(mContext, roomCover, true);
        super.onFindViews();
    }

    @Override
    public final void onSetListener() {
        super.onSetListener();
        // The gift button opens the gift panel as the bottom bar's gift click does.
        binding.sendGiftView.setOnClickListener(v -> {
            // The game view is hidden before the gift flow starts.
            hideGameView();
            sendRoomOwnerToast("manual", false);
        });
    }

    @Override
    public final DrawableTextView getGoldTextView() {
        return binding.contributeNumView;
    }

    @Override
    public final AppCompatImageView getRoomActionButton() {
        return binding.closeView;
    }

    @Override
    public final RoomMissionUpdateView getMissionUpdateView() {
        return binding.roomMissionView;
    }

    @Override
    public final AppCompatImageView getSecondaryButton() {
        return binding.missionView;
    }

    @Override
    public final BottomBarView getBottomView() {
        return binding.bottomView;
    }

    @Override
    public final FrameLayout getGameFrameLayout() {
        // This layout has no game frame, so the parent receives null; the game is shown in
        // webGameView instead.
        return null;
    }

    @Override
    public final void findViews() {
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(binding.contentRoot);
        // Pushes the top space below the status bar by setting its top margin to the status bar
        // height.
        constraintSet.setTopMargin(R.id.space_top, binding.contentRoot.getId(), ScreenMetricsUtil.getStatusBarHeight(mContext));
        constraintSet.applyTo(binding.contentRoot);
    }


    @Override
    public final MicroView getMicroView() {
        return binding.microContainer;
    }

    @Override
    public final ImageView getGameImageView() {
        return binding.gameMiniView;
    }

    @Override
    public final RoomBannerViewPager getBannerViewPager() {
        return binding.roomBannerPager;
    }

    @Override
    public final ComingMsgView getSvgaView() {
        // The parent's SVGA view slot is filled by the coming-message view.
        return binding.comingMsgView;
    }

    @Override
    public final LuckyPoundView getLuckyPoundView() {
        return binding.luckyPoundView;
    }

    @Override
    public final MessageView getMessageView() {
        return binding.messageView;
    }

    @Override
    public final HourRankView getHourRankView() {
        return binding.hourRankView;
    }

    @Override
    public final MicroUserInfoView getMicroUserInfoView() {
        return binding.microUserInfoView;
    }

    @Override
    public final VideoOnlineMembersView getOnlineMembersView() {
        return binding.onlineMembersView;
    }

    @Override
    public final LuckyBagFloatView getLuckyBagFloatView() {
        return binding.luckyBagFloatView;
    }

    @Override
    public final InputMsgView getInputMsgView() {
        return binding.inputLayout;
    }

    @Override
    public final GiftLazyView getGiftLazyView() {
        return binding.giftView;
    }

    @Override
    public final GiftPagerSelector getGiftPagerSelector() {
        return binding.giftSelector;
    }

    @Override
    public final GiftComboTickView getGiftComboTickView() {
        return binding.giftComboTickView;
    }

    @Override
    public final RoomFunctionClickHandler createDialogCallback() {
        // Only action 5 is overridden: it requests the exit and then finishes the screen.
        return new RoomFunctionClickHandler(this) {
            @Override
            public void onFunctionAction5(RoomFunctionBean bean) {
                // 退出房间
                getMvpPresenter().requestExitRoom();
                finish();
            }
        };
    }

    @Override
    public final boolean interceptBackPressed() {
        // Back is not consumed while the screen isn't resumed.
        if(!isResumed()){
            return false;
        }
        // An open gift panel is closed first and the press is consumed.
        if (binding.giftSelector.isPanelShowing()) {
            binding.giftSelector.hidePanel();
            return true;
        }
        // Otherwise the exit sheet is shown, and the press is always consumed.
        reloadRoomState();
        return true;
    }



    @Override
    public final void reloadRoomState() {
        // A one-item sheet with a cancel label; the exit item requests the exit and then finishes,
        // as action 5 does.
        List<TaggedItem> actionSheetItems = new ArrayList<>();
        actionSheetItems.add(new TaggedItem(getString(R.string.exit_the_room), () -> {
            getMvpPresenter().requestExitRoom();
            finish();
        }));
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), actionSheetItems);
    }
}
