/*
 * Polls the current room's game-win records and sends them one per tick on the
 * KEY_GAME_REWARD_BANNER_NOTICE channel. retryTask runs on the main looper every 10 seconds while
 * the loader is attached and not paused. Each tick sends the oldest pending record and calls
 * requestRoomData when the queue is or becomes empty. requestRoomData allows one request at a time
 * through the requested flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RoomParamsLoader {
    public final RoomMemberActions host;
    public boolean attached;
    public boolean paused;
    public boolean requested;
    public final ArrayList pending;
    public final Handler handler;
    public final Runnable retryTask;

    public RoomParamsLoader(RoomMemberActions host) {
        this.pending = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.retryTask = new Runnable() {
          @Override
          public void run() {
            // A tick that finds the loader detached or paused does not repost itself, so the loop
            // stops until retryTask is posted again.
            if (attached && !paused) {
                if (!pending.isEmpty()) {
                    GameRewardBannerInfo item = (GameRewardBannerInfo) pending.remove(0);
                    FlowContext.send("KEY_GAME_REWARD_BANNER_NOTICE", item);
                    // Fetching right after the last record is sent lets new records arrive before
                    // the next tick.
                    if (pending.isEmpty()) {
                        requestRoomData();
                    }
                } else {
                    requestRoomData();
                }
                // Removing the callback before reposting keeps at most one pending post of this
                // runnable.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 10_000L);
            }
          }
        };
        this.host = host;
    }

    public final void requestRoomData() {
        if(!attached || paused || requested) {
            return;
        }
        // Without a presenter there is no model to build params from. The call is skipped and
        // requested stays false, so a later tick can retry.
        if(host.fragment.getMvpPresenter() == null) {
            return;
        }

        RoomPresenter presenter = (RoomPresenter)host.fragment.getMvpPresenter();
        BaseMvpModel model = presenter.model;
        // The room's recent game wins join the queue that the 10 s tick pops; the flag is cleared
        // with the answer, so the queue can ask again once it has drained.
        OnRetrofitCallback<List<GameRewardBannerInfo>> callback = new OnRetrofitCallback<List<GameRewardBannerInfo>>() {
            @Override
            public void onSuccess(List<GameRewardBannerInfo> records, String message) {
                requested = false;
                if (records != null) {
                    pending.addAll(records);
                }
            }

            @Override
            public void onFail(int code, String message) {
                requested = false;
            }
        };
        model.getClass();
        Map params = model.getDefaultParams();
        params.getClass();

        RoomInfo info = RoomApiClient.currentRoomInfo();
        Long roomId = null;
        if(info != null) {
            roomId = info.getRoomId();
        }

        // With no current room, roomId stays null and is sent as the string "null".
        params.put("roomId", String.valueOf(roomId));

        RoomApiClient.getRoomService().getGameWinRecords(params).enqueue(callback);
        this.requested = true;
    }
}
