/*
 * Handles a tap on a push notification. It gathers room routing data first from intent extras,
 * then from a JSON payload in the JMessageExtra extra, then from a JSON payload in the intent's
 * data URI; each valid payload overwrites the fields. It then reads the app's alive status and
 * login state and starts the splash screen, the main screen or a room. onCreate fills openType,
 * roomType, roomUid and roomCover before the switch reads them, so that order must hold.
 */
package com.caltevio.mobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerix.library_utils.SystemUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.CaltevioApplication;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.pelridor.xchat_core.auth.IAuthCore;

import org.json.JSONObject;

import unnamed.RoomNavigator;
import unnamed.SafeJsonObject;
import unnamed.ServiceLocator;

/**
 * Transparent trampoline for push taps: reads room data from extras or the intent data, then
 * routes to the splash screen, the main screen or a room and finishes once it has routed or a
 * launched screen returns.
 */
public class EmptyActivity extends BaseActivity {
    /**
     * Routing fields hold the extras' defaults until onCreate fills them; openType 1 selects the
     * room branch and any other value the main screen.
     */
    public int openType = 0;
    public int roomType = 3;
    public long roomUid = 0L;
    public String roomCover;

    public static final int mainActivityRunning = 0;

    /**
     * Any result from a screen started here, whatever the request code, closes the trampoline.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent);
        // A touch on the transparent screen closes the trampoline.
        findViewById(R.id.content_layout).setOnTouchListener((v, event) -> {
            finish();
            return true;
        });
        // Extras are read first; a payload parsed below can overwrite roomType, roomUid and
        // openType but never roomCover.
        openType = getIntent().getIntExtra("TYPE", 0);
        roomType = getIntent().getIntExtra("ROOM_TYPE", 3);
        roomUid = getIntent().getLongExtra("ROOM_UID", 0L);
        roomCover = getIntent().getStringExtra("ROOM_COVER");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jMessageExtra = bundle.getString("JMessageExtra");
            LogUtil.i("EmptyActivity", "JMessageExtra: " + jMessageExtra);
            try {
                SafeJsonObject jsonObject = new SafeJsonObject(jMessageExtra);
                // If optJSONObject returns null, each getInt below throws and its catch keeps -1.
                JSONObject jsonExt = jsonObject.optJSONObject("n_extras");
                // Missing or malformed keys fall back to -1
                int pushRoomType = -1;
                try {
                    // A key whose value really is -1 counts as missing. For example, roomType 2
                    // with roomUid -1 leaves all three fields as they were.
                    pushRoomType = jsonExt.getInt("roomType");
                } catch (Exception e) {
                }
                int pushRoomUid = -1;
                try {
                    pushRoomUid = jsonExt.getInt("roomUid");
                } catch (Exception e) {
                }
                // Applied only when both room keys parsed; otherwise the previous values stay.
                if (pushRoomType != -1 && pushRoomUid != -1) {
                    roomType = pushRoomType;
                    roomUid = pushRoomUid;
                    openType = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The data URI payload is parsed second, so when both it and JMessageExtra hold valid room
        // keys the URI values win. With no data URI, getData() is null, toString throws and the
        // catch leaves the fields unchanged.
        try {
            LogUtil.i("EmptyActivity", "huaweiDispose: " + getIntent().getData());
            SafeJsonObject jsonObject = new SafeJsonObject(getIntent().getData().toString());
            JSONObject jsonExt = jsonObject.optJSONObject("n_extras");
            int pushRoomType = -1;
            try {
                pushRoomType = jsonExt.getInt("roomType");
            } catch (Exception e) {
            }
            int pushRoomUid = -1;
            try {
                pushRoomUid = jsonExt.getInt("roomUid");
            } catch (Exception e) {
            }
            if (pushRoomType != -1 && pushRoomUid != -1) {
                roomType = pushRoomType;
                roomUid = pushRoomUid;
                openType = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status picks the route: 0 opens the splash screen in a new task, 1 and 2 check the
        // main screen and login, and anything else just closes.
        int appStatus = SystemUtil.getAppAliveStatus(this, getPackageName());
        StringBuilder builder = new StringBuilder("appStatus: ").append(appStatus).append("\t");
        LogUtil.i("EmptyActivity", builder.append(((IAuthCore) ServiceLocator.get(IAuthCore.class)).isLogin()).toString());
        switch (appStatus) {
            case 0:
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case 1:
            case 2:
                boolean mainAlive = false;
                // Scans the application's activity stack for any MainActivity instance; the first
                // match ends the scan.
                for (Activity activity : CaltevioApplication.activityStack) {
                    if (activity instanceof MainActivity) {
                        mainAlive = true;
                        break;
                    }
                }
                // Only jump straight in when logged in and the main screen is still alive
                if (((IAuthCore) ServiceLocator.get(IAuthCore.class)).isLogin() && mainAlive) {
                    // With openType 1 the room is entered with the parsed uid, type and cover.
                    // This branch calls no finish, so the activity stays until a touch or
                    // onActivityResult closes it.
                    if (openType == 1) {
                        // Reached only with openType 1, which a push payload sets only when both
                        // room keys parsed.
                        RoomNavigator.enterRoom(this, roomUid, roomType, roomCover, 0, 0, null, 384);
                    } else {
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings the existing MainActivity forward and
                        // drops the activities above it, instead of creating a second one.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        finish();
                    }
                } else {
                    // Not logged in, or no MainActivity in the stack: restart through the splash
                    // screen, this time without FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
