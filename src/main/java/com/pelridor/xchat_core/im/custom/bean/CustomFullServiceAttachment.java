/*
 * Carries a list of JSON objects under content plus url, jumpUrl, uid and labelUrls, and converts
 * them to and from a fastjson object. IMCustomAttachParser creates it for first codes 36 and 39.
 * parseData copies only the keys that are present, so absent keys keep their earlier values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.StringUtils;
import unnamed.JsonConverter;
import unnamed.SafeJsonObject;
import unnamed.StringFormatUtils;

/**
 * 热门房间和我关注的房间的开播消息的自定义实体
 */
public class CustomFullServiceAttachment extends IMCustomAttachment {

    /**
     * Starts empty, and parseData only replaces it with another list.
     */
    List<SafeJsonObject> fullService = new ArrayList<>();

    private String url;

    private List<String> labelUrls;

    private String jumpUrl;

    private String uid;

    public CustomFullServiceAttachment(int main, int sub) {
        super(main, sub);
    }

    public List<SafeJsonObject> getFullService() {
        return fullService;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<String> getLabelUrls() {
        return labelUrls;
    }

    /**
     * An empty uid yields 0 here and "0" from getUid, so the two getters agree.
     */
    public long getLongUid() {
        if (StringFormatUtils.isEmpty(uid)) {
            return 0;
        }
        return StringUtils.parseLong(uid, 0);
    }

    public String getUid() {
        if (StringFormatUtils.isEmpty(uid)) {
            return "0";
        }
        return uid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The content list is written together with url, jumpUrl, uid and labelUrls, the fields that
     * parseData reads.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // content is written as Gson-produced JSON text, so its value is a string rather than a
        // nested array.
        jsonObject.put("content", JsonConverter.gson.toJson(fullService));
        jsonObject.put("url", url);
        jsonObject.put("jumpUrl", jumpUrl);
        jsonObject.put("uid", uid);
        jsonObject.put("labelUrls", labelUrls);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        if (data.containsKey("content")) {
            // The array is re-serialized and re-read with org.json. Each element is then turned
            // back into text for SafeJsonObject.parse.
            String fullServiceJson = data.getJSONArray("content").toJSONString();
            List<SafeJsonObject> fullService;
            // a malformed array yields an empty list
            try {
                JSONArray array = new JSONArray(fullServiceJson);
                fullService = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    fullService.add(SafeJsonObject.parse(array.get(i).toString()));
                }
            } catch (JSONException e) {
                fullService = new ArrayList<>();
            }
            this.fullService = fullService;
        }
        if (data.containsKey("url")) {
            url = data.getString("url");
        }
        if (data.containsKey("jumpUrl")) {
            jumpUrl = data.getString("jumpUrl");
        }
        if (data.containsKey("uid")) {
            uid = data.getString("uid");
        }
        try {
            if (data.containsKey("labelUrls")) {
                com.alibaba.fastjson.JSONArray jsonArray = data.getJSONArray("labelUrls");
                List<String> labelUrls = new ArrayList<>();
                // Entries are stored via toString, so numbers or nested objects become their text
                // form.
                for (Object object : jsonArray) {

                    labelUrls.add(object.toString());
                }
                // Assigned only after the loop, so an exception while reading is printed by the
                // catch and leaves the previous labelUrls in place.
                this.labelUrls = labelUrls;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
