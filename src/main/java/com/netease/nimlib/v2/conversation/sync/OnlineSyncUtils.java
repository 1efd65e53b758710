/*
 * Turns a conversation sync notice carried in a message's property map into a conversation sync
 * packet. The packet is then either decoded and handed straight to ConversationSyncNotifier, or
 * wrapped in a payload and sent to the request dispatcher. buildOnlineSyncPack is the shared step
 * for both paths. It checks SDK state, V2 mode, the property map and the header, then reads
 * properties 51 and 52 as JSON objects whose keys become integer property ids. Nothing is stored
 * between calls.
 */
package com.netease.nimlib.v2.conversation.sync;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.BodyReader;
import com.netease.nimlib.push.packet.pack.OnlinePacket;
import com.netease.nimlib.push.packet.pack.PacketHelper;
import com.netease.nimlib.v2.conversation.handler.ConversationSyncNotifier;
import com.netease.nimlib.v2.packet.conversation.OnlineSyncConversationNotify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线同步工具类
 */
public class OnlineSyncUtils {

    /**
     * Returns true only for six fixed service/command pairs and false for a null header; for
     * example service 7 with command 14 passes, but service 7 with command 3 does not.
     */
    private static boolean isSyncNotifyHeader(PacketHeader header) {
        if (header == null) {
            return false;
        }

        if (header.getServiceId() == 7 && header.getCommandId() == 2) {
            return true;
        }

        if (header.getServiceId() == 7 && header.getCommandId() == 14) {
            return true;
        }

        if (header.getServiceId() == 8 && header.getCommandId() == 3) {
            return true;
        }

        if (header.getServiceId() == 8 && header.getCommandId() == 4) {
            return true;
        }

        if (header.getServiceId() == 21 && header.getCommandId() == 3) {
            return true;
        }

        if (header.getServiceId() == 21 && header.getCommandId() == 18) {
            return true;
        }

        return false;
    }


    /**
     * 处理会话同步通知
     */
    public static void processOnlineSyncNotify(final PacketHeader header, final FriendInfoPacket msgProperty) {

        // The full property map is logged only when LogSwitch is enabled; otherwise only the
        // header is logged.
        if (LogSwitch.isEnabled()) {
            LogSwitch.info("V2ConversationUtils", "processOnlineSyncNotify header = " + header + ",msgProperty = " + msgProperty);
        } else {
            LogFacade.logVerbose("V2ConversationUtils", "processOnlineSyncNotify header = " + header);
        }

        // A null result means one of the checks in buildOnlineSyncPack failed, so no notification
        // is delivered.
        OnlinePacket pack = buildOnlineSyncPack(header, msgProperty);
        if (pack == null) {
            LogFacade.logVerbose("V2ConversationUtils", "processOnlineSyncNotify pack == null");
            return;
        }

        OnlineSyncConversationNotify notify = new OnlineSyncConversationNotify();
        try {
            // The built packet is serialized and read back as a notify body, so its layout must
            // match what OnlineSyncConversationNotify reads; if decoding fails, the error is
            // logged and the notification is dropped.
            notify.unpackBody(new BodyReader(pack.getBytes()));
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("V2ConversationUtils", "processOnlineSyncNotify unpackBody error", e);
            return;
        }

        ConversationSyncNotifier.handle(notify);
    }

    private static OnlinePacket buildOnlineSyncPack(final PacketHeader header, final FriendInfoPacket msgProperty) {

        // 未初始化，不处理
        if (!AppContext.isInitialized()) {
            return null;
        }

        // v2未打开，不处理
        if (!AppContext.isV2Enabled()) {
            return null;
        }

        if (msgProperty == null) {
            return null;
        }

        // 不是同步通知的header，不处理
        if (!isSyncNotifyHeader(header)) {
            return null;
        }

        // An empty or missing property 51 ends processing, so property 52 on its own never
        // produces a packet.
        String conversationOnlineSyncNotify = msgProperty.getProperty(51);
        if (TextUtils.isEmpty(conversationOnlineSyncNotify)) {
            return null;
        }

        FriendInfoPacket notifyProperty = new FriendInfoPacket();
        try {
            JSONObject json = new JSONObject(conversationOnlineSyncNotify);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = json.getString(key);
                // Each JSON key is parsed as a decimal integer, so {"1":"abc"} stores "abc" under
                // id 1; a non-numeric key throws and is caught below.
                notifyProperty.put(Integer.parseInt(key), value);
            }
        } catch (Throwable e) {
            // The failure is only logged, so the packet is still built with the keys stored before
            // the error.
            LogFacade.logErrorWithThrowable("V2ConversationUtils", "dispatchOnlineSyncNotify parse conversationOnlineSyncNotify error,msgProperty = " + msgProperty, e);
        }

        String conversationOnlineSyncData = msgProperty.getProperty(52);
        List<FriendInfoPacket> dataList = new ArrayList<>();

        if (!TextUtils.isEmpty(conversationOnlineSyncData)) {
            FriendInfoPacket dataProperty = new FriendInfoPacket();
            // The entry is added before parsing, so a parse failure still leaves one partly filled
            // or empty entry in the list.
            dataList.add(dataProperty);

            try {
                JSONObject json = new JSONObject(conversationOnlineSyncData);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = json.getString(key);
                    dataProperty.put(Integer.parseInt(key), value);
                }

                // When the data carries key 5, its value is replaced with the time of the
                // enclosing message; when key 5 is absent, nothing is added.
                if (dataProperty.containsKey(5)) {
                    dataProperty.put(5, msgProperty.getTime());
                }
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("V2ConversationUtils", "dispatchOnlineSyncNotify parse conversationOnlineSyncData error,msgProperty = " + msgProperty, e);
            }

        }

        OnlinePacket packet = new OnlinePacket();
        packet.setProperties(notifyProperty);
        // dataList holds either zero entries or exactly one.
        PacketHelper.attachConversationData(packet, dataList);

        return packet;
    }

    /**
     * 同步通知包分发处理
     */
    public static void dispatchOnlineSyncNotify(final PacketHeader header, final FriendInfoPacket msgProperty) {

        // Uses the same checks as processOnlineSyncNotify, so logging and sending happen only when
        // a packet was built.
        OnlinePacket pack = buildOnlineSyncPack(header, msgProperty);
        if (pack == null) {
            return;
        }

        if (LogSwitch.isEnabled()) {
            LogSwitch.info("V2ConversationUtils", "dispatchOnlineSyncNotify msgProperty = " + msgProperty);
        } else {
            LogFacade.logVerbose("V2ConversationUtils", "dispatchOnlineSyncNotify header = " + header);
        }

        BizResponse.Payload payload = new BizResponse.Payload();
        // The rebuilt body goes out under a fixed header rather than the incoming one; the final
        // false argument is passed through to the dispatcher's send.
        payload.header = new PacketHeader((byte) 0x1c
                , (byte) 0x15
                , true);
        payload.body = new BodyReader(pack.getBytes());
        RequestManager.getDispatcher().send(payload, false);
    }

}
