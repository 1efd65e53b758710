/*
 * A NestedScrollView that, in UI style B, holds back a child's request to stop parent
 * interception. It does so while the AppBarLayout in the nearest enclosing CoordinatorLayout is
 * not yet fully collapsed, which lets the coordinator keep receiving drags and collapse the bar
 * first. In every other case the request goes through unchanged.
 */
package com.caltevio.mobile.ui.me.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelridor.xchat_core.user.UserInfoUiAbHelper;


public final class UserInfoNestedScrollView extends NestedScrollView {

    public UserInfoNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && UserInfoUiAbHelper.isStyleB()) {
            // 检查 CoordinatorLayout 下的 AppBarLayout 是否处于完全折叠状态
            AppBarLayout appBar = null;
            // The walk stops at the nearest CoordinatorLayout and uses its first AppBarLayout
            // child. If that coordinator has no app bar, the request is passed on.
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout cl = (CoordinatorLayout) parent;
                    int childCount = cl.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = cl.getChildAt(i);
                        if (child instanceof AppBarLayout) {
                            appBar = (AppBarLayout) child;
                            break;
                        }
                    }
                    break;
                }
                parent = parent.getParent();
            }

            if (appBar != null) {
                int offset = appBar.getTotalScrollRange();
                // A scroll range of 0 means the bar cannot collapse, so the request goes through.
                if (offset > 0) {
                    // 获取 AppBarLayout 顶部偏移
                    int top = appBar.getTop();
                    ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
                    CoordinatorLayout.LayoutParams lp = layoutParams instanceof CoordinatorLayout.LayoutParams
                            ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                    if (lp != null) {
                        CoordinatorLayout.Behavior behavior = lp.getBehavior();
                        if (behavior instanceof AppBarLayout.Behavior) {
                            // The Behavior's offset is used in preference to getTop. It runs from
                            // 0 when expanded down to minus the scroll range when collapsed.
                            top = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                        }
                    }

                    // This allows a 2 px margin. For example, with a range of 300, an offset of
                    // -299 counts as collapsed and the request goes through, while -297 is more
                    // than -298, so the request is ignored.
                    if (top > -offset + 2) {
                        // 未完全折叠时忽略请求，让 CoordinatorLayout 继续拦截滑动事件
                        return;
                    }
                }
            }
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
