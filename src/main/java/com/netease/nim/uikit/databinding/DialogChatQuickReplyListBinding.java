/*
 * Declares the typed view fields of the quick-reply list dialog layout and the static ways to get
 * a binding for it. Every inflate overload ends in inflateInternal with
 * dialog_chat_quick_reply_list. Every bind overload ends in the three-argument bind with the same
 * layout. Each result is cast to this type. A concrete subclass supplies the views through the
 * constructor.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogChatQuickReplyListBinding extends BaseViewDataBinding {

	@NonNull
	public final RecyclerView rvGreeting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBackground;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddQuickReply;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvGreeting;

	/**
	 * Stores the views handed over by a subclass. The base class gets root, field count and
	 * binding component in that order, not the order they arrive in.
	 */
	public DialogChatQuickReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount		, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivBackground, androidx.constraintlayout.widget.ConstraintLayout rootLayout, RecyclerView rvGreeting, androidx.appcompat.widget.AppCompatTextView tvAddQuickReply, android.widget.TextView tvGreeting) {
		super(_root, _localFieldCount, _bindingComponent);
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.rootLayout = rootLayout;
        this.rvGreeting = rvGreeting;
        this.tvAddQuickReply = tvAddQuickReply;
        this.tvGreeting = tvGreeting;
	}



	@NonNull
	public static DialogChatQuickReplyListBinding inflate(LayoutInflater inflater) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, null);
	}


	@NonNull
	public static DialogChatQuickReplyListBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, root, attachToRoot, null);
	}


	@Deprecated
	@NonNull
	public static DialogChatQuickReplyListBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, Object bindingComponent) {
		// The cast throws ClassCastException if the inflated layout yields a binding of another
		// type.
		return (DialogChatQuickReplyListBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_quick_reply_list, root, attachToRoot, bindingComponent);
	}


	@Deprecated
	@NonNull
	public static DialogChatQuickReplyListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (DialogChatQuickReplyListBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_quick_reply_list, null, false, bindingComponent);
	}


	/**
	 * Takes a view already inflated from this layout and passes a null binding component through
	 * the two-argument overload.
	 */
	public static DialogChatQuickReplyListBinding bind(View view) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return bind(view, null);
	}


	@Deprecated
	public static DialogChatQuickReplyListBinding bind(View view, Object bindingComponent) {
		return (DialogChatQuickReplyListBinding)bind(bindingComponent, view, com.netease.nim.uikit.R.layout.dialog_chat_quick_reply_list);
	}
}
