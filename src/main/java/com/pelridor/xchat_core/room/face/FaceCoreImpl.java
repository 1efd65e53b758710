/*
 * Loads the stored face pack once, when the core is built, and answers lookups of a face by id
 * from it. Sending a face builds a FaceReceiveInfo for the logged-in user and draws the result
 * images of a luck face. It then puts that info in a FaceAttachment on a chat room message for the
 * current room and tells this core's own clients through onReceiveFace. The showingFace flag is
 * set on each send and cleared on the main thread after that face's animation duration.
 */
package com.pelridor.xchat_core.room.face;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;

/** The faces of the stored face pack (DemoCache), and sending a face to the room. */
public class FaceCoreImpl extends BaseNotifyingPresenter implements IFaceCore {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Null when DemoCache holds no face pack text, and every lookup then finds nothing.
     */
    private FaceListInfo faceListInfo;
    private boolean showingFace;

    public FaceCoreImpl() {
        faceListInfo = parseFaceList(DemoCache.readFaceList());
    }

    /** The face pack from its JSON text; null when there is none. */
    public static FaceListInfo parseFaceList(String json) {
        // Null or empty text gives null; text that is not valid JSON makes Gson throw, out of the
        // constructor.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FaceListInfo.class);
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        if (faceListInfo == null || faceListInfo.getFaces() == null) {
            return null;
        }
        // The first face in list order with the id wins, so a duplicate id later in the pack is
        // never returned.
        for (FaceInfo faceInfo : faceListInfo.getFaces()) {
            if (faceInfo.getId() == faceId) {
                return faceInfo;
            }
        }
        return null;
    }

    @Override
    public boolean isShowingFace() {
        return showingFace;
    }

    @Override
    public void sendFace(FaceInfo faceInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (faceInfo == null || roomInfo == null) {
            return;
        }
        FaceReceiveInfo receiveInfo = new FaceReceiveInfo();
        receiveInfo.setUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        receiveInfo.setNick(userInfo != null ? userInfo.getNick() : "");
        receiveInfo.setFaceId(faceInfo.getId());
        if (faceInfo.isLuckFace()) {
            List<Integer> indexes = new ArrayList<>();
            // Inclusive range size: start 3 and end 5 give 3, so each draw is 3, 4 or 5, and draws
            // are independent and may repeat. An end below the start gives a span of zero or less
            // and no indexes at all.
            int span = faceInfo.getResultIndexEnd() - faceInfo.getResultIndexStart() + 1;
            for (int i = 0; i < faceInfo.getResultCount() && span > 0; i++) {
                indexes.add(faceInfo.getResultIndexStart() + random.nextInt(span));
            }
            receiveInfo.setResultIndexes(indexes);
        }
        List<FaceReceiveInfo> faceReceiveInfos = Collections.singletonList(receiveInfo);

        FaceAttachment attachment = new FaceAttachment(9, 9);
        attachment.setFaceReceiveInfos(faceReceiveInfos);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoomId(String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        ServiceLocator.getCore(IIMRoomCore.class).sendMessage(message);

        showingFace = true;
        handler.postDelayed(() -> showingFace = false, faceInfo.getAnimDuration());
        notifyClients(IFaceCoreClient.class, "onReceiveFace", faceReceiveInfos);
    }
}
