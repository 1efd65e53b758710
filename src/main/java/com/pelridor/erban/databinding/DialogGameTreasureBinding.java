/*
 * Gives typed, non-null access to the twelve views of dialog_game_treasure. Either inflate
 * overload inflates the layout and passes the root to bind, which looks the views up by ID in a
 * fixed order and hands them, with the root, to the private constructor. getRoot returns that
 * root. The fields are public and final, so holders read them directly and never see a partly
 * bound instance.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.noober.background.view.BLTextView;

/**
 * Binds the views of dialog_game_treasure.
 */
public final class DialogGameTreasureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so whatever view class the layout puts under receive_anim is accepted
   * without a cast failure.
   */
  @NonNull
  public final View receiveAnim;

  @NonNull
  public final RecyclerView rvTreasureLevel;

  @NonNull
  public final TextView tvGameRule;

  @NonNull
  public final TextView tvRuleCharge;

  /**
   * Declared as ProgressBar; the view under tv_count_down must be a ProgressBar or a subclass of
   * it, or bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar tvCountDown;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final RelativeLayout rlRecordPanel;

  @NonNull
  public final TextView tvReceiveAnteNum;

  @NonNull
  public final LinearLayout llLottery;

  /**
   * Declared as BLTextView, so the view under progress must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final BLTextView progress;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvNum;

  /**
   * Private; every instance comes from bind with all twelve views already checked for null.
   */
  private DialogGameTreasureBinding(@NonNull View rootView, @NonNull View receiveAnim, @NonNull RecyclerView rvTreasureLevel, @NonNull TextView tvGameRule, @NonNull TextView tvRuleCharge, @NonNull ProgressBar tvCountDown, @NonNull TextView tvReceive, @NonNull RelativeLayout rlRecordPanel, @NonNull TextView tvReceiveAnteNum, @NonNull LinearLayout llLottery, @NonNull BLTextView progress, @NonNull TextView tvSum, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.receiveAnim = receiveAnim;
    this.rvTreasureLevel = rvTreasureLevel;
    this.tvGameRule = tvGameRule;
    this.tvRuleCharge = tvRuleCharge;
    this.tvCountDown = tvCountDown;
    this.tvReceive = tvReceive;
    this.rlRecordPanel = rlRecordPanel;
    this.tvReceiveAnteNum = tvReceiveAnteNum;
    this.llLottery = llLottery;
    this.progress = progress;
    this.tvSum = tvSum;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameTreasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound. When
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_game_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogGameTreasureBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order starting with receive_anim, so with several views absent
    // the exception names the first of them in this order.
    int id;
    id = R.id.receive_anim;
    // findChildViewById returns null when the ID is not found under the root, and the check below
    // turns that into the exception from missing.
    View receiveAnim = ViewBindings.findChildViewById(rootView, id);
    if (receiveAnim == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_treasure_level;
    RecyclerView rvTreasureLevel = ViewBindings.findChildViewById(rootView, id);
    if (rvTreasureLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_game_rule;
    TextView tvGameRule = ViewBindings.findChildViewById(rootView, id);
    if (tvGameRule == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_rule_charge;
    TextView tvRuleCharge = ViewBindings.findChildViewById(rootView, id);
    if (tvRuleCharge == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_count_down;
    ProgressBar tvCountDown = ViewBindings.findChildViewById(rootView, id);
    if (tvCountDown == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_receive;
    TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
    if (tvReceive == null) {
      throw missing(rootView, id);
    }
    id = R.id.rl_record_panel;
    RelativeLayout rlRecordPanel = ViewBindings.findChildViewById(rootView, id);
    if (rlRecordPanel == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_receive_ante_num;
    TextView tvReceiveAnteNum = ViewBindings.findChildViewById(rootView, id);
    if (tvReceiveAnteNum == null) {
      throw missing(rootView, id);
    }
    id = R.id.ll_lottery;
    LinearLayout llLottery = ViewBindings.findChildViewById(rootView, id);
    if (llLottery == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress;
    BLTextView progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_sum;
    TextView tvSum = ViewBindings.findChildViewById(rootView, id);
    if (tvSum == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_num;
    TextView tvNum = ViewBindings.findChildViewById(rootView, id);
    if (tvNum == null) {
      throw missing(rootView, id);
    }
    // Arguments are matched to the constructor only by position. Six of them are TextView
    // (tvGameRule, tvRuleCharge, tvReceive, tvReceiveAnteNum, tvSum, tvNum), so swapping any two
    // of those would still compile and silently bind the wrong fields.
    return new DialogGameTreasureBinding(rootView, receiveAnim, rvTreasureLevel, tvGameRule, tvRuleCharge, tvCountDown, tvReceive, rlRecordPanel, tvReceiveAnteNum, llLottery, progress, tvSum, tvNum);
  }

  /**
   * Returns rather than throws, so each check in bind can write throw missing(...);
   * getResourceName puts the resource name, not the integer ID, into the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
