/*
 * Abstract data-binding class for the dialog_auto_send_rule layout, holding its title text view.
 * Its static bind and inflate overloads all resolve through BaseViewDataBinding with that layout
 * id. The overloads without a binding component pass null and forward to the deprecated ones. The
 * inflate overload without a parent uses no root and no attachment.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class DialogAutoSendRuleBinding extends BaseViewDataBinding {
    @NonNull
    public final AppCompatTextView tvAutoSendRuleTitle;

    /**
     * Arguments reach the base constructor as root, field count, then component, not in the order
     * received.
     */
    public DialogAutoSendRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvAutoSendRuleTitle) {
        super(_root, _localFieldCount, _bindingComponent);
        this.tvAutoSendRuleTitle = tvAutoSendRuleTitle;
    }

    /**
     * bindingComponent is passed through to BaseViewDataBinding, which resolves the binding for this
     * layout id.
     */
    @Deprecated
    public static DialogAutoSendRuleBinding bind(View view,
            Object bindingComponent) {
        return (DialogAutoSendRuleBinding) BaseViewDataBinding.bind(bindingComponent, view, R.layout.dialog_auto_send_rule);
    }

    @Deprecated
    @NonNull
    public static DialogAutoSendRuleBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent and attachToRoot false, so the inflated view is returned detached.
        return (DialogAutoSendRuleBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_send_rule, null, false, bindingComponent);
    }

    public static DialogAutoSendRuleBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Forwards to the deprecated overload with a null binding component.
        return DialogAutoSendRuleBinding.bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogAutoSendRuleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (DialogAutoSendRuleBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_send_rule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAutoSendRuleBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Resolves to the two-argument overload, so there is no parent and no attachment.
        return DialogAutoSendRuleBinding.inflate(inflater, null);
    }

    @NonNull
    public static DialogAutoSendRuleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Passes root and attachToRoot through with a null binding component.
        return DialogAutoSendRuleBinding.inflate(inflater, root, attachToRoot, null);
    }
}
