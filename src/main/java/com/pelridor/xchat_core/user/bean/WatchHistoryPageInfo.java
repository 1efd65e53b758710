package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the rooms the user watched, as /stat/watch/history/get answers it. */
public class WatchHistoryPageInfo implements Serializable {
    private List<WatchHistoryInfo> list;

    public List<WatchHistoryInfo> getList() {
        return list;
    }
}
