/*
 * Callback contract for room events. It extends NotifyClientListener and adds string constants
 * alongside the handler methods that implementers provide.
 */
package com.pelridor.xchat_core.room;

import unnamed.NotifyClientListener;

public interface IRoomCoreClient extends NotifyClientListener {
    /**
     * Most of these strings equal the names of methods declared below, so renaming a method means
     * updating its constant too.
     */
    String METHOD_ON_SHOW_GIFT_SELECTOR = "onShowGiftSelector";
    String METHOD_ON_SHOW_CAR_ANIM = "showCarAnim";
    String METHOD_ON_SHOW_HEAD_WEAR = "showHeadWear";
    String METHOD_ON_OPEN_GAME_BOX = "openGameBox";
    String METHOD_ON_RECHARGED_REFRESH = "feeRoomRecharged";
    String METHOD_ON_SEND_WIN_GIFT_ALLMIC = "sendWinGiftAllMic";


    void onShowGiftSelector();

    void showCarAnim(String carUrl);

    void showHeadWear(String carUrl);

    void openGameBox();

    void sendWinGiftAllMic(String data);
}
