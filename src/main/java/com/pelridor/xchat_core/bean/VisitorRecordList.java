/*
 * Groups VisitorEnitity records with two int counters in public fields; list starts null.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;
import java.util.List;

public class VisitorRecordList implements Serializable {
    public List<VisitorEnitity> list;
    public int todayVisitor;
    public int totalVisitor;

    public VisitorRecordList() {
    }
}
