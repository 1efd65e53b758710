package com.caltevio.mobile.room.avroom.dialog.guard;

import android.content.Context;
import android.util.ArrayMap;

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
import unnamed.UserInfoNavigator2;

import kotlinx.coroutines.j;

import unnamed.BaseBottomDialog;
import unnamed.CollectionsKt2;
import kotlinx.coroutines.Job;
import unnamed.CoroutineScopeHolder2;
import unnamed.CryptoUtils;
import unnamed.DensityUtils;
import unnamed.FansRankClickListener;
import unnamed.FansRankLambda;
import unnamed.GlideImageLoader;
import unnamed.GuardListListener;
import kotlin.Lazy;
import unnamed.ModelFactory;
import unnamed.PopupInfo;
import unnamed.RoomFansWeekRankBinding;
import unnamed.ScreenUtil2;
import unnamed.ServiceCache;
import unnamed.ServiceLocator;
import unnamed.SvgaLoader;
import unnamed.ViewUtils;

/**
 * Bottom sheet with this week's or last week's guard rank for the current room. It has a top-three
 * header, a paged list, the viewer's own row and a countdown to the end of the week.
 */
public final class RoomFansWeekRankDialog extends BaseBottomDialog {
    public RoomFansWeekRankDialog$GuardAdapter adapter;
    public final Lazy binding;
    public Job countDownJob;
    public GuardInfo guardInfo;
    public boolean isLastWeek;
    /**
     * Used as a start offset, not a page number: it is 0 for a refresh and the loaded item count
     * for load-more.
     */
    public int pageIndex;
    /**
     * Fixed page size sent with every rank request.
     */
    public final int pageSize;
    public final Lazy viewModel;

