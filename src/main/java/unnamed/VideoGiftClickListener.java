package unnamed;

import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.WatchVideoActivity;
import com.netease.nim.uikit.session.helper.PersonalChatDelegate;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;

/**
 * Handles a tap on a video gift message. For a received gift whose attachment state is 1, it opens
 * the video player. For any other state, it asks the chat delegate to unlock the gift. The stored
 * view is first passed to CollectionUtils.disableView, and a DelayedAction is posted on it after
 * 500 ms.
 */
public final class VideoGiftClickListener implements View.OnClickListener {
    public final View view;
    public final VideoGiftViewHolder message;

    public VideoGiftClickListener(View view, VideoGiftViewHolder message) {
        this.view = view;
        this.message = message;
    }


    @Override
    public final void onClick(View clicked) {
        final View target = this.view;
        CollectionUtils.disableView(target);
        // A sent message gets only the disable call and the delayed action.
        if (message.isReceivedMessage()) {
            MsgAttachment attachment = VideoGiftViewHolder.messageOf(message).getAttachment();

            // The attachment is cast without a check, so a received message here must carry a
            // VideoGiftAttachment.
            if (((VideoGiftAttachment) attachment).getState() == 1) {
                WatchVideoActivity.Companion.start(VideoGiftViewHolder.contextOf(message), VideoGiftViewHolder.messageOf(message));
            } else {
                PersonalChatDelegate delegate =  NimUIKit.getPersonalChatDelegate();
                // With no delegate registered, a locked gift tap does nothing further.
                if (delegate != null) {
                    delegate.personalChatDelegateVideoGiftUnlock(VideoGiftViewHolder.messageOf(message), false);
                }
            }
        }

        // The delayed action is posted on every tap, whichever branch ran above.
        target.postDelayed(new DelayedAction(16, target), 500L);
    }
}
