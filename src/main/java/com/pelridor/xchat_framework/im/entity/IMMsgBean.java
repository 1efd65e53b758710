/*
 * Turns one incoming message into its id, route and res_data parts, so callers and subclasses can
 * read them without touching the raw Json.
 */
package com.pelridor.xchat_framework.im.entity;

import com.pelridor.xchat_framework.util.util.Json;

public class IMMsgBean {
    public int id;
    public String route;
    public Json resData;


    public int getId() {
        return this.id;
    }

    public Json getResData() {
        return this.resData;
    }

    public String getRoute() {
        return this.route;
    }

    /**
     * Parses the text first and then reads the same three keys as the Json constructor.
     */
    public IMMsgBean(String str) {
        this(Json.parse(str));
    }

    /**
     * The fields are public and are read directly by IMReportBean after this constructor finishes.
     */
    public IMMsgBean(Json json) {
        this.id = json.num("id");
        this.route = json.str("route");
        this.resData = json.json_ok("res_data");
    }
}
