/*
 * Interface that only holds int constants for game kinds, with 0 standing for no game.
 */
package com.pelridor.xchat_core.room.bean;

public interface GameType {

    /**
     * 没有游戏
     */
    public static final int GAME_TYPE_NONE = 0;

    /**
     * 水果机
     */
    public static final int GAME_TYPE_FRUIT = 5;

    /**
     * 德州扑克
     */
    public static final int GAME_TYPE_POKER = 6;


}
