/*
 * Exposes the views of the intimacy rule dialog layout as final fields: three image views, a
 * DrawableTextView and a text view. It adds static inflate and bind methods tied to
 * dialog_intimacy_rule. The shorter overloads fill in a null binding component and forward, ending
 * in inflateInternal or the three-argument bind, whose result is cast to this type.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogIntimacyRuleBinding extends BaseViewDataBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivIntimacyLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIntimacyMyAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIntimacyTargetAvatar;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvNextIntimacyValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIntimacyRule;

	/**
	 * Fields are declared with tvNextIntimacyValue before tvIntimacyRule, but the constructor
	 * takes them the other way round. To match, the subclass passes bindings[5] for tvIntimacyRule
	 * and bindings[4] for tvNextIntimacyValue.
	 */
	public DialogIntimacyRuleBinding(Object _bindingComponent, View _root, int _localFieldCount		, androidx.appcompat.widget.AppCompatImageView ivIntimacyLevel, androidx.appcompat.widget.AppCompatImageView ivIntimacyMyAvatar, androidx.appcompat.widget.AppCompatImageView ivIntimacyTargetAvatar, androidx.appcompat.widget.AppCompatTextView tvIntimacyRule, com.qualerix.androidx.widget.DrawableTextView tvNextIntimacyValue) {
		super(_root, _localFieldCount, _bindingComponent);
			this.ivIntimacyLevel = ivIntimacyLevel;
			this.ivIntimacyMyAvatar = ivIntimacyMyAvatar;
			this.ivIntimacyTargetAvatar = ivIntimacyTargetAvatar;
			this.tvIntimacyRule = tvIntimacyRule;
			this.tvNextIntimacyValue = tvNextIntimacyValue;
	}



	@NonNull
	public static DialogIntimacyRuleBinding inflate(LayoutInflater inflater) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, null);
	}


	@NonNull
	public static DialogIntimacyRuleBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, root, attachToRoot, null);
	}


	@Deprecated
	@NonNull
	public static DialogIntimacyRuleBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, Object bindingComponent) {
		// root and attachToRoot are passed to inflateInternal unchanged.
		return (DialogIntimacyRuleBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_intimacy_rule, root, attachToRoot, bindingComponent);
	}


	@Deprecated
	@NonNull
	public static DialogIntimacyRuleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (DialogIntimacyRuleBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_intimacy_rule, null, false, bindingComponent);
	}


	public static DialogIntimacyRuleBinding bind(View view) {
		// Binds an existing view of this layout with no binding component.
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return bind(view, null);
	}


	@Deprecated
	public static DialogIntimacyRuleBinding bind(View view, Object bindingComponent) {
		return (DialogIntimacyRuleBinding)bind(bindingComponent, view, com.netease.nim.uikit.R.layout.dialog_intimacy_rule);
	}
}
