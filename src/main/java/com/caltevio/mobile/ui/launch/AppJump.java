/*
 * Turns the parts of a "caltevio" link, which the caller stores in the scheme, host, path and
 * query fields, into one in-app action when checkJumpParam runs. Host "agency" opens one of three
 * agency web pages, chosen from the last fetched user's role. Host "enter.room" opens a room from
 * the uri's roomUid and roomType parameters. Host "app" rebuilds a caltevio URL from path and
 * query and hands it to a task on an app-wide coroutine scope. After a call made while logged in,
 * the fields are emptied, so each stored link is acted on once.
 */
package com.caltevio.mobile.ui.launch;

import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;

import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlinx.coroutines.b;

import unnamed.ActivityStack;
import unnamed.ActivityUtils;
import unnamed.AppGlobals;
import unnamed.CacheHolder;
import unnamed.IndexedLambda;
import kotlin.Lazy;
import unnamed.NotificationDispatcher;
import unnamed.RoomNavigator;
import unnamed.ServiceLocator;
import unnamed.StringConcatUtils;

/**
 * Routes an "caltevio" deep link to the matching in-app target: the agency
 * web pages, a voice room, or an in-app jump URL.
 */
public final class AppJump {
    /**
     * Shared instance kept in a kotlin Lazy, so it is built on its first getValue() call.
     */
    public static final Lazy instance = kotlin.a.b(new IndexedLambda(3));
    /**
     * The four link parts are written by the caller and only read here; the scheme and host checks
     * use equalsIgnoreCase, so "CALTEVIO" or "Agency" match as well.
     */
    public String scheme;
    public String host;
    public String path;
    public String query;

    /**
     * Handles at most one deep link per call, and only when no auth core is registered or the user
     * is logged in. The scheme, host, path and query fields must be set first; host must be
     * non-null once the scheme matches "caltevio".
     */
    public final void checkJumpParam(BaseMvpActivity activity, Uri uri) {
        ArrayMap cache = CacheHolder.cache;
        IAuthCore auth = (IAuthCore) ServiceLocator.getCore(IAuthCore.class);
        // With an auth core present but no login, the fields are left untouched, so the stored
        // link is still waiting for a later call made after login.
        if (auth == null || auth.isLogin()) {

            Boolean b = null;
            if ("caltevio".equalsIgnoreCase(scheme) && host.equalsIgnoreCase("agency")) {
                b = true;
            }
            if (b != null) {
                // Role order decides the page: an anchor gets AGENCY_ANCHOR even if also a guild
                // manager, and with no fetched user info nothing opens.
                UserInfo userInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getLastFetchedUserInfo();
                if (userInfo != null) {
                    if (userInfo.isAnchor()) {
                        CommonWebViewActivity.start(activity, BaseUrl.AGENCY_ANCHOR);
                    } else if (userInfo.isGuildManager()) {
                        CommonWebViewActivity.start(activity, BaseUrl.AGENCY_CENTER);
                    } else {
                        CommonWebViewActivity.start(activity, BaseUrl.AGENCY_LIST);
                    }
                }
            }

            Boolean b2 = null;
            if ("caltevio".equalsIgnoreCase(scheme) && host.equalsIgnoreCase("enter.room")) {
                b2 = true;
            }
            if (b2 != null) {
                try {
                    // A null uri or a missing parameter leaves an empty string, and the length
                    // check below then skips the room jump.
                    String uidString = "";
                    if (uri != null) {
                        String uidQuery = uri.getQueryParameter("roomUid");
                        if (uidQuery != null) {
                            uidString = uidQuery;
                        }
                    }

                    String roomTypeString = "";
                    if (uri != null) {
                        String typeQuery = uri.getQueryParameter("roomType");
                        if (typeQuery != null) {
                            roomTypeString = typeQuery;
                        }
                    }

                    // Example: roomUid=123 and roomType=2 become uid 123L and type 2. A non-number
                    // such as roomUid=abc throws from parseLong and ends in the catch below.
                    if (uidString.length() > 0 && roomTypeString.length() > 0) {
                        Lazy globalsLazy = AppGlobals.instance;
                        if (ActivityStack.getInstance().getActivity(MainActivity.class) == null) {
                            // MainActivity is not running: hand the room over and open it once MainActivity starts
                            NotificationDispatcher notificationDispatcher = (NotificationDispatcher) NotificationDispatcher.instance.getValue();
                            OpenRoomNotiAttachment createAttachment = new OpenRoomNotiAttachment();
                            // Both values are parsed before the attachment is stored, so a parse
                            // failure leaves the dispatcher's pending room as it was.
                            createAttachment.setUid(Long.parseLong(uidString));
                            createAttachment.setRoomType(Integer.parseInt(roomTypeString));

                            notificationDispatcher.openRoomAttachment = createAttachment;

                            int tabIndex2 = MainActivity.defaultTabIndex;
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.addFlags(603979776);
                            activity.startActivity(intent);
                        } else {
                            // MainActivity is running: enter the room directly
                            RoomNavigator.enterRoom(activity, Long.parseLong(uidString), Integer.parseInt(roomTypeString), "", 0, 0, null, 496);
                        }
                    }
                } catch (Exception e) {
                    // A failure is only passed to StringConcatUtils.logConcat with the exception
                    // message; the user sees nothing.
                    String message = e.getMessage();
                    StringConcatUtils.logConcat("->isJumpRoom ", message, "AppJump");
                }
            }

            Boolean b3 = null;
            if ("caltevio".equalsIgnoreCase(scheme) && "app".equalsIgnoreCase(host)) {
                b3 = true;
            }
            // An empty path skips this case; path and query must be non-null once the host is
            // "app".
            if (b3 != null && this.path.length() > 0) {
                String jumpUrl = "caltevio:/";
                if (query.length() > 0) {
                    jumpUrl = StringConcatUtils.concat4(jumpUrl, path, "?", query);
                } else {
                    jumpUrl = jumpUrl.concat(path);
                }

                // The activity and the built URL go to a coroutine task started on the scope from
                // ActivityUtils.getScope().
                kotlinx.coroutines.b.k(
                        ActivityUtils.getScope(),
                        null,
                        null,
                        new AppJump$checkJumpParam$6$1(activity, jumpUrl, null),
                        3
                );
            }

            // Emptying the fields makes a repeated call do nothing, since an empty host matches
            // none of the three cases.
            this.scheme = "";
            this.host = "";
            this.path = "";
            this.query = "";
        }
    }
}
