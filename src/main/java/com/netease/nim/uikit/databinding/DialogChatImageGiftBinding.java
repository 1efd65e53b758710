/*
 * Abstract data-binding class for the dialog_chat_image_gift layout, exposing four views: the
 * send-gift drawable text view, the gift image, and the gift name and price labels. The static
 * bind and inflate overloads all reach BaseViewDataBinding with that layout id. Those without a
 * binding component pass null and forward to the deprecated ones.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogChatImageGiftBinding extends BaseViewDataBinding {
    @NonNull
    public final DrawableTextView dtvSendGift;
    @NonNull
    public final AppCompatImageView ivImageGift;
    @NonNull
    public final TextView tvImageGiftName;
    @NonNull
    public final TextView tvImageGiftPrice;

    public DialogChatImageGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawableTextView dtvSendGift, AppCompatImageView ivImageGift, TextView tvImageGiftName,
            TextView tvImageGiftPrice) {
        // The base constructor takes root, field count, then component, not the order received
        // here.
        super(_root, _localFieldCount, _bindingComponent);
        this.dtvSendGift = dtvSendGift;
        this.ivImageGift = ivImageGift;
        this.tvImageGiftName = tvImageGiftName;
        this.tvImageGiftPrice = tvImageGiftPrice;
    }

    @Deprecated
    public static DialogChatImageGiftBinding bind(View view,
            Object bindingComponent) {
        // Resolves the binding of an already inflated view against the gift dialog layout id.
        return (DialogChatImageGiftBinding) BaseViewDataBinding.bind(bindingComponent, view, R.layout.dialog_chat_image_gift);
    }

    @Deprecated
    @NonNull
    public static DialogChatImageGiftBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return (DialogChatImageGiftBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_image_gift, null, false, bindingComponent);
    }

    public static DialogChatImageGiftBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Forwards to the deprecated overload with a null binding component.
        return DialogChatImageGiftBinding.bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogChatImageGiftBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (DialogChatImageGiftBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_image_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogChatImageGiftBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Ends in the two-argument overload, giving no parent, no attachment and a null component.
        return DialogChatImageGiftBinding.inflate(inflater, null);
    }

    @NonNull
    public static DialogChatImageGiftBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Keeps the caller's root and attachToRoot, adding only a null component.
        return DialogChatImageGiftBinding.inflate(inflater, root, attachToRoot, null);
    }
}
