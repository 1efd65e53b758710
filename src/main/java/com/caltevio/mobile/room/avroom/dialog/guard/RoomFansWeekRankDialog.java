/*
 * Shows a room's weekly guard rank in a bottom dialog, for this week or last week. Every request
 * goes through getData, which passes the room uid, the isLastWeek flag, pageIndex and a pageSize
 * of 20 to loadGuardRank. collect observes the resulting flow: the first page fills the podium and
 * the list, and later pages append to the list. setOtherData drives the header from the same
 * response, covering the week-end countdown, the rank hints, the ended banner and the user's own
 * row. isLastWeek and pageIndex are shared state, written by the click, refresh and load-more
 * handlers and read when each response arrives. onCreate runs initView, whose week selector update
 * sends the first request, then collect, and onDismiss stops the countdown.
 */
package com.caltevio.mobile.room.avroom.dialog.guard;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.FlowLiveDataConversions;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.viewmodel.GuardViewModel;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import unnamed.UserInfoNavigator;


import unnamed.BaseBottomDialog;
import kotlin.collections.CollectionsKt;
import unnamed.CryptoUtils;
import unnamed.DensityUtils;
import unnamed.GlideImageLoader;
import unnamed.GuardListListener;
import kotlin.Lazy;
import unnamed.PopupInfo;
import unnamed.RoomFansWeekRankBinding;
import unnamed.ServiceLocator;
import unnamed.SvgaLoader;
import unnamed.ViewUtils;
import unnamed.TimeUtils;
import kotlin.LazyKt;
import com.pelridor.xchat_core.flow.FlowContext;
import java.util.Collection;

public final class RoomFansWeekRankDialog extends BaseBottomDialog {
    /**
     * Created in initView; the null checks elsewhere only matter before that runs.
     */
    public GuardAdapter adapter;
    public final Lazy binding;
    /**
     * Built once from the first response, then cancelled and cleared in onDismiss.
     */
    public CountDownTimer countDownJob;
    /**
     * Holds the most recent first-page response; later pages do not replace it.
     */
    public GuardInfo guardInfo;
    public boolean isLastWeek;
    /**
     * An item offset, not a page number: 0 asks for the top of the rank, and load-more sets it to
     * the number of items already shown.
     */
    public int pageIndex;
    /**
     * Twenty items per request; a first page with fewer items turns load-more off.
     */
    public final int pageSize;
    public final Lazy viewModel;

