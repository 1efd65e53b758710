package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings of one chat screen: the actions of its "more" panel and whether stickers are offered.
 */
public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;

    public boolean withSticker;

    /** A sticker picked in the sticker panel as an attachment; null means stickers are sent as text. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** Hands a result to the action whose request code it carries (its index in the high byte). */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (actions == null) {
            return;
        }
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
