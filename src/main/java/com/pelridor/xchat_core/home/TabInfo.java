package com.pelridor.xchat_core.home;

import java.io.Serializable;

/**
 * A tab of a pager indicator: the id the page is chosen by (a gift type, a list type, a
 * continent index, ...) and the title shown.
 */
public class TabInfo implements Serializable {
    private int id;
    private String name;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
