package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.List;

/** The face pack: its version, where its images are, and its faces. */
public class FaceListInfo implements Serializable {
    private int version;
    private String zipUrl;
    private List<FaceInfo> faces;

    public int getVersion() {
        return version;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public List<FaceInfo> getFaces() {
        return faces;
    }
}
