/*
 * Pages rooms into a RoomPageFragment one room per request. The constructor parses the starting id
 * list, creates the fragment and starts collecting the view model's video flow, whose pages go to
 * onRoomsLoaded. requestLoad asks the view model for the current page and sends every known room
 * id built by joinRoomIds. The requestLoad flag keeps only one request open until the next page
 * arrives. loadMoreIfNeeded starts requests as the user nears the end of the list, and getRoomList
 * reads what the fragment's adapter already holds.
 */
package com.caltevio.mobile.room.avroom.page;

import android.util.ArrayMap;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.ui.home.viewmodel.VideoViewModel;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.home.VideoInfoWrap;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import unnamed.CacheHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import unnamed.LogHelper;
import kotlin.Lazy;
import unnamed.RoomEnterPresenter;
import unnamed.ServiceLocator;

public final class RoomPageController {

    /** Set once a load has been requested; further requests are ignored while it is set. */
    public boolean requestLoad;

    public final RoomEnterPresenter callback;

    public final int pageType;

    /**
     * Created on first getValue with no locking (LazyThreadSafetyMode.NONE); the constructor
     * forces it, so later reads return that same instance.
     */
    public final Lazy viewModel$delegate;

    /**
     * Page to ask for next; starts at 1, rises by one per non-empty page and goes back to 1 when
     * an empty page arrives with more than 5 rooms held.
     */
    public int pageNumber;

    /**
     * Fixed at 1, so each request asks for a single room.
     */
    public final int pageSize;

    /** Room ids already known, sent with each request. */
    public final LinkedHashSet<String> roomIds;

    /**
     * Linked back to this controller through fragment.roomHelper in the constructor.
     */
    public RoomPageFragment fragment;

    /**
     * The flow collection started in the constructor, running in the activity's lifecycle scope.
     */
    public Job job;

