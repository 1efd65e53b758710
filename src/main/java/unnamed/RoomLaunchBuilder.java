/*
 * Mutable set of room entry settings with defaults. Callers create it, change the fields they
 * need, then call launch. launch copies each field except the context into an Intent extra and
 * starts RoomFrameActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import com.caltevio.mobile.room.RoomFrameActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public final class RoomLaunchBuilder {

    //context
    public Context activityContext;
    //房间号uid
    public long roomUid;
    //房间类型
    public int roomType;
    //房间视图类型
    public int viewType;
    //房间密码
    public String pwd;

    //房间封面url
    public String cover;
    //房间标题
    public String title;
    //直接进房后，是否可以直接连麦上房
    public boolean connectMic;

    /**
     * Left at 0 unless set, like gameType and callTime, while connectMic and newMasterCheck
     * default to false.
     */
    public int seatCount;

    // 进房展示的游戏包
    public int gameType;

    public long callTime;

    public int callPosition;

    public long callMatchUid;

    public int startFromPage;

    public boolean newMasterCheck;

    public String filterId;


    /**
     * Defaults to the application context, so launch adds FLAG_ACTIVITY_NEW_TASK unless the caller
     * sets an activity context.
     */
    public RoomLaunchBuilder() {
        this.activityContext = BasicConfig.INSTANCE.getAppContext();
        // Only reads the field, which loads ServiceLocator before getCore is called.
        ArrayMap cores = ServiceLocator.instanceCache;
        // The default room uid is the current uid from the IAuthCore found through ServiceLocator.
        // It is read once, at construction, so later changes to that uid do not reach this
        // builder.
        this.roomUid = ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid();
        this.roomType = 6;
        this.viewType = 1;
        // Text fields start as empty strings, so their extras hold "" rather than null unless a
        // caller sets null.
        this.pwd = "";
        this.cover = "";
        this.title = "";
        // These three fields default to -1 rather than 0, so 0 stays a distinct value for each of
        // them.
        this.callPosition = -1;
        this.callMatchUid = -1;
        this.startFromPage = -1;
        this.filterId = "";
    }

    public void launch() {
        Context context = activityContext;
        Intent intent = new Intent(context, RoomFrameActivity.class);
        intent.putExtra("ROOM_UID", roomUid);
        intent.putExtra("ROOM_TYPE", roomType);
        intent.putExtra("ROOM_VIEW_TYPE", viewType);
        intent.putExtra("ROOM_PWD", pwd);
        intent.putExtra("ROOM_COVER", cover);
        intent.putExtra("ROOM_TITLE", title);
        intent.putExtra("ROOM_CONNECT_MIC", connectMic);
        intent.putExtra("ROOM_SEAT_COUNT", seatCount);
        intent.putExtra("ROOM_GAME_TYPE", gameType);
        intent.putExtra("callTime", callTime);
        intent.putExtra("callPosition", callPosition);
        intent.putExtra("ROOM_CALL_MATCH_UID", callMatchUid);
        intent.putExtra("ROOM_START_FROM", startFromPage);
        intent.putExtra("ROOM_NEW_MASTER_CHECK", newMasterCheck);
        intent.putExtra("ROOM_FILTER_ID", filterId);
        // Starting an activity from a non-Activity context, such as the default application
        // context, requires FLAG_ACTIVITY_NEW_TASK. An Activity context launches into its own task
        // without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public String toString() {
        // The string covers only some fields: seat count, game type, the call fields, the master
        // check and the filter id are left out. connectMic is shown under the label canConnectMic.
        return "Builder(activityContext=" + this.activityContext + ", roomUid=" + this.roomUid + ", roomType=" + this.roomType + ", viewType=" + this.viewType + ", pwd='" + this.pwd + "', cover='" + this.cover + "', title='" + this.title + "', canConnectMic=" + this.connectMic + ", startFromPage=" + this.startFromPage + ')';
    }

}
