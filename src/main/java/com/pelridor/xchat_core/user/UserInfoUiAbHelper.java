package com.pelridor.xchat_core.user;

/**
 * The A/B switch of the user-info screens. UserCoreImpl feeds it the profile style of the
 * login user config (UserConfigure.profileStyle: 1 = the new version, style B); the screens
 * ask isStyleB(). Until a config arrives the old style (A) stands.
 */
public final class UserInfoUiAbHelper {

    /** The profileStyle value of the new version. */
    private static final int STYLE_B = 1;

    private static volatile int profileStyle = 0;

    private UserInfoUiAbHelper() {
    }

    public static void updateStyle(int style) {
        profileStyle = style;
    }

    public static boolean isStyleB() {
        return profileStyle == STYLE_B;
    }
}
