// Stand-in for the NetEase IM SDK (not served):  an attachment that is a file (local path and uploaded url), kept as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;
    protected String nosTokenSceneKey;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        if (attach != null && !attach.isEmpty()) {
            try {
                load(new JSONObject(attach));
            } catch (JSONException ignored) {
                // Unreadable text leaves the fields empty.
            }
        }
    }

    public void save(JSONObject json) {
        try {
            json.put("path", path);
            json.put("size", size);
            json.put("md5", md5);
            json.put("url", url);
            json.put("name", displayName);
            json.put("ext", extension);
        } catch (JSONException ignored) {
        }
    }

    public void load(JSONObject json) {
        path = json.optString("path", null);
        size = json.optLong("size");
        md5 = json.optString("md5", null);
        url = json.optString("url", null);
        displayName = json.optString("name", null);
        extension = json.optString("ext", null);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        save(json);
        if (send) {
            // The local path means nothing on the receiving side.
            json.remove("path");
        }
        return json.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * This and the three accessors below return the stored path itself in this stub, while the SDK
     * works out locations inside its own storage directory and a separate path for the thumbnail.
     */
    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getThumbPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    public String getFileName() {
        return md5 != null ? md5 : displayName;
    }
}
