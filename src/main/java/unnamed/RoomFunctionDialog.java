/*
 * Bottom-sheet dialog listing room function shortcuts. loadFunctions turns selectedType into an
 * ordered list of RoomFunctionEnum values and drops the gift menu unless showGiftMenu is set. It
 * then builds one RoomFunctionBean per value, with an icon and title, and hands the list to the
 * adapter. Tapping an entry forwards the bean to listener and dismisses the dialog. loadFunctions
 * and updateRideEffect rely on the adapter that onCreate creates, so they only take effect after
 * the dialog has been created. Every dismiss clears listener, so callers must set it again before
 * the next showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.Unit;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.dialog.RoomFunctionAdapter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RoomFunctionDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Enum values from the last loadFunctions call, after the gift menu filter has run.
     */
    public RoomFunctionEnum[] functions;
    public DrawableTextView quitButton;
    /**
     * Receives the tapped bean; dismiss sets it to null, so it must be reassigned for each
     * showing.
     */
    public RoomFunctionListener listener;
    public RoomFunctionAdapter adapter;
    /**
     * Picks the function set in getRoomFunctionByType; the initial -1 falls into the default
     * report/minimize/share/quit set.
     */
    public int selectedType;
    /**
     * When false, loadFunctions removes ROOM_GIFT_MENU even if the chosen type added it.
     */
    public boolean showGiftMenu;
    /**
     * Adapter position of the private chat entry, or -1 when the current list has none; the unread
     * badge callback uses it.
     */
    public int privateChatIndex;
    /**
     * Created lazily with MiscHelper(0) by updateRideEffect or loadFunctions.
     */
    public MiscHelper helper;
    public RecyclerView toolsRecycler;

    public RoomFunctionDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
        this.selectedType = -1;
        this.showGiftMenu = false;
        this.privateChatIndex = -1;
    }

    /**
     * The quit button is the only view that registers this listener, so any click here closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_room_function);
        this.quitButton = this.findViewById(R.id.dtv_quit);
        Window window = this.getWindow();
        if (window != null) {
            // Spans the full screen width, with height wrapping the content, and is anchored to
            // the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        this.setCanceledOnTouchOutside(true);
        this.toolsRecycler = this.findViewById(R.id.rv_bottom_function_tools);
        TextView title = this.findViewById(R.id.tv_game_title);
        // The adapter exists only from this point on; loadFunctions dereferences it, so calling it
        // before creation throws.
        this.adapter = new RoomFunctionAdapter(R.layout.item_room_bottom_function);
        this.toolsRecycler.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        this.quitButton.setOnClickListener(this);
        // Logged each time the dialog is created, which normally happens on the first show.
        FirebaseStatisticManager.onFirebaseEvent("tool_click");

        // Unwrap the context until a lifecycle host is found
        Context context = this.getContext();
        androidx.lifecycle.LifecycleOwner host;
        // Walks down ContextWrapper base contexts until one is a androidx.lifecycle.LifecycleOwner. The loop stops
        // when a wrapper returns itself as base, which would otherwise loop forever.
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof androidx.lifecycle.LifecycleOwner) {
                    host = (androidx.lifecycle.LifecycleOwner) context;
                    break;
                }
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext != context) {
                    context = baseContext;
                    continue;
                }
            }
            // Reached for a plain Context or a self-based wrapper; host stays null if neither is a
            // androidx.lifecycle.LifecycleOwner.
            if (context instanceof androidx.lifecycle.LifecycleOwner) {
                host = (androidx.lifecycle.LifecycleOwner) context;
            } else {
                host = null;
            }
            break;
        }
        // The observer is tied to the host's lifecycle; without a lifecycle host the mode-change
        // auto-dismiss is not registered.
        if (host != null) {
            FlowBus.Companion.with("KEY_VIDEO_MS_MODE_CHANGE").observe(host, show -> {
                // Dismisses only when the value is true and the dialog is showing, with its decor
                // view attached (dismissing a detached window can throw).
                if (((Boolean) show).booleanValue() && isShowing()) {
                    Window mWindow = getWindow();
                    if (mWindow != null && mWindow.getDecorView() != null && mWindow.getDecorView().isAttachedToWindow()) {
                        dismiss();
                    }
                }
                // The observer is a Kotlin function type and must return Unit.
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final void show() {
        // Any exception from showing is printed and swallowed, so a failed show leaves the dialog
        // hidden instead of crashing the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        // Exceptions are swallowed here too, so the listener is cleared even when the window could
        // not be dismissed.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every dismiss, including the one after an item click, which is why onItemClick
        // calls the listener first.
        if (this.listener != null) {
            this.listener = null;
        }

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Needs a listener and non-empty data; position is taken as a valid index into that data.
        if (this.listener != null && adapter != null && CollectionUtils.isNotEmpty(adapter.getData())) {
            RoomFunctionBean roomFunctionBean = (RoomFunctionBean) adapter.getData().get(position);
            // The listener is called before dismiss, because dismiss nulls it.
            this.listener.onFunctionClick(roomFunctionBean);
            Bundle bundle;
            // Only the gift menu entry also logs an event with the current room type and calls
            // DemoCache.saveGiftMenuNewTagUn.
            if (roomFunctionBean.getFunctionType() == RoomFunctionEnum.ROOM_GIFT_MENU) {
                bundle = new Bundle();
                bundle.putInt("roomType", AvRoomDataManager.get().getCurrentRoomType());
                FirebaseStatisticManager.onFirebaseEvent("interaction_icon_click", bundle);
                DemoCache.saveGiftMenuNewTagUn();
            }

            this.dismiss();
        }
    }

    /**
     * Appends a ride-effect entry only if the adapter has none yet. An existing entry keeps its
     * old icon.
     */
    public final void updateRideEffect(boolean open) {
        if (this.helper == null) {
            this.helper = new MiscHelper(0);
        }
        RoomFunctionBean roomFunctionBean = new RoomFunctionBean();
        roomFunctionBean.setFunctionType(RoomFunctionEnum.ROOM_COMING_CAR_EFFECTS);
        // The icon is inverted: open selects the close icon, and false selects the open icon.
        roomFunctionBean.setImgRes(open ? R.drawable.ic_more_room_ride_effect_close : R.drawable.ic_more_room_ride_effect_open);
        roomFunctionBean.setTitle(ViewUtils.getString(R.string.ride_effects));
        // Does nothing before onCreate, while the adapter is still null.
        if (this.adapter != null) {
            List<RoomFunctionBean> list = this.adapter.getData();
            int size = list.size();
            int index = RoomFunctionDialog.indexOfType(list, roomFunctionBean.getFunctionType());
            // indexOfType returns -1 or a valid index, so this test passes only when the entry is
            // absent.
            if (index < 0 || index >= size) {
                // Appended at the end, and the insertion is reported at that same position so the
                // RecyclerView animates just the new row.
                list.add(size, roomFunctionBean);
                this.adapter.notifyItemInserted(size);
            }
        }
    }

    /**
     * Linear scan that returns the first position whose function type matches, or -1 if none does.
     */
    private static int indexOfType(List<RoomFunctionBean> beans, RoomFunctionEnum type) {
        int index = 0;

        for (int size = beans.size(); index < size; ++index) {
            if (beans.get(index).getFunctionType() == type) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Rebuilds the adapter's whole list from selectedType and showGiftMenu. If the private chat
     * entry is present, it also asks for the unread count to badge it.
     */
    public final void loadFunctions() {
        if (this.helper == null) {
            this.helper = new MiscHelper(0);
        }
        List<RoomFunctionEnum> functions = RoomFunctionDialog.getRoomFunctionByType(this.selectedType);
        this.functions = functions.toArray(new RoomFunctionEnum[0]);
        // toArray never returns null; an empty list leaves the adapter's current data untouched.
        if (this.functions != null && this.functions.length > 0) {
            if (!this.showGiftMenu) {
                // Arrays.asList is fixed-size and its remove throws, so the values are copied into
                // an ArrayList first; remove(Object) drops only the first occurrence.
                List<RoomFunctionEnum> list = new ArrayList(Arrays.asList(this.functions));
                list.remove(RoomFunctionEnum.ROOM_GIFT_MENU);
                this.functions = list.toArray(new RoomFunctionEnum[0]);
            }

            List<RoomFunctionBean> roomFunctionGroupByType = new ArrayList();
            // Reset before rebuilding, so a list without private chat leaves it at -1.
            this.privateChatIndex = -1;
            RoomFunctionEnum[] roomFunctionEnums = this.functions;
            int length = roomFunctionEnums.length;

            for (int i = 0; i < length; ++i) {
                RoomFunctionEnum roomFunctionEnum = roomFunctionEnums[i];
                // compareTo uses declaration order, so any constant declared after ROOM_BEAUTY in
                // RoomFunctionEnum is skipped and gets no bean.
                if (roomFunctionEnum.compareTo(RoomFunctionEnum.ROOM_BEAUTY) <= 0) {
                    RoomFunctionBean roomFunctionBean = new RoomFunctionBean();
                    roomFunctionBean.setFunctionType(roomFunctionEnum);
                    switch (roomFunctionEnum) {
                        // The open video icon appears only when the current user is in the room
                        // queue, with a chat-room member and mic info that reports video media;
                        // otherwise the closed icon is used.
                        case ROOM_VIDEO: {
                            RoomQueueInfo myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                            int imgRes = R.mipmap.ic_room_video_close;
                            if (myself != null && myself.mChatRoomMember != null) {
                                RoomMicInfo micInfo = myself.mRoomMicInfo;
                                if (micInfo != null && micInfo.isVideoMedia()) {
                                    imgRes = R.mipmap.ic_room_video_open;
                                }
                            }
                            roomFunctionBean.setImgRes(imgRes);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.video));
                            break;
                        }
                        case ROOM_DOWN_MIC:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_hang_up);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.hang_up));
                            break;
                        case ROOM_REPORT:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_report);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.dialog_user_info_report_text));
                            break;
                        case ROOM_PLAY_MUSIC:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_play_music);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.music_play));
                            break;
                        case ROOM_MINIMIZE:
                            roomFunctionBean.setImgRes(R.drawable.ic_room_minimize);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.minimize_text));
                            break;
                        case ROOM_SETTING:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_setting);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.room_setting));
                            break;
                        case ROOM_SHARE:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_share);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.share_text));
                            break;
                        case ROOM_FEEDBACK:
                            roomFunctionBean.setImgRes(R.mipmap.ic_room_feedback);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.setting_feedback));
                            break;
                        case ROOM_SPEAK:
                            roomFunctionBean.setImgRes(R.mipmap.icon_room_speak);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.send_text));
                            break;
                        // Same test as ROOM_VIDEO, choosing between the open and closed flip
                        // icons.
                        case ROOM_REVERSAL: {
                            RoomQueueInfo myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                            int imgRes = R.mipmap.icon_room_reversal_close;
                            if (myself != null && myself.mChatRoomMember != null) {
                                RoomMicInfo micInfo = myself.mRoomMicInfo;
                                if (micInfo != null && micInfo.isVideoMedia()) {
                                    imgRes = R.mipmap.icon_room_reversal_open;
                                }
                            }
                            roomFunctionBean.setImgRes(imgRes);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.camera_flip));
                            break;
                        }
                        // An owner outside link MS mode sees only the engine's mute state. A user
                        // on mic shows sound off if either the mic or the engine is muted. Anyone
                        // else again follows the engine.
                        case ROOM_SOUND:
                            if (AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                                if (RtcEngineManager.get().isMute()) {
                                    roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_off);
                                } else {
                                    roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_on);
                                }
                            } else {
                                RoomQueueInfo myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                                RoomMicInfo micInfo;
                                if (myself != null && (micInfo = myself.mRoomMicInfo) != null && myself.mChatRoomMember != null) {
                                    if (!micInfo.isMicMute() && !RtcEngineManager.get().isMute()) {
                                        roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_on);
                                    } else {
                                        roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_off);
                                    }
                                } else if (RtcEngineManager.get().isMute()) {
                                    roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_off);
                                } else {
                                    roomFunctionBean.setImgRes(R.mipmap.icon_room_sound_on);
                                }
                            }
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.mute));
                            break;
                        case ROOM_TICKET:
                            roomFunctionBean.setImgRes(R.mipmap.icon_room_admission_ticket);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.room_admission_ticket));
                            break;
                        case ROOM_MIRRORING:
                            roomFunctionBean.setImgRes(R.mipmap.icon_room_mirroring_on);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.open_mirror));
                            break;
                        case ROOM_PRIVATE_CHAT:
                            roomFunctionBean.setImgRes(R.mipmap.ic_private_chat);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.private_chat));
                            break;
                        case ROOM_BEAUTY:
                            roomFunctionBean.setImgRes(R.mipmap.icon_room_beauty);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.live_beauty));
                            break;
                        case ROOM_STICKER:
                            roomFunctionBean.setImgRes(R.mipmap.ic_sticker);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.beauty_sticker));
                            break;
                        case ROOM_GIFT_MENU:
                            roomFunctionBean.setImgRes(R.mipmap.ic_gift_menu);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.gift_menu));
                            break;
                        // Covers every constant without its own case, such as ROOM_QUIT or
                        // ROOM_COMING_CAR_EFFECTS, with the quit-room icon and title.
                        default:
                            roomFunctionBean.setImgRes(R.drawable.ic_quit_room);
                            roomFunctionBean.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.quit_room_member));
                            break;
                    }
                    // Recorded before the add, so it equals the entry's final position; for type 0
                    // the private chat bean is added first, giving index 0.
                    if (roomFunctionBean.getFunctionType() == RoomFunctionEnum.ROOM_PRIVATE_CHAT) {
                        this.privateChatIndex = roomFunctionGroupByType.size();
                    }
                    roomFunctionGroupByType.add(roomFunctionBean);
                }
            }

            // Replaces the adapter's whole data list with the freshly built beans.
            this.adapter.setNewData(roomFunctionGroupByType);
            // The unread count is fetched only when a private chat entry exists; the result badges
            // that entry.
            if (this.privateChatIndex >= 0) {
                ArrayMap coreMap = ServiceLocator.instanceCache;
                ((IIMMessageCore) ServiceLocator.get(IIMMessageCore.class)).queryUnreadMsg(unreadNum -> {
                    // Checks the size again in case the adapter data has shrunk since
                    // privateChatIndex was recorded, which would make get() go out of bounds.
                    if (CollectionUtils.isNotEmpty(adapter.getData()) && adapter.getData().size() > privateChatIndex) {
                        RoomFunctionBean bean = (RoomFunctionBean) adapter.getData().get(privateChatIndex);
                        bean.setUnreadCount(unreadNum);
                        // The tag is shown only for a positive count; zero clears it.
                        bean.setTagEnable(unreadNum > 0);
                        adapter.notifyItemChanged(privateChatIndex);
                    }
                });
            }
        }

    }

    /**
     * Maps a room type code to function values in display order, adding some entries only when
     * AvRoomDataManager or the client configuration allows. Codes not listed, including the
     * initial -1, get the default set.
     */
    private static List<RoomFunctionEnum> getRoomFunctionByType(int functionType) {
        List<RoomFunctionEnum> functionEnumList = new ArrayList();
        LogUtil.d(" getRoomFunctionByType  " + functionType);
        switch (functionType) {
            case 0:
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_SETTING);
                functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                break;
            // Types 1 to 3 share one list; auto-link only swaps the order of feedback and share.
            case 1:
            case 2:
            case 3:
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                if (AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().isAutoLink()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_SETTING);
                if (AvRoomDataManager.get().isAutoLink()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                    functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                } else {
                    functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                    functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                }

                // Music is offered here only to a room admin while the owner is on mic.
                if (AvRoomDataManager.get().isRoomAdmin() && AvRoomDataManager.get().isOwnerOnMic()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                }
                break;
            case 4: {
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_REVERSAL);
                functionEnumList.add(RoomFunctionEnum.ROOM_SOUND);
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                ArrayMap coreMap = ServiceLocator.instanceCache;
                ClientConfigure clientConfigure = ((IUserCore) ServiceLocator.get(IUserCore.class)).getClientConfigure();
                // A sticker entry needs the configuration flag, no member in PK and auto-link off;
                // type 7 checks only the flag.
                if (clientConfigure != null && clientConfigure.isStickerConf() && AvRoomDataManager.get().hasNoMemberInPk() && !AvRoomDataManager.get().isAutoLink()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_STICKER);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_TICKET);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                // Added when auto-link is off and no member is in PK; loadFunctions still removes
                // it unless showGiftMenu is set.
                if (!AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().hasNoMemberInPk()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_GIFT_MENU);
                }
                break;
            }
            case 5:
                functionEnumList.add(RoomFunctionEnum.ROOM_VIDEO);
                functionEnumList.add(RoomFunctionEnum.ROOM_REVERSAL);
                functionEnumList.add(RoomFunctionEnum.ROOM_SOUND);
                if (AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functionEnumList.add(RoomFunctionEnum.ROOM_SETTING);
                break;
            // Only this type offers ROOM_DOWN_MIC and starts with the settings entry.
            case 6:
                functionEnumList.add(RoomFunctionEnum.ROOM_SETTING);
                functionEnumList.add(RoomFunctionEnum.ROOM_VIDEO);
                functionEnumList.add(RoomFunctionEnum.ROOM_REVERSAL);
                functionEnumList.add(RoomFunctionEnum.ROOM_SOUND);
                if (AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_DOWN_MIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                break;
            case 7: {
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_REVERSAL);
                functionEnumList.add(RoomFunctionEnum.ROOM_SOUND);
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                ArrayMap coreMap = ServiceLocator.instanceCache;
                ClientConfigure clientConfigure = ((IUserCore) ServiceLocator.get(IUserCore.class)).getClientConfigure();
                if (clientConfigure != null && clientConfigure.isStickerConf()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_STICKER);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                break;
            }
            case 8:
                functionEnumList.add(RoomFunctionEnum.ROOM_PRIVATE_CHAT);
                functionEnumList.add(RoomFunctionEnum.ROOM_REVERSAL);
                functionEnumList.add(RoomFunctionEnum.ROOM_SOUND);
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_BEAUTY);
                }

                functionEnumList.add(RoomFunctionEnum.ROOM_PLAY_MUSIC);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                functionEnumList.add(RoomFunctionEnum.ROOM_FEEDBACK);
                if (!AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().hasNoMemberInPk()) {
                    functionEnumList.add(RoomFunctionEnum.ROOM_GIFT_MENU);
                }
                break;
            // Also used for the initial selectedType of -1: report, minimize, share and quit.
            default:
                functionEnumList.add(RoomFunctionEnum.ROOM_REPORT);
                functionEnumList.add(RoomFunctionEnum.ROOM_MINIMIZE);
                functionEnumList.add(RoomFunctionEnum.ROOM_SHARE);
                functionEnumList.add(RoomFunctionEnum.ROOM_QUIT);
        }

        return functionEnumList;
    }
}