    public RoomFansWeekRankDialog(Context context) {
        super(context);
        this.binding = kotlin.a.b(new FansRankLambda(this, 1));
        this.viewModel = kotlin.a.a(LazyThreadSafetyMode.NONE, new ModelFactory(0));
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
     * Both first-page reloads reset the offset, so the result replaces the list instead of being
     * appended.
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

    public static final void onHideRankClick(RoomFansWeekRankDialog dialog) {
        dialog.getViewModel().setRankHide(dialog.getBinding().cbHideRank.isChecked());
    }

    public static final void handleRefresh(RoomFansWeekRankDialog dialog) {
        LogUtil.d("RoomFansWeekRankDialog", "setOnRefreshListener");
        dialog.pageIndex = 0;
        dialog.getData();
    }

    /**
     * With 20 items loaded the next request asks from offset 20. A missing adapter or data list
     * counts as empty and restarts at 0.
     */
    public static final void handleLoadMore(RoomFansWeekRankDialog dialog) {
        LogUtil.d("RoomFansWeekRankDialog", "setOnLoadMoreListener");
        BaseQuickAdapter adapter = dialog.adapter;
        List data;
        int size;
        if (adapter != null && (data = adapter.getData()) != null) {
            size = data.size();
        } else {
            size = 0;
        }
        // the next page starts after the items already loaded
        dialog.pageIndex = size;
        dialog.getData();
    }

    /**
     * Retries with the current offset, so a failed load-more is repeated rather than restarting
     * the list.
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

    /**
     * The room uid is read on every call, so the request always targets the room that is current
     * at that moment.
     */
    private final void getData() {
        LogUtil.d("RoomFansWeekRankDialog", "getData");
        getViewModel().loadGuardRank(String.valueOf(AvRoomDataManager.get().getRoomUid()), this.isLastWeek, this.pageIndex, this.pageSize);
    }

    private final GuardViewModel getViewModel() {
        return (GuardViewModel) this.viewModel.getValue();
    }

    /**
     * Applies the header data from a rank response: week visibility, countdown, "be first" hints,
     * the ended banner and the viewer's own row.
     */
    private final void setOtherData(GuardInfo guardInfo) {
        getBinding();
        if (this.isLastWeek) {
            getBinding().countDownLayout.setVisibility(8);
        } else {
            getBinding().countDownLayout.setVisibility(0);
        }
        // The countdown starts only once per dialog. Later responses, including those after
        // switching weeks, do not restart it until onDismiss clears the job.
        if (this.countDownJob == null) {
            // The countdown arrives in milliseconds and is turned into whole seconds, so 90500
            // becomes 90.
            long countdown = guardInfo.getCountdown() / 1000;
            CoroutineScopeHolder2 scope = ScreenUtil2.getLifecycleScope(getContext());
            this.countDownJob = scope != null ? kotlinx.coroutines.b.k(scope, null, null, new RoomFansWeekRankDialog$startTimeCountDown$$inlined$countDown$1((int) countdown, null, this), 3) : null;
        }
        // The hint and ended-banner updates apply only while the week is still running, and only
        // for a first-page response, so load-more pages leave them alone.
        if (guardInfo.getEndTime() > guardInfo.getNow()) {
            if (this.pageIndex == 0) {
                List<GuardInfo.RankVoListDTO> collection = guardInfo.getRankVoList();
                if (collection != null && !collection.isEmpty()) {
                    long uid = ((GuardInfo.RankVoListDTO) guardInfo.getRankVoList().get(0)).getUid();
                    ArrayMap services = ServiceCache.services;
                    // hints are only shown when the current user is not already first
                    if (uid != ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()) {
                        // Each hint is shown only when the server sends that target. A missing
                        // target leaves the layout in its earlier state.
                        if (guardInfo.getTop1() != null) {
                            getBinding().beFirstLayout.setVisibility(0);
                            getBinding().tvBeFirst.setText(ViewUtils.formatString(R.string.be_first_or_x, String.valueOf(guardInfo.getTop1().getTop())));
                        }
                        if (guardInfo.getTopx() != null) {
                            getBinding().beTopXLayout.setVisibility(0);
                            getBinding().tvBeTopX.setText(ViewUtils.formatString(R.string.be_first_or_x, String.valueOf(guardInfo.getTopx().getTop())));
                        }
                    } else {
                        getBinding().beFirstLayout.setVisibility(8);
                        getBinding().beTopXLayout.setVisibility(8);
                    }
                } else {
                    getBinding().beFirstLayout.setVisibility(8);
                    getBinding().beTopXLayout.setVisibility(8);
                }
                getBinding().endedLayout.setVisibility(8);
            }
        } else if (!AvRoomDataManager.get().isRoomOwner()) {
            getBinding().endedLayout.setVisibility(0);
        }
        GuardInfo.MeDTO me = guardInfo.getMe();
        if (me != null) {
            GlideImageLoader.loadImageWithDefaults(getBinding().ivMyAvatar, me.getAvatar(), true, 0, 4);
            getBinding().tvMyNick.setText(me.getNick());
            getBinding().tvMyTotal.setText(me.getTotalNum());
            getBinding().cbHideRank.setChecked(me.isRankHide());
        }
    }

    /**
     * Clears all three podium slots first, so a shorter list, or a null one, does not leave stale
     * users from an earlier response.
     */
    private final void setTopRankData(List<? extends GuardInfo.RankVoListDTO> list) {
        getBinding().topThree.ivAvatarFirst.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.tvNickFirst.setText("");
        getBinding().topThree.ivLevelFirst.setImageResource(0);
        getBinding().topThree.tvTotalFirst.setText("");
        // INVISIBLE rather than GONE keeps the podium layout stable while a slot is empty.
        getBinding().topThree.rankInfoFirst.setVisibility(4);
        getBinding().topThree.ivCountryFirst.setImageResource(0);
        getBinding().topThree.ivHeadwearFirst.setImageResource(0);
        getBinding().topThree.ivAvatarSecond.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.tvNickSecond.setText("");
        getBinding().topThree.ivLevelSecond.setImageResource(0);
        getBinding().topThree.rankInfoSecond.setVisibility(4);
        getBinding().topThree.ivCountrySecond.setImageResource(0);
        getBinding().topThree.ivHeadwearSecond.setImageResource(0);
        getBinding().topThree.ivAvatarThird.setImageResource(R.drawable.shape_round_white);
        getBinding().topThree.tvNickThird.setText("");
        getBinding().topThree.ivLevelThird.setImageResource(0);
        getBinding().topThree.rankInfoThird.setVisibility(4);
        getBinding().topThree.ivCountryThird.setImageResource(0);
        getBinding().topThree.ivHeadwearThird.setImageResource(0);
        if (list != null) {
            int i = 0;
            // Only the first three entries are used; later ones are skipped.
            for (Object obj : list) {
                int next = i + 1;
                // Guards against the index overflowing int on an extremely long list.
                if (i < 0) {
                    CollectionsKt2.throwIndexOverflow();
                    throw null;
                }
                GuardInfo.RankVoListDTO rankVoListDTO = (GuardInfo.RankVoListDTO) obj;
                if (i == 0) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivAvatarFirst, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.tvNickFirst.setText(rankVoListDTO.getNick());
                    // A gender value of 1 shows the video room experience level; any other value
                    // shows the charm level.
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivLevelFirst, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.tvTotalFirst.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivCountryFirst, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.rankInfoFirst.setVisibility(0);
                    String headwearVggUrl2 = rankVoListDTO.getHeadwearVggUrl();
                    if (headwearVggUrl2 != null && headwearVggUrl2.length() != 0) {
                        // The animated headwear is loaded only when an encoded URL is present; it
                        // must be decoded before loading.
                        SvgaLoader.load(getBinding().topThree.ivHeadwearFirst, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl = rankVoListDTO.getHeadwearUrl();
                    // A static headwear URL also makes the view visible and loads into the same
                    // view, so when both URLs are present the two loads share ivHeadwearFirst.
                    if (headwearUrl != null && headwearUrl.length() != 0) {
                        getBinding().topThree.ivHeadwearFirst.setVisibility(0);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivHeadwearFirst, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.ivAvatarFirst, () -> {
                        // A uid of zero or less has no profile, so the click does nothing.
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator2.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                } else if (i == 1) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivAvatarSecond, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.tvNickSecond.setText(rankVoListDTO.getNick());
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivLevelSecond, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.tvTotalSecond.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivCountrySecond, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.rankInfoSecond.setVisibility(0);
                    String headwearVggUrl3 = rankVoListDTO.getHeadwearVggUrl();
                    if (headwearVggUrl3 != null && headwearVggUrl3.length() != 0) {
                        SvgaLoader.load(getBinding().topThree.ivHeadwearSecond, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl2 = rankVoListDTO.getHeadwearUrl();
                    if (headwearUrl2 != null && headwearUrl2.length() != 0) {
                        getBinding().topThree.ivHeadwearSecond.setVisibility(0);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivHeadwearSecond, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.ivAvatarSecond, () -> {
                        // A uid of zero or less has no profile, so the click does nothing.
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator2.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                } else if (i == 2) {
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivAvatarThird, rankVoListDTO.getAvatar(), true, 0, 4);
                    getBinding().topThree.tvNickThird.setText(rankVoListDTO.getNick());
                    GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivLevelThird, rankVoListDTO.getGender() == 1 ? rankVoListDTO.getVideoRoomExperLevelPic() : rankVoListDTO.getCharmLevelPic());
                    getBinding().topThree.tvTotalThird.setText(rankVoListDTO.getTotalNum());
                    GlideImageLoader.loadImageWithDefaults(getBinding().topThree.ivCountryThird, rankVoListDTO.getCountryIcon(), true, 0, 4);
                    getBinding().topThree.rankInfoThird.setVisibility(0);
                    String headwearVggUrl4 = rankVoListDTO.getHeadwearVggUrl();
                    if (headwearVggUrl4 != null && headwearVggUrl4.length() != 0) {
                        SvgaLoader.load(getBinding().topThree.ivHeadwearThird, CryptoUtils.decodeUrl(rankVoListDTO.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dpToPx(88.0f), DensityUtils.dpToPx(88.0f), rankVoListDTO.isCustomHeadwear(), rankVoListDTO.getNick());
                    }
                    String headwearUrl3 = rankVoListDTO.getHeadwearUrl();
                    if (headwearUrl3 != null && headwearUrl3.length() != 0) {
                        getBinding().topThree.ivHeadwearThird.setVisibility(0);
                        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().topThree.ivHeadwearThird, rankVoListDTO.getHeadwearUrl());
                    }
                    ViewUtils.setOnViewClick(getBinding().topThree.ivAvatarThird, () -> {
                        // A uid of zero or less has no profile, so the click does nothing.
                        if (rankVoListDTO.getUid() > 0L) {
                            UserInfoNavigator2.openUserInfo(getContext(), rankVoListDTO.getUid());
                        }
                        return Unit.INSTANCE;
                    });
                }
                i = next;
            }
        }
    }

    public final void collect() {
        androidx.lifecycle.b scope = ScreenUtil2.getLifecycleScope(getContext());
        if (scope != null) {
            scope.a(new RoomFansWeekRankDialog$collect$1(this, null));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.room_fans_week_rank_dialog;
    }

    /**
     * Wires up refresh, item clicks, load-more, the week arrows, the close button, the hide-rank
     * toggle and the room avatar. It then loads data through updateWeekSelector.
     */
    public final void initView() {
        getBinding().refreshLayout.setOnRefreshListener(new GuardListListener(this));
        this.adapter = new RoomFansWeekRankDialog$GuardAdapter(R.layout.item_guard_fans);
        getBinding().recyclerView.setAdapter(this.adapter);
        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            // bindToRecyclerView must come before setOnLoadMoreListener, which is given the same
            // RecyclerView.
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
        ViewUtils.setOnClick(getBinding().ivRightArrow, new FansRankLambda(this, 5));
        ViewUtils.setOnClick(getBinding().ivLeftArrow, new FansRankLambda(this, 6));
        ViewUtils.setOnViewClick(getBinding().endedLayout, new FansRankLambda(this, 7));
        ViewUtils.setOnViewClick(getBinding().reloadButton, new FansRankLambda(this, 8));
        ViewUtils.setOnViewClick(getBinding().ivClose, new FansRankLambda(this, 0));
        getBinding().cbHideRank.setOnClickListener(new FansRankClickListener(this));
        RCImageView roomAvatarView = getBinding().ivRoomAvatar;
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        String avatar;
        // A missing room or avatar is passed as an empty string so the image loader still gets a
        // value.
        if (currentRoomInfo == null || (avatar = currentRoomInfo.getAvatar()) == null) {
            avatar = "";
        }
        GlideImageLoader.loadImageWithDefaults(roomAvatarView, avatar, true, 0, 4);
        // The room owner does not get a personal rank row.
        if (AvRoomDataManager.get().isRoomOwner()) {
            getBinding().myRankLayout.setVisibility(8);
        }
        updateWeekSelector();
    }

    @Override
    public final void onCreate() {
        initView();
        collect();
        initView();
        collect();
    }

    /**
     * Cancels the countdown and clears the handle, so a later show starts a fresh timer through
     * setOtherData.
     */
    @Override
    public final void onDismiss() {
        j job = this.countDownJob;
        if (job != null) {
            job.cancel(null);
        }
        this.countDownJob = null;
        super.onDismiss();
    }

    /**
     * The arrow tints mark which week is selected and which way can be switched. Every call also
     * reloads data with the current offset and week.
     */
    public final void updateWeekSelector() {
        getBinding().ivRightArrow.setImageResource(this.isLastWeek ? R.drawable.icon_right_arrow_white : R.drawable.icon_right_arrow_gray);
        getBinding().ivLeftArrow.setImageResource(this.isLastWeek ? R.drawable.icon_left_arrow_gray : R.drawable.icon_left_arrow_while);
        getBinding().tvWeek.setText(this.isLastWeek ? ViewUtils.getString(R.string.last_week) : ViewUtils.getString(R.string.this_week));
        getData();
    }
}
