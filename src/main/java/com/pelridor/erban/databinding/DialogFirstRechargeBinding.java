/*
 * Gives typed, non-null access to the four views of the dialog_first_recharge layout: either
 * inflate overload inflates the layout and passes its root to bind, which resolves the views and
 * builds the binding through the private constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_first_recharge.
 */
public final class DialogFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvProdDesc;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout rewardContainer;

  private DialogFirstRechargeBinding(@NonNull View rootView, @NonNull TextView tvTime, @NonNull TextView tvProdDesc, @NonNull TextView btnSkip, @NonNull FrameLayout rewardContainer) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvProdDesc = tvProdDesc;
    this.btnSkip = btnSkip;
    this.rewardContainer = rewardContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root even when a parent
    // is given. The parent, which must be non-null when attachToParent is true, receives it
    // afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    // The four lookups run in field order, so when several views are absent the exception names
    // tv_time before any of the others.
    int id;
    id = R.id.tv_time;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_prod_desc;
    TextView tvProdDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvProdDesc == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_skip;
    TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
    if (btnSkip == null) {
      throw missing(rootView, id);
    }
    id = R.id.reward_container;
    FrameLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
    if (rewardContainer == null) {
      throw missing(rootView, id);
    }
    return new DialogFirstRechargeBinding(rootView, tvTime, tvProdDesc, btnSkip, rewardContainer);
  }

  /**
   * Built here and thrown by the caller; getResourceName turns the numeric ID into its resource
   * name so the message says which view is absent.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
