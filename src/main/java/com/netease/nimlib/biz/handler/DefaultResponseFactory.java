/*
 * Response factory handed out by ResponseFactory.getFactory(true) through a lazily created
 * InstanceHolder singleton. It maps a fixed set of contact, status, control, conversation and
 * kick-out responses to their push handlers. It also keeps a separate dispatch list of keys, which
 * shouldDispatch uses to hold back packets whose type is registered here but not listed;
 * SyncResponseHandler consults it when the SDK state alone does not allow processing.
 */
package com.netease.nimlib.biz.handler;

import android.util.SparseArray;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.extra.ExtraResponse;
import com.netease.nimlib.biz.response.friend.FriendApplicationClearResponse;
import com.netease.nimlib.biz.response.friend.FriendApplicationSyncResponse;
import com.netease.nimlib.push.packet.Packet;
import com.netease.nimlib.push.protocol.handler.BoolPushHandler;
import com.netease.nimlib.push.protocol.handler.ControlPushHandler;
import com.netease.nimlib.push.protocol.handler.FlagPushHandler;
import com.netease.nimlib.push.protocol.handler.SimplePushHandler;
import com.netease.nimlib.push.protocol.handler.StatusPushHandler;
import com.netease.nimlib.push.protocol.response.ContactSyncResponse;
import com.netease.nimlib.push.protocol.response.ControlResponse;
import com.netease.nimlib.push.response.EmbeddedPacketResponse;
import com.netease.nimlib.push.protocol.response.StatusResponse;
import com.netease.nimlib.v2.protocol.handler.BeKickOutHandler;
import com.netease.nimlib.v2.protocol.handler.ConversationUpdateHandler;
import com.netease.nimlib.v2.protocol.handler.FragmentCollector;
import com.netease.nimlib.v2.conversation.handler.LoginClientChangeHandler;
import com.netease.nimlib.v2.packet.conversation.BeKickOutNotify;
import com.netease.nimlib.v2.packet.conversation.ConversationQueryResult;
import com.netease.nimlib.v2.protocol.response.ConversationSyncResult;
import com.netease.nimlib.v2.protocol.response.ConversationUpdateResult;
import com.netease.nimlib.v2.protocol.response.LoginClientChangeResponse;

class DefaultResponseFactory extends ResponseFactory {
    private DefaultResponseFactory() {
        // super() has already run registerResponses; registerFlags must come after it because
        // dispatchClasses is only initialized once the superclass constructor returns, so filling
        // it from registerResponses would hit a null field.
        super();
        registerFlags();
    }

    public static class InstanceHolder {
        static DefaultResponseFactory instance = new DefaultResponseFactory();
    }

    private SparseArray<Class<? extends BizResponse>> dispatchClasses = new SparseArray<>();

    private void registerFlags() {
        // Only service 4 with commands 1 and 2 are listed, both as EmbeddedPacketResponse; for
        // example combineKey(4, 1) = 4 << 16 | 1 = 262145.
        dispatchClasses.append(combineKey((byte) 4, (byte) 1), EmbeddedPacketResponse.class);
        dispatchClasses.append(combineKey((byte) 4, (byte) 2), EmbeddedPacketResponse.class);
    }

    @Override
    public void registerResponses() {
        register(ContactSyncResponse.class, new BoolPushHandler(true));

        register(ExtraResponse.class, new SimplePushHandler());

        register(EmbeddedPacketResponse.class, new FlagPushHandler(true));

        register(ControlResponse.class, new ControlPushHandler());

        register(StatusResponse.class, new StatusPushHandler(true));

        // Registered with a null handler, so the key resolves to a response class while getHandler
        // returns null, and SyncResponseHandler skips code handling for it.
        register(FriendApplicationSyncResponse.class, null);

        register(FriendApplicationClearResponse.class, null);

        register(ConversationQueryResult.class, new BoolPushHandler(true));

        register(ConversationUpdateResult.class, new ConversationUpdateHandler());

        register(BeKickOutNotify.class, new BeKickOutHandler());

        register(LoginClientChangeResponse.class, new LoginClientChangeHandler());

        register(ConversationSyncResult.class, new FragmentCollector(true));
    }

    public boolean shouldDispatch(Packet packet) {
        // A null packet, or one with no registered class, passes through.
        if (hasResponse(packet) && dispatchClasses.get(makeKey(packet)) == null) {
            // 已注册但不在分发列表中的响应会被过滤
            return false;
        }
        return true;
    }
}
