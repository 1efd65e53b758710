package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * The kit's fragment base: a fragment that knows the container view it is shown in.
 */
public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
