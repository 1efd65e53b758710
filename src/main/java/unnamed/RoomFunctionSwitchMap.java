/*
 * A lookup table for switch statements over RoomFunctionEnum. Indexed by ordinal, it maps each
 * listed constant to a case number from 1 to 19. Any constant not listed stays 0, which lands in
 * the switch's default branch.
 */
package unnamed;

import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;

public abstract class RoomFunctionSwitchMap {
    public static final int[] $SwitchMap$com$pelridor$xchat_core$room$bean$RoomFunctionEnum;

    static {
        // Sized to the number of enum constants at class initialization, so any ordinal is a valid
        // index.
        int[] mapping = new int[RoomFunctionEnum.values().length];
        // Each assignment catches its own NoSuchFieldError. If a constant is absent at runtime,
        // only that entry is skipped and left at 0, and the rest are still filled.
        try {
            // For example, a switch on ROOM_REPORT reads mapping[ROOM_REPORT.ordinal()], gets 1
            // and jumps to case 1 whatever the actual ordinal is.
            mapping[RoomFunctionEnum.ROOM_REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_SETTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_MINIMIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_QUIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_SHARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_FEEDBACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_PLAY_MUSIC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_SPEAK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_REVERSAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_SOUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_MIRRORING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_PRIVATE_CHAT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_TICKET.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_VIDEO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_DOWN_MIC.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_STICKER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_GIFT_MENU.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_BEAUTY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RoomFunctionEnum.ROOM_COMING_CAR_EFFECTS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every entry is filled. As a static final set in the initializer,
        // readers always see the complete table.
        $SwitchMap$com$pelridor$xchat_core$room$bean$RoomFunctionEnum = mapping;
    }
}
