/*
 * Serializable holder of a boolean flag and an ArrayList of HomeRoom entries. HomeRoom elements
 * must be serializable for an instance to be written with Java serialization.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.home.HomeRoom;

import java.io.Serializable;
import java.util.ArrayList;

public class PkInfo implements Serializable{
    private boolean pkCall;
    private ArrayList<HomeRoom> list;


    public boolean isPkCall() {
        return pkCall;
    }

    public void setPkCall(boolean pkCall) {
        this.pkCall = pkCall;
    }


    public ArrayList<HomeRoom> getList() {
        return list;
    }

    public void setList(ArrayList<HomeRoom> list) {
        this.list = list;
    }


}
