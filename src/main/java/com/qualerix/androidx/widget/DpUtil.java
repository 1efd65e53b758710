package com.qualerix.androidx.widget;

import android.content.Context;

import unnamed.ScreenUtil;

/** Density and screen measures for views, under the name the widgets call: those of ScreenUtil. */
public final class DpUtil {
    private DpUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }
}
