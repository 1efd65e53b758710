package com.pelridor.xchat_core.room.face;

import unnamed.IBaseCore;

/** The room's faces (animated emoticons): the known faces and sending one to the room. */
public interface IFaceCore extends IBaseCore {
    /** The face with this id, or null when it is not known. */
    FaceInfo findFaceInfoById(int faceId);

    /** Whether a face that this user sent is still being shown. */
    boolean isShowingFace();

    /** Sends the face to the current room; the user's own seat shows it at once (onReceiveFace). */
    void sendFace(FaceInfo faceInfo);
}