    public RoomPageController(String cover, RoomEnterPresenter callback, RoomFrameActivity activity, int pageType, String roomIdList) {
        this.callback = callback;
        this.pageType = pageType;
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, VideoViewModel::new);
        pageNumber = 1;
        pageSize = 1;
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        // Splits on commas, trims, drops blanks and keeps first-seen order without duplicates: "
        // 12, ,34,12" gives 12 then 34.
        for (String part : StringsKt.split(roomIdList, new char[]{','}, false, 0)) {
            String id = StringsKt.trim(part).toString();
            if (id.length() > 0) {
                ids.add(id);
            }
        }
        roomIds = ids;
        RoomPageFragment fragment = new RoomPageFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("cover", cover)));
        this.fragment = fragment;
        fragment.roomHelper = this;
        VideoViewModel viewModel = (VideoViewModel) viewModel$delegate.getValue();
        // Each value the view model's flow emits is handed to onRoomsLoaded by this coroutine.
        job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getVideoFlow().collect((value, c) -> {
                    onRoomsLoaded(value);
                    return Unit.INSTANCE;
                }, continuation));
    }

    /**
     * Returns the adapter's list as is, or an empty list when the fragment, its adapter or its
     * data is missing; the log prints null for the size when there is no adapter.
     */
    public final List getRoomList() {
        RoomPageFragment fragment = this.fragment;
        if (fragment != null) {
            BaseQuickAdapter adapter = fragment.adapter;
            List data;
            Integer size;
            if (adapter != null && (data = adapter.getData()) != null) {
                size = data.size();
            } else {
                size = null;
            }
            LogUtil.i("RoomPageFragment", "getData --> size = " + size);
            BaseQuickAdapter currentAdapter = fragment.adapter;
            List rooms;
            if (currentAdapter == null || (rooms = currentAdapter.getData()) == null) {
                rooms = EmptyList.INSTANCE;
            }
            if (rooms != null) {
                return rooms;
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * A page of rooms from the view model: its rooms (but the one shown last) join the pager and
     * the page advances; an empty page restarts from page 1 once more than 5 rooms are held.
     */
    public final void onRoomsLoaded(VideoInfoWrap info) {
        // Cleared first so the requestLoad call in the empty branch below is not stopped by its
        // own guard.
        requestLoad = false;
        List<HomeRoom> roomList = info != null ? info.getRoomList() : null;
        if (roomList != null && !roomList.isEmpty()) {
            RoomPageFragment pageFragment = fragment;
            if (pageFragment != null) {
                List<HomeRoom> rooms = new ArrayList<>();
                for (HomeRoom room : roomList) {
                    // Drops the room whose uid matches the fragment's lastUid, so the room already
                    // shown is not added twice.
                    if (room.getUid() != pageFragment.lastUid) {
                        rooms.add(room);
                    }
                }
                if (pageFragment.adapter != null) {
                    pageFragment.adapter.addData(rooms);
                }
                LogHelper.logCount(roomList.size(), "addData --> size = ", "RoomPageFragment");
            }
            // Advances even when the fragment is gone, so the next request asks for the following
            // page.
            pageNumber++;
        } else if (getRoomList().size() > 5) {
            pageNumber = 1;
            requestLoad();
        }
    }

    /**
     * Joins the starting ids with, past page 1, the positive room ids already held: starting ids
     * 12,34 on page 2 holding rooms 34 and 56 give "12,34,56", with 34 kept once. Returns "" when
     * no id is known.
     */
    public final String joinRoomIds() {
        LinkedHashSet<String> roomIds = new LinkedHashSet<>(this.roomIds);
        if (pageNumber > 1 && !getRoomList().isEmpty()) {
            Iterator iterator = getRoomList().iterator();
            while (iterator.hasNext()) {
                RoomInfo info = (HomeRoom) iterator.next();
                if (info.getRoomId() > 0L) {
                    roomIds.add(String.valueOf(info.getRoomId()));
                }
            }
        }
        if (roomIds.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String id : roomIds) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    public final void requestLoad() {
        // Only one request is open at a time: the flag stays set until onRoomsLoaded clears it.
        if (requestLoad) {
            return;
        }
        requestLoad = true;
        int pageType = this.pageType;
        Lazy viewModelDelegate = this.viewModel$delegate;
        // Page type 2 uses the live list call; any other type uses the video list call below.
        if (pageType == 2) {
            VideoViewModel viewModel = (VideoViewModel) viewModelDelegate.getValue();
            int pageNumber = this.pageNumber;
            int pageSize = this.pageSize;
            viewModel.getLiveList("", pageNumber, 1, pageSize, joinRoomIds());
            return;
        }
        VideoViewModel viewModel = (VideoViewModel) viewModelDelegate.getValue();
        Integer type = pageType;
        // Type 9 maps to category 2 and source 13; every other type maps to category 1 and source
        // 15.
        int category = pageType == 9 ? 2 : 1;
        ArrayMap cores = CacheHolder.cores;
        UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        CountryInfo countryInfo;
        String countryShort;
        // Falls back to "" when there is no cached login user, no country info or no short code.
        if (userInfo == null || (countryInfo = userInfo.getCountryInfo()) == null
                || (countryShort = countryInfo.getCountryShort()) == null) {
            countryShort = "";
        }
        int pageNumber = this.pageNumber;
        int source = pageType == 9 ? 13 : 15;
        String ids = joinRoomIds();
        viewModel.getVideoList(type, category, countryShort, pageNumber, source, this.pageSize, ids, null);
    }

    /**
     * Passes the room to the current video detail fragment with false, refreshes the video frame
     * only while the room owner is in the background, and always updates the loading state.
     */
    public final void onEnterRoom(RoomInfo info) {
        RoomPageFragment fragment = this.fragment;
        if (fragment != null) {
            VideoRoomSlaveDetailFragment detailFragment = fragment.getCurrentVideoDetailFragment();
            if (detailFragment != null) {
                detailFragment.onRoomEnter(info, false);
            }
            if (AvRoomDataManager.get().isRoomOwnerBackground()) {
                fragment.updateVideoFrameState();
            }
            fragment.handleLoadingState();
            LogUtil.i("RoomPageFragment",
                    "onEnterRoom --> isRoomOwnerBackground = " + AvRoomDataManager.get().isRoomOwnerBackground() + " ");
        }
    }

    /** Loads the next page once one of the last two items is reached. */
    public final void loadMoreIfNeeded(int position) {
        List list = getRoomList();
        // With 10 rooms, positions 8 and 9 start a load; with 1 room, position 0 does.
        if (!list.isEmpty() && (position == list.size() - 1 || position == list.size() - 2)) {
            requestLoad();
        }
    }
}
