/*
 * Peer-to-peer session customization that supplies no sticker attachment, returning null, and
 * hands each activity result straight to the SessionCustomization handling.
 */
package com.netease.nim.uikit.custom;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 点对点会话界面定制化参数项
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
