/*
 * Holds the views of the video gift dialog layout (dtvSendGift, one image view and two text
 * views). It offers inflate and bind entry points tied to dialog_chat_video_gift. Each shorter
 * overload forwards to a fuller one with a null binding component, ending in inflateInternal or
 * the three-argument bind, and casts the result to this type.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogChatVideoGiftBinding extends BaseViewDataBinding {

	@NonNull
	public final DrawableTextView dtvSendGift;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivImageGift;
    @NonNull
    public final android.widget.TextView tvImageGiftName;
    @NonNull
    public final android.widget.TextView tvImageGiftPrice;

	/**
	 * Argument order must match the subclass's call, which passes bindings[4], [1], [2] and [3] in
	 * that order.
	 */
	public DialogChatVideoGiftBinding(Object _bindingComponent, View _root, int _localFieldCount		, DrawableTextView dtvSendGift, androidx.appcompat.widget.AppCompatImageView ivImageGift, android.widget.TextView tvImageGiftName, android.widget.TextView tvImageGiftPrice) {
		super(_root, _localFieldCount, _bindingComponent);
			this.dtvSendGift = dtvSendGift;
			this.ivImageGift = ivImageGift;
			this.tvImageGiftName = tvImageGiftName;
			this.tvImageGiftPrice = tvImageGiftPrice;
	}



	@NonNull
	public static DialogChatVideoGiftBinding inflate(LayoutInflater inflater) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, null);
	}


	@NonNull
	public static DialogChatVideoGiftBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, root, attachToRoot, null);
	}


	@Deprecated
	@NonNull
	public static DialogChatVideoGiftBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, Object bindingComponent) {
		return (DialogChatVideoGiftBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_video_gift, root, attachToRoot, bindingComponent);
	}


	@Deprecated
	@NonNull
	public static DialogChatVideoGiftBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Inflates with no parent and attachToRoot false, so adding the returned root view to a
		// parent is left to the caller.
		return (DialogChatVideoGiftBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_video_gift, null, false, bindingComponent);
	}


	public static DialogChatVideoGiftBinding bind(View view) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return bind(view, null);
	}


	@Deprecated
	public static DialogChatVideoGiftBinding bind(View view, Object bindingComponent) {
		return (DialogChatVideoGiftBinding)bind(bindingComponent, view, com.netease.nim.uikit.R.layout.dialog_chat_video_gift);
	}
}
