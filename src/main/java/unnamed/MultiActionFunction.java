/*
 * One Function1 whose caseId picks which of 27 unrelated callbacks invoke runs. The cases cover
 * navigation lookups, music DAO statements, image-decode handlers, ping state, safe mode, the RTC
 * token and call pricing. Each case casts its argument to the type it expects, so a wrong argument
 * type throws ClassCastException. A caseId outside 0 to 26 runs the default case, which sets safe
 * mode like case 16.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewParent;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiOtherMicroView;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.manager.sticker.StickerFileManager;
import com.pelridor.xchat_core.manager.svg.SVGADecodeWrapper;
import com.pelridor.xchat_core.player.db.PlayerMusicDao_Impl;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.AppCacheUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared callback body; caseId selects which callback runs.
public final class MultiActionFunction implements Function1 {
    /**
     * Fixed at construction; the same instance always runs the same case.
     */
    public final int caseId;

    public MultiActionFunction(int id) {
        this.caseId = id;
    }

    @Override
    public final Object invoke(final Object o) {
        Object startNode;
        final int caseId = this.caseId;
        boolean isNull = false;
        Object nav_controller_view_tag;
        IUserCore userCore;
        switch (caseId) {
            case 26: {
                final List list = (List)o;
                final int defaultFlag = VideoMultiOtherMicroView.DEFAULT_FLAG;
                // getClass on a null list throws NullPointerException, so a null argument stops
                // here before the queue update; cases 24, 19, 11, 5 and 0 use the same check.
                list.getClass();
                AvRoomDataManager.get().updateLinkMSMicQueueMap(list);
                return Unit.INSTANCE;
            }
            case 25: {
                final VideoCallPriceInfo videoCallPriceInfo = (VideoCallPriceInfo)o;
                final VideoCallBusinessHandler videoCallBusinessHandler = VideoCallBusinessHandler.roomState.getInstance();
                long roomCallStartTime;
                // A null price info, or a null getMultipleDiamond value, stores 0. Otherwise that
                // value is stored as-is, e.g. 30 gives roomCallStartTime 30.
                if (videoCallPriceInfo != null) {
                    final Long multipleDiamond = videoCallPriceInfo.getMultipleDiamond();
                    if (multipleDiamond != null) {
                        roomCallStartTime = multipleDiamond;
                    }
                    else {
                        roomCallStartTime = 0;
                    }
                }
                else {
                    roomCallStartTime = 0L;
                }
                videoCallBusinessHandler.roomCallStartTime = roomCallStartTime;
                return Unit.INSTANCE;
            }
            case 24: {
                final String token = (String)o;
                token.getClass();
                RtcEngineManager.get().renewToken(token);
                return Unit.INSTANCE;
            }
            case 23: {
                final Bundle bundle = (Bundle)o;
                // Cases 23 and 21 ignore their argument and only return Unit.
                return Unit.INSTANCE;
            }
            case 22: {
                // Returns whatever the wrapped statement's step returns.
                return ((SqliteStatementWrapper)o).step();
            }
            case 21: {
                final View view = (View)o;
                return Unit.INSTANCE;
            }
            case 20: {
                // True once the weak reference's referent has been cleared; a null argument throws
                // NullPointerException.
                return ((Reference)(WeakReference)o).get() == null;
            }
            case 19: {
                final String value = (String)o;
                value.getClass();
                // Hands the string back unchanged once it is known to be non-null.
                return value;
            }
            case 18: {
                return StickerFileManager.onIntervalTick((Long)o);
            }
            case 17: {
                final Context context = (Context)o;
                final kotlin.reflect.KProperty[] properties = SettingActivity.bindingProperties;
                AppCacheUtils.clearAppCache(context);
                return Unit.INSTANCE;
            }
            case 16: {
                // Unboxing a null Boolean throws NullPointerException. If no IUserCore service is
                // registered, the flag is dropped without error.
                final boolean safeMode = (Boolean)o;
                final kotlin.reflect.KProperty[] properties = SettingActivity.bindingProperties;
                final ArrayMap cache = CacheHolder.cache;
                userCore = (IUserCore)ServiceLocator.getService(IUserCore.class);
                if (userCore != null) {
                    userCore.setSafeMode(safeMode);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                if (o == null) {
                    isNull = true;
                }
                // Returns true only for a null argument and false otherwise.
                return isNull;
            }
            case 14: {
                // Cases 14, 13 and 12 forward to the decode wrapper's default error, play and
                // complete handlers and return their results.
                return SVGADecodeWrapper.defaultErrorHandler((String)o);
            }
            case 13: {
                return SVGADecodeWrapper.defaultPlayHandler((List)o);
            }
            case 12: {
                return SVGADecodeWrapper.defaultCompleteHandler((com.opensource.svgaplayer.e)o);
            }
            case 11: {
                final String message = (String)o;
                final int defaultFlags = RoomMissionUpdateView.DEFAULT_FLAGS;
                message.getClass();
                LogUtil.d("EnterTransitionView", message);
                return Unit.INSTANCE;
            }
            case 10: {
                final RoomEvent roomEvent = (RoomEvent)o;
                final RoomInfo previousRoom = ReturnPreviousRoomView.previousRoom;
                // Only event code 1 triggers the update; a null event or any other code does
                // nothing.
                if (roomEvent != null && roomEvent.getEvent() == 1) {
                    MeFragmentFactory.updateReturnPreviousRoom(-1L, "ENTER_ROOM \u76d1\u542c", null);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Cases 9 to 6 each return the DAO's prepared statement for the given connection.
                return PlayerMusicDao_Impl.queryPlayerListLocalIdsStatement((SqliteConnection)o);
            }
            case 8: {
                return PlayerMusicDao_Impl.queryPlayerListMusicInfosStatement((SqliteConnection)o);
            }
            case 7: {
                return PlayerMusicDao_Impl.clearAllLocalMusicsStatement((SqliteConnection)o);
            }
            case 6: {
                return PlayerMusicDao_Impl.queryAllLocalMusicInfosStatement((SqliteConnection)o);
            }
            case 5: {
                final Boolean flag = (Boolean)o;
                // Only checks for null; a non-null flag is otherwise ignored.
                flag.getClass();
                return Unit.INSTANCE;
            }
            case 4: {
                final Throwable throwable = (Throwable)o;
                // Cases 4 and 3 both clear isPinging, case 4 on error and case 3 on success, and
                // differ only in the log text.
                MeFragmentFactory.isPinging = false;
                LogUtil.d("socket_action_ping", "requestPingFrame onError");
                return Unit.INSTANCE;
            }
            case 3: {
                final Unit unit = (Unit)o;
                MeFragmentFactory.isPinging = false;
                LogUtil.d("socket_action_ping", "requestPingFrame onNext");
                return Unit.INSTANCE;
            }
            case 2: {
                nav_controller_view_tag = ((View)o).getTag(com.caltevio.mobile.R.id.nav_controller_view_tag);
                // A WeakReference tag is unwrapped, giving null once cleared. A tag that is
                // directly a NavigationController is returned as-is, and no tag or any other tag
                // type gives null.
                if (nav_controller_view_tag instanceof WeakReference) {
                    nav_controller_view_tag = (NavigationController)((WeakReference)nav_controller_view_tag).get();
                }
                else if (nav_controller_view_tag instanceof NavigationController) {
                    nav_controller_view_tag = (NavigationController)nav_controller_view_tag;
                }
                else {
                    nav_controller_view_tag = null;
                }
                return nav_controller_view_tag;
            }
            case 1: {
                final ViewParent parent = ((View)o).getParent();
                // A parent that is not a View, or no parent at all, gives null.
                return parent instanceof View ? (View)parent : null;
            }
            case 0: {
                final Destination destination = (Destination)o;
                destination.getClass();
                // Only a graph destination has a start node, found by the graph's
                // startDestinationId; every other destination gives null.
                if (destination instanceof GraphDestination) {
                    final GraphDestination graph = (GraphDestination)destination;
                    startNode = graph.findNode(graph.graphState.startDestinationId);
                }
                else {
                    startNode = null;
                }
                return startNode;
            }
            // Matches case 16 except that it does not read SettingActivity.bindingProperties.
            default: {
                final boolean safeMode = (Boolean)o;
                final ArrayMap cache = CacheHolder.cache;
                userCore = (IUserCore)ServiceLocator.getService(IUserCore.class);
                if (userCore != null) {
                    userCore.setSafeMode(safeMode);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
