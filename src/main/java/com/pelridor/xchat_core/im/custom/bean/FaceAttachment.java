/*
 * Carries the faces of a room message as a list of FaceReceiveInfo nested one level down. packData
 * puts the list under a "data" key inside the data object, and parseData reads that same key back,
 * so the envelope reads {"first", "second", "data": {"data": [...]}}.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/** A room message of type 9: the faces room members sent. */
public class FaceAttachment extends IMCustomAttachment {
    private List<FaceReceiveInfo> faceReceiveInfos = new ArrayList<>();

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        // JSON.toJSON turns each FaceReceiveInfo into a JSON object, so the list goes out as an
        // array of objects that parseArray maps back.
        jsonObj.put("data", JSON.toJSON(faceReceiveInfos));
        return jsonObj;
    }

    /** A missing "data" leaves the list empty. */
    @Override
    public void parseData(JSONObject data) {
        String list = data.getString("data");
        if (list != null) {
            faceReceiveInfos = JSON.parseArray(list, FaceReceiveInfo.class);
        }
    }
}
