/*
 * Lists chat-room members on the invite screen, binding each row's avatar, nickname, gender icon
 * and divider. Gender comes from NimUserInfoCache; on a cache miss the icon stays hidden until a
 * remote fetch fills it in. While attached to a RecyclerView, the adapter follows the chat-room
 * event stream. Some event types remove every row for the event's account, and one type appends
 * the member found in the room queue. When the list becomes empty, the activity field is asked to
 * show its empty state, which happens only if the owner has set that field.
 */
package com.caltevio.mobile.room.avroom.adapter.func;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.RoomInviteActivity;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.nim.cache.NimUserInfoCache;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import unnamed.GlideImageLoader;

public class RoomInviteAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    /**
     * Handle of the event subscription made in onAttachedToRecyclerView.
     */
    public LambdaSubscriber eventSubscription;
    /**
     * When this is null, the empty-state call after removals is skipped.
     */
    public RoomInviteActivity activity;

    public RoomInviteAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final void convert(BaseViewHolder helper, IMChatRoomMember item) {
        if (item == null) {
            return;
        }
        NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(item.getAccount());
        boolean showLine;
        ImageView view = helper.getView(R.id.sex);
        // The account tag lets the remote callback check that a recycled view still belongs to the
        // same member before it changes the icon.
        view.setTag(item.getAccount());
        if (nimUserInfo == null) {
            // The icon stays hidden unless the remote lookup returns a male or female gender.
            view.setVisibility(View.GONE);
            NimUserInfoCache.getInstance().getUserInfoFromRemote(item.getAccount(), new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo result, Throwable exception) {
                    // Null user info leaves the icon as it is; unknown gender hides it.
                    if (result != null && java.util.Objects.equals(view.getTag(), item.getAccount())) {
                        if (result.getGenderEnum() == GenderEnum.MALE) {
                            view.setVisibility(View.VISIBLE);
                            view.setImageResource(R.drawable.icon_home_page_male);
                        } else if (result.getGenderEnum() == GenderEnum.FEMALE) {
                            view.setVisibility(View.VISIBLE);
                            view.setImageResource(R.drawable.icon_home_page_female);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else if (nimUserInfo.getGenderEnum() == GenderEnum.MALE) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.icon_home_page_male);
        } else if (nimUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.icon_home_page_female);
        } else {
            view.setVisibility(View.GONE);
        }
        // setGone shows the view when its flag is true, so every row gets a divider except the
        // last one.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            showLine = false;
        } else {
            showLine = true;
        }
        helper.setGone(R.id.view_line, showLine);
        GlideImageLoader.loadImageWithFade((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        helper.setText(R.id.tv_member_name, item.getNick());
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new subscription is made on every attach, and this field keeps only the most recent
        // one.
        this.eventSubscription = (LambdaSubscriber) (IMNetEaseManager.get()).getChatRoomEventObservable().subscribe(event -> {
            if (event == null) {
                return;
            }
            int type = event.getEvent();
            if (type == 8 || type == 6 || type == 35 || type == 2) {
                // These events remove every entry with the event's account; once the last member
                // is gone the owning activity shows its empty state.
                if (getData().isEmpty()) {
                    return;
                }
                // Removing through the iterator deletes every matching entry in place, duplicates
                // included, and skips null rows.
                java.util.Iterator<IMChatRoomMember> iterator = getData().listIterator();
                while (iterator.hasNext()) {
                    IMChatRoomMember member = iterator.next();
                    if (member != null && java.util.Objects.equals(member.getAccount(), event.getAccount())) {
                        iterator.remove();
                    }
                }
                // The whole list is refreshed because the positions of the removed rows are not
                // tracked.
                notifyDataSetChanged();
                if (activity != null && getItemCount() == 0) {
                    activity.showNoData();
                }
            } else if (type == 34) {
                // A member joining is listed once; an account already listed is not shown twice.
                RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(event.getAccount());
                // If the account has no queue entry or the entry has no member, the event is
                // logged and the list is left unchanged.
                IMChatRoomMember chatRoomMember = queueInfo != null ? queueInfo.mChatRoomMember : null;
                if (chatRoomMember == null) {
                    android.util.Log.e("RoomInviteAdapter", "updateMemberIn: has null");
                    return;
                }
                for (IMChatRoomMember member : getData()) {
                    if (member != null && java.util.Objects.equals(member.getAccount(), chatRoomMember.getAccount())) {
                        return;
                    }
                }
                // addData appends the member at the end of the list and notifies the adapter.
                addData(chatRoomMember);
            }
        });
    }
}
