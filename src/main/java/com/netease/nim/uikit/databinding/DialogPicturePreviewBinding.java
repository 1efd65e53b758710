/*
 * Gives typed access to the two views of the picture preview dialog layout, the close image and a
 * PhotoView. It adds static inflate and bind methods for dialog_picture_preview. Each shorter
 * overload adds a null binding component and forwards. inflateInternal or the three-argument bind
 * produces the object, which is cast to this type.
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

public abstract class DialogPicturePreviewBinding extends BaseViewDataBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final com.lxj.xpopup.photoview.PhotoView photoView;

	/**
	 * The subclass passes bindings[2] as ivClose and bindings[1] as photoView, matching its id
	 * table.
	 */
	public DialogPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount		, androidx.appcompat.widget.AppCompatImageView ivClose, com.lxj.xpopup.photoview.PhotoView photoView) {
		super(_root, _localFieldCount, _bindingComponent);
			this.ivClose = ivClose;
			this.photoView = photoView;
	}



	@NonNull
	public static DialogPicturePreviewBinding inflate(LayoutInflater inflater) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, null);
	}


	@NonNull
	public static DialogPicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return inflate(inflater, root, attachToRoot, null);
	}


	@Deprecated
	@NonNull
	public static DialogPicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot, Object bindingComponent) {
		return (DialogPicturePreviewBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_picture_preview, root, attachToRoot, bindingComponent);
	}


	@Deprecated
	@NonNull
	public static DialogPicturePreviewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Same as the four-argument form with no parent and attachToRoot false.
		return (DialogPicturePreviewBinding)BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_picture_preview, null, false, bindingComponent);
	}


	public static DialogPicturePreviewBinding bind(View view) {
		// For a view already inflated from this layout.
		DataBinderMapperImpl mapper = DataBinderUtil.mapper;
		return bind(view, null);
	}


	@Deprecated
	public static DialogPicturePreviewBinding bind(View view, Object bindingComponent) {
		return (DialogPicturePreviewBinding)bind(bindingComponent, view, com.netease.nim.uikit.R.layout.dialog_picture_preview);
	}
}
