package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** The user's growth tasks as the server sums them up: how far he is (the progress shown on the me page). */
public class GrowthTaskMainInfo implements Serializable {
    private int progress;

    public int getProgress() {
        return progress;
    }
}