    public RoomFansWeekRankDialog(Context context) {
        super(context);
        this.binding = LazyKt.lazy(() -> RoomFansWeekRankBinding.bind(this.popupImplView));
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, GuardViewModel::new);
        this.pageSize = 20;
    }

    public static final RoomFansWeekRankBinding access$getBinding(RoomFansWeekRankDialog dialog) {
        return dialog.getBinding();
    }

    public static final GuardViewModel access$getViewModel(RoomFansWeekRankDialog dialog) {
        return dialog.getViewModel();
    }

    public static final void access$setOtherData(RoomFansWeekRankDialog dialog, GuardInfo info) {
        dialog.setOtherData(info);
    }

    public static final void access$setTopRankData(RoomFansWeekRankDialog dialog, List list) {
        dialog.setTopRankData(list);
    }

    /**
     * Same reset as refreshFirstPage and handleRefresh: back to offset 0, then a new request whose
     * response replaces the podium and the list.
     */
    public static final Unit reloadFirstPage(RoomFansWeekRankDialog dialog) {
        dialog.pageIndex = 0;
        dialog.getData();
        return Unit.INSTANCE;
    }

    public static final Unit refreshFirstPage(RoomFansWeekRankDialog dialog) {
        dialog.pageIndex = 0;
        dialog.getData();
        return Unit.INSTANCE;
    }

    /**
     * Sends the checkbox state after the click has already toggled it.
     */
    public static final void onHideRankClick(RoomFansWeekRankDialog dialog) {
        dialog.getViewModel().setRankHidden(dialog.getBinding().cbHideRank.isChecked());
    }

    public static final void handleRefresh(RoomFansWeekRankDialog dialog) {
        LogUtil.d("RoomFansWeekRankDialog", "setOnRefreshListener");
        dialog.pageIndex = 0;
        dialog.getData();
    }

    public static final void handleLoadMore(RoomFansWeekRankDialog dialog) {
        LogUtil.d("RoomFansWeekRankDialog", "setOnLoadMoreListener");
        BaseQuickAdapter adapter = dialog.adapter;
        List data;
        int size;
        if (adapter != null && (data = adapter.getData()) != null) {
            // Example: after a first page of 20, the podium holds 3 and the adapter 17, so the
            // next offset is 17 + 3 = 20; after another 20 it becomes 40.
            size = data.size() + 3;
        } else {
            // With no adapter or no data the offset falls back to 0, the same as a refresh.
            size = 0;
        }
        // the next page starts after the podium and the items already loaded
        dialog.pageIndex = size;
        dialog.getData();
    }

    /**
     * Unlike the refresh helpers this keeps pageIndex, so it repeats the request at the current
     * offset, and a response at a nonzero offset is appended.
     */
    public static final Unit onReloadClick(RoomFansWeekRankDialog dialog) {
        dialog.getData();
        return Unit.INSTANCE;
    }

    public static final void showDialog(Context context) {
        PopupInfo popupConfig = new PopupInfo();
        // follow the night mode of the current configuration
        popupConfig.isDarkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
        RoomFansWeekRankDialog dialog = new RoomFansWeekRankDialog(context);
        dialog.popupInfo = popupConfig;
        dialog.show();
    }

    private final RoomFansWeekRankBinding getBinding() {
        return (RoomFansWeekRankBinding) this.binding.getValue();
    }

    private final void getData() {
        LogUtil.d("RoomFansWeekRankDialog", "getData");
        // The room uid is read from AvRoomDataManager at call time, so each request follows the
        // room currently held there.
        getViewModel().loadGuardRank(String.valueOf(AvRoomDataManager.get().getRoomUid()), this.isLastWeek, this.pageIndex, this.pageSize);
    }

    private final GuardViewModel getViewModel() {
        return (GuardViewModel) this.viewModel.getValue();
    }

    private final void setOtherData(GuardInfo guardInfo) {
        getBinding();
        // Last week has no countdown to show, so its layout is hidden; the timer below is still
        // created either way.
        if (this.isLastWeek) {
            getBinding().countDownLayout.setVisibility(View.GONE);
        } else {
            getBinding().countDownLayout.setVisibility(View.VISIBLE);
        }
        // Only the first response starts a timer; later responses, including those after a week
        // switch, leave the running countdown alone until onDismiss clears it.
        if (this.countDownJob == null) {
            // Milliseconds are cut to whole seconds first: a countdown of 90500 gives 90 and so a
            // 90000 ms timer.
            long countdown = guardInfo.getCountdown() / 1000;
            // Counts down second by second to the week's end: days, then hours, minutes and seconds.
            this.countDownJob = new CountDownTimer(countdown * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 93784 s left gives 93784 / 86400 = 1, so the text starts with "1d
                    // ".
                    int seconds = (int) (millisUntilFinished / 1000L);
                    getBinding().countdownText.setText(ViewUtils.getString(R.string.time_guard_week_time,
                            (seconds / 24 / 60 / 60) + "d " + TimeUtils.formatDate(seconds * 1000L, "HH:mm:ss")));
                }

                @Override
                public void onFinish() {
                    getBinding().countdownText.setText(ViewUtils.getString(R.string.time_guard_week_time, "0d 00:00:00"));
                }
            }.start();
        }
        // An endTime after now means the week is still running; hints and the ended banner are
        // only reset on the first page, so appended pages leave them as they are.
        if (guardInfo.getEndTime() > guardInfo.getNow()) {
            if (this.pageIndex == 0) {
                List<GuardInfo.RankVoListDTO> collection = guardInfo.getRankVoList();
                if (collection != null && !collection.isEmpty()) {
                    // Uses the uid of the first ranked entry; an empty or null rank hides both
                    // hints.
                    long uid = guardInfo.getRankVoList().get(0).getUid();
                    // hints are only shown when the current user is not already first
                    if (uid != ServiceLocator.get(IAuthCore.class).getCurrentUid()) {
                        // Each hint appears only when its entry is present; a null entry leaves
                        // that layout as it was.
                        if (guardInfo.getTop1() != null) {
                            getBinding().beFirstLayout.setVisibility(View.VISIBLE);
                            getBinding().tvBeFirst.setText(ViewUtils.formatString(R.string.be_first_or_x, String.valueOf(guardInfo.getTop1().getTop())));
                        }
                        if (guardInfo.getTopx() != null) {
                            getBinding().beTopXLayout.setVisibility(View.VISIBLE);
                            getBinding().tvBeTopX.setText(ViewUtils.formatString(R.string.be_first_or_x, String.valueOf(guardInfo.getTopx().getTop())));
                        }
                    } else {
                        getBinding().beFirstLayout.setVisibility(View.GONE);
                        getBinding().beTopXLayout.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().beFirstLayout.setVisibility(View.GONE);
                    getBinding().beTopXLayout.setVisibility(View.GONE);
                }
                getBinding().endedLayout.setVisibility(View.GONE);
            }
        } else if (!AvRoomDataManager.get().isRoomOwner()) {
            getBinding().endedLayout.setVisibility(View.VISIBLE);
        }
        // The user's own row is filled only when the response carries a me entry.
        GuardInfo.MeDTO me = guardInfo.getMe();
        if (me != null) {
            GlideImageLoader.loadImageWithDefaults(getBinding().ivMyAvatar, me.getAvatar(), true, 0, 4);
            getBinding().tvMyNick.setText(me.getNick());
            getBinding().tvMyTotal.setText(me.getTotalNum());
            getBinding().cbHideRank.setChecked(me.isRankHide());
        }
    }

    private final void setTopRankData(List<? extends GuardInfo.RankVoListDTO> list) {
        // Clears all three podium slots first, so a list of two leaves the third slot empty, with
        // a click that does nothing.
        getBinding().topThree.avatarFirst.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.nickFirst.setText("");
        getBinding().topThree.modelFirst.setImageResource(0);
        getBinding().topThree.peaTextFirst.setText("");
        getBinding().topThree.peaLayoutFirst.setVisibility(View.INVISIBLE);
        getBinding().topThree.countryFirst.setImageResource(0);
        getBinding().topThree.wearFirst.setImageResource(0);
        ViewUtils.setOnViewClick(getBinding().topThree.avatarFirst, () -> Unit.INSTANCE);
        getBinding().topThree.avatarSecond.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.nickSecond.setText("");
        getBinding().topThree.modelSecond.setImageResource(0);
        getBinding().topThree.peaLayoutSecond.setVisibility(View.INVISIBLE);
        getBinding().topThree.countrySecond.setImageResource(0);
        getBinding().topThree.wearSecond.setImageResource(0);
        ViewUtils.setOnViewClick(getBinding().topThree.avatarSecond, () -> Unit.INSTANCE);
        getBinding().topThree.avatarThird.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.nickThird.setText("");
        getBinding().topThree.modelThird.setImageResource(0);
        getBinding().topThree.peaLayoutThird.setVisibility(View.INVISIBLE);
        getBinding().topThree.countryThird.setImageResource(0);
        getBinding().topThree.wearThird.setImageResource(0);
        ViewUtils.setOnViewClick(getBinding().topThree.avatarThird, () -> Unit.INSTANCE);
        // A null list leaves just the cleared podium.
        if (list != null) {
            int i = 0;
            for (Object obj : list) {
                int next = i + 1;
                // i only goes negative after int overflow, which CollectionsKt.throwIndexOverflow
                // reports.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                GuardInfo.RankVoListDTO rankVoListDTO = (GuardInfo.RankVoListDTO) obj;
                if (i == 0) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.avatarFirst, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.nickFirst.setText(rankVoListDTO.getNick());
                    // The level picture follows the same gender rule as the rows in GuardAdapter.
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.modelFirst, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.peaTextFirst.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.countryFirst, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.peaLayoutFirst.setVisibility(View.VISIBLE);
                    String headwearVggUrl2 = rankVoListDTO.getHeadwearVggUrl();
                    // An animated headwear is loaded only for a non-empty SVGA url, run through
                    // CryptoUtils.decodeUrl with the fixed second argument and shown at 88 dp
                    // square.
                    if (headwearVggUrl2 != null && headwearVggUrl2.length() != 0) {
                        SvgaLoader.load(getBinding().topThree.wearFirst, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl = rankVoListDTO.getHeadwearUrl();
                    // A non-empty static headwear url makes the view visible and loads that image
                    // too, so when both urls exist the static one is requested last.
                    if (headwearUrl != null && headwearUrl.length() != 0) {
                        getBinding().topThree.wearFirst.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.wearFirst, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.avatarFirst, () -> {
                        // A uid of 0 or below opens nothing.
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                } else if (i == 1) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.avatarSecond, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.nickSecond.setText(rankVoListDTO.getNick());
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.modelSecond, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.peaTextSecond.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.countrySecond, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.peaLayoutSecond.setVisibility(View.VISIBLE);
                    String headwearVggUrl3 = rankVoListDTO.getHeadwearVggUrl();
                    if (headwearVggUrl3 != null && headwearVggUrl3.length() != 0) {
                        SvgaLoader.load(getBinding().topThree.wearSecond, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl2 = rankVoListDTO.getHeadwearUrl();
                    if (headwearUrl2 != null && headwearUrl2.length() != 0) {
                        getBinding().topThree.wearSecond.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.wearSecond, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.avatarSecond, () -> {
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                } else if (i == 2) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.avatarThird, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.nickThird.setText(rankVoListDTO.getNick());
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.modelThird, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.peaTextThird.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.countryThird, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.peaLayoutThird.setVisibility(View.VISIBLE);
                    String headwearVggUrl4 = rankVoListDTO.getHeadwearVggUrl();
                    if (headwearVggUrl4 != null && headwearVggUrl4.length() != 0) {
                        SvgaLoader.load(getBinding().topThree.wearThird, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl3 = rankVoListDTO.getHeadwearUrl();
                    if (headwearUrl3 != null && headwearUrl3.length() != 0) {
                        getBinding().topThree.wearThird.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.wearThird, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.avatarThird, () -> {
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                }
                i = next;
            }
        }
    }

    /**
     * Each loaded page of the rank: the spinner stops, the list learns whether more can come, the
     * header takes the page's data, the first page refills the podium and the list, later pages add
     * to the list.
     */
    public final void collect() {
        FlowLiveDataConversions.asLiveData(getViewModel().getGuardInfoFlow()).observe(this, info -> {
            // The spinner stops on every emission, null ones included.
            getBinding().refreshLayout.setRefreshing(false);
            List<GuardInfo.RankVoListDTO> rankList = info != null ? info.getRankVoList() : null;
            if (adapter != null) {
                // A non-empty page lets load-more continue; an empty or null one ends it, and this
                // happens before the null check below returns.
                if (rankList != null && !rankList.isEmpty()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
            if (info == null || rankList == null) {
                return;
            }
            setOtherData(info);
            if (pageIndex == 0) {
                // Example: a first page of 12 is under the pageSize of 20, so load-more is
                // disabled when the list is not full.
                if (rankList.size() < pageSize && adapter != null) {
                    adapter.disableLoadMoreIfNotFullPage();
                }
                guardInfo = info;
                if (adapter != null) {
                    // The old list is cleared and redrawn before the new page's items are added.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (!rankList.isEmpty()) {
                    // Posts the first-placed entry under the key TOP_GUARD_RANK_CHANGE on every
                    // first page that has data.
                    FlowContext.send("TOP_GUARD_RANK_CHANGE", rankList.get(0));
                }
                // The first three go to the podium, the rest to the list.
                setTopRankData(rankList.size() > 3 ? rankList.subList(0, 3) : rankList);
                // Example: 20 items give the podium entries 0 to 2 and the list the 17 at 3 to 19;
                // 2 items fill two podium slots and leave the list empty.
                if (rankList.size() > 3 && adapter != null) {
                    adapter.addData((Collection) rankList.subList(3, rankList.size()));
                }
            } else if (adapter != null) {
                // Later pages go straight to the list, since the podium already holds the first
                // three.
                adapter.addData((Collection) rankList);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.room_fans_week_rank_dialog;
    }

    public final void initView() {
        getBinding().refreshLayout.setOnRefreshListener(() -> handleRefresh(this));
        // The adapter is attached to the recycler view and given its click and load-more listeners
        // before any data arrives.
        this.adapter = new GuardAdapter(R.layout.item_guard_fans);
        getBinding().recyclerView.setAdapter(this.adapter);
        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.bindToRecyclerView(getBinding().recyclerView);
        }
        BaseQuickAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.setOnItemClickListener(new GuardListListener(this));
        }
        BaseQuickAdapter adapter3 = this.adapter;
        if (adapter3 != null) {
            adapter3.setEnableLoadMore(true);
        }
        BaseQuickAdapter adapter4 = this.adapter;
        if (adapter4 != null) {
            adapter4.setOnLoadMoreListener(new GuardListListener(this), getBinding().recyclerView);
        }
        // The right arrow goes back to this week, the left one to last week; each reloads from the top.
        ViewUtils.setOnClick(getBinding().ivRightArrow, () -> {
            // A click only acts when it changes the week; it then resets to offset 0 and lets
            // updateWeekSelector request the data.
            if (isLastWeek) {
                isLastWeek = false;
                pageIndex = 0;
                updateWeekSelector();
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(getBinding().ivLeftArrow, () -> {
            if (!isLastWeek) {
                isLastWeek = true;
                pageIndex = 0;
                updateWeekSelector();
            }
            return Unit.INSTANCE;
        });
        // The ended banner reloads from offset 0.
        ViewUtils.setOnViewClick(getBinding().endedLayout, () -> refreshFirstPage(this));
        ViewUtils.setOnViewClick(getBinding().reloadButton, () -> onReloadClick(this));
        ViewUtils.setOnViewClick(getBinding().ivClose, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        getBinding().cbHideRank.setOnClickListener(v -> onHideRankClick(this));
        RCImageView roomAvatarView = getBinding().ivRoomAvatar;
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        String avatar;
        // A missing room info or avatar falls back to an empty string for the image loader.
        if (currentRoomInfo == null || (avatar = currentRoomInfo.getAvatar()) == null) {
            avatar = "";
        }
        GlideImageLoader.loadImageWithDefaults(roomAvatarView, avatar, true, 0, 4);
        // The room owner gets no own-rank row.
        if (AvRoomDataManager.get().isRoomOwner()) {
            getBinding().myRankLayout.setVisibility(View.GONE);
        }
        // This sends the first request, for this week at offset 0.
        updateWeekSelector();
    }

    @Override
    public final void onCreate() {
        // initView sends the first request before collect starts observing the flow.
        initView();
        collect();
    }

    @Override
    public final void onDismiss() {
        // Cancelling and clearing the timer lets the next response build a new one.
        CountDownTimer job = this.countDownJob;
        if (job != null) {
            job.cancel();
        }
        this.countDownJob = null;
        super.onDismiss();
    }

    public final void updateWeekSelector() {
        // With last week selected the right arrow is white and the left one gray, and the reverse
        // for this week, so the arrow that still has a week to move to is the white one.
        getBinding().ivRightArrow.setImageResource(this.isLastWeek ? R.drawable.icon_right_arrow_white : R.drawable.icon_right_arrow_gray);
        getBinding().ivLeftArrow.setImageResource(this.isLastWeek ? R.drawable.icon_left_arrow_gray : R.drawable.icon_left_arrow_while);
        getBinding().tvWeek.setText(this.isLastWeek ? ViewUtils.getString(R.string.last_week) : ViewUtils.getString(R.string.this_week));
        // Every call, week switches included, sends a new request at the current pageIndex.
        getData();
    }

    /** The rank from the fourth place on: place, avatar, nick, level and the guard total. */
    public static final class GuardAdapter extends BaseQuickAdapter<GuardInfo.RankVoListDTO, BaseViewHolder> {
        public GuardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuardInfo.RankVoListDTO item) {
            // The podium holds the first three, so the list's first row is the fourth place.
            helper.setText(R.id.tv_guard_fans_rank, String.valueOf(helper.getAdapterPosition() + 4));
            GlideImageLoader.loadImageWithDefaults((ImageView) helper.getView(R.id.iv_guard_fans_avatar), item.getAvatar(), true, 0, 4);
            helper.setText(R.id.tv_guard_fans_nick, item.getNick());
            // Gender 1 shows the video room experience level, any other the charm level.
            GlideImageLoader.loadImageWithCurrentDrawable((ImageView) helper.getView(R.id.iv_guard_fans_level),
                    item.getGender() == 1 ? item.getVideoRoomExperLevelPic() : item.getCharmLevelPic());
            helper.setText(R.id.tv_guard_fans_total, item.getTotalNum());
        }
    }
}
