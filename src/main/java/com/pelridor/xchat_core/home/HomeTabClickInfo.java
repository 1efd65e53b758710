/*
 * Stores a bottom-tab click as two positions, the one clicked before and the one clicked now, both
 * drawn from the HOME_TAB_*_INDEX values. The class is Serializable so the pair can be passed
 * whole.
 */
package com.pelridor.xchat_core.home;

import java.io.Serializable;

public class HomeTabClickInfo implements Serializable {

    /**
     * These are tab positions 0 to 4. The constructor and setters do not check that a position
     * falls in this range.
     */
    public static final int HOME_TAB_HOME_INDEX = 0;
    public static final int HOME_TAB_LIVE_INDEX = 1;
    public static final int HOME_TAB_AUDIO_INDEX = 2;
    public static final int HOME_TAB_DYNAMIC_INDEX = 3;
    public static final int HOME_TAB_MINE_INDEX = 4;

    private int lastClickPosition;
    private int currentClickPosition;

    public HomeTabClickInfo(int lastClickPosition, int currentClickPosition) {
        this.lastClickPosition = lastClickPosition;
        this.currentClickPosition = currentClickPosition;
    }

    public int getLastClickPosition() {
        return lastClickPosition;
    }

    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    public int getCurrentClickPosition() {
        return currentClickPosition;
    }

    public void setCurrentClickPosition(int currentClickPosition) {
        this.currentClickPosition = currentClickPosition;
    }

}
