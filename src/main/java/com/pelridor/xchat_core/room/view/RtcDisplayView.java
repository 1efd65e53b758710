/*
 * Pairs a string uid with an optional SafeTextureView used as a render target. isRtcRender is true
 * only while a view is held. setId and setVisibility forward to that view only when it exists, so
 * before setRenderTextureView or after release they do nothing. release detaches the view from its
 * parent and drops the reference.
 */
package com.pelridor.xchat_core.room.view;

import android.view.TextureView;
import android.view.ViewGroup;

import com.qualerix.library_utils.log.LogUtil;

public class RtcDisplayView {
    private SafeTextureView renderTextureView;
    private String uid;

    public TextureView getRenderTextureView() {
        return renderTextureView;
    }

    public String getUid() {
        return uid;
    }

    public boolean isRtcRender() {
        return renderTextureView != null;
    }

    public void release() {
        if (renderTextureView == null) {
            LogUtil.i("room_log-->IM", "RtcDisplayView --> release");
        } else {
            LogUtil.i("room_log-->IM", "RtcDisplayView --> renderTextureView release");

            // A view that was never added, or was already removed, has no parent, so removal is
            // skipped.
            ViewGroup parent = (ViewGroup) renderTextureView.getParent();
            if (parent != null) {
                // A failed removal is logged and not rethrown, so the reference below is still
                // cleared.
                try {
                    parent.removeView(renderTextureView);
                } catch (Exception e) {
                    LogUtil.e("room_log-->IM", "RtcDisplayView --> removeView failed: " + e.getMessage());
                }
            }

            // Cleared whether or not removal succeeded, so isRtcRender returns false from here on.
            renderTextureView = null;
        }
    }

    public void setId(int id) {
        if (renderTextureView != null) {
            renderTextureView.setId(id);
        }
    }

    public void setRenderTextureView(SafeTextureView view) {
        this.renderTextureView = view;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisibility(int visibility) {
        if (renderTextureView != null) {
            renderTextureView.setVisibility(visibility);
        }
    }

    public void setBackgroundColor(int color) {
    }
}
