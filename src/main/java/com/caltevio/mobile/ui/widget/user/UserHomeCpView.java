/*
 * Shows a couple-detail block on a user's home page and forwards taps on its name text to a
 * caller-supplied Runnable. The layout is inflated into this view once in the constructor and kept
 * in binding, and setupCoupleDetailView hands the UserInfo on to the coupleDetail child.
 */
package com.caltevio.mobile.ui.widget.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelridor.erban.databinding.ViewUserHomeCpBinding;
import com.pelridor.xchat_core.user.bean.UserInfo;

import org.jetbrains.annotations.Nullable;


public final class UserHomeCpView extends ConstraintLayout {
    @Nullable
    public Runnable jumpClick;
    public final ViewUserHomeCpBinding binding;

    public UserHomeCpView(Context context) {
        this(context, null);
    }

    public UserHomeCpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the inflated layout becomes this view's children at once.
        ViewUserHomeCpBinding inflate = ViewUserHomeCpBinding.inflate(inflater, this, true);
        this.binding = inflate;
        inflate.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The Runnable is read at click time, so a setJumpClick made after construction
                // still takes effect; null makes the tap do nothing.
                Runnable jumpClick = UserHomeCpView.this.getJumpClick();
                if (jumpClick != null) {
                    jumpClick.run();
                }
            }
        });
    }

    @Nullable
    public final Runnable getJumpClick() {
        return this.jumpClick;
    }

    public final void setJumpClick(@Nullable Runnable runnable) {
        this.jumpClick = runnable;
    }

    public final void setupCoupleDetailView(@Nullable UserInfo userInfo) {
        // A null user leaves visibility as it was, so a hidden view stays hidden.
        if (userInfo == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        this.binding.coupleDetail.setupCoupleDetailView(userInfo);
    }
}
