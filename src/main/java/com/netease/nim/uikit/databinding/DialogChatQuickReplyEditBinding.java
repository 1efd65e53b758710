/*
 * Abstract data-binding class for the dialog_chat_quick_reply_edit layout, exposing six views.
 * These are the greeting edit field, a close icon, the root constraint layout, an add text view,
 * the greeting label and the reply-limit count. The static bind and inflate overloads all resolve
 * through BaseViewDataBinding with that layout id. Those without a binding component pass null and
 * forward to the deprecated overloads. The inflate forms without a parent end with no root and no
 * attachment.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogChatQuickReplyEditBinding extends BaseViewDataBinding {
    @NonNull
    public final AppCompatEditText edtGreeting;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvAddQuickReply;
    @NonNull
    public final TextView tvGreeting;
    @NonNull
    public final AppCompatTextView tvReplyLimitNum;

    public DialogChatQuickReplyEditBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatEditText edtGreeting, AppCompatImageView ivClose,
            ConstraintLayout rootLayout, AppCompatTextView tvAddQuickReply, TextView tvGreeting,
            AppCompatTextView tvReplyLimitNum) {
        // The base constructor takes root, field count, then component, so the order differs from
        // this constructor's.
        super(_root, _localFieldCount, _bindingComponent);
        this.edtGreeting = edtGreeting;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.tvAddQuickReply = tvAddQuickReply;
        this.tvGreeting = tvGreeting;
        this.tvReplyLimitNum = tvReplyLimitNum;
    }

    @Deprecated
    public static DialogChatQuickReplyEditBinding bind(View view,
            Object bindingComponent) {
        // Binds an already inflated view against this layout id; the cast fails unless the
        // resolved binding is of this type.
        return (DialogChatQuickReplyEditBinding) BaseViewDataBinding.bind(bindingComponent, view, R.layout.dialog_chat_quick_reply_edit);
    }

    @Deprecated
    @NonNull
    public static DialogChatQuickReplyEditBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent and attachToRoot false, so the inflated view is returned detached.
        return (DialogChatQuickReplyEditBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_quick_reply_edit, null, false, bindingComponent);
    }

    public static DialogChatQuickReplyEditBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Forwards to the deprecated overload with a null binding component.
        return DialogChatQuickReplyEditBinding.bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogChatQuickReplyEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (DialogChatQuickReplyEditBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_quick_reply_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogChatQuickReplyEditBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Resolves to the two-argument overload, giving no parent and no attachment.
        return DialogChatQuickReplyEditBinding.inflate(inflater, null);
    }

    @NonNull
    public static DialogChatQuickReplyEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Passes root and attachToRoot through unchanged with a null component.
        return DialogChatQuickReplyEditBinding.inflate(inflater, root, attachToRoot, null);
    }
}
