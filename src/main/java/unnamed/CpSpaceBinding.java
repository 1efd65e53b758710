package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView;
import com.caltevio.mobile.ui.widget.view.ClickView;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of activity_cp_space.
 */
public final class CpSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final AutoScrollRecyclerView rvReward;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final TextView tvCpLink;

  @NonNull
  public final ImageView ivCpLink;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final ViewPager2 vpPetBg;

  @NonNull
  public final ViewPager2 vpPets;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnPartner;

  @NonNull
  public final TextView btnLevel;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout layoutVisitor;

  @NonNull
  public final ViewPager2 vpLevel;

  @NonNull
  public final ClickView petsLeftButton;

  @NonNull
  public final ClickView petsRightButton;

  private CpSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolBar titleBar, @NonNull AutoScrollRecyclerView rvReward, @NonNull RecyclerView rvPrivilege, @NonNull TextView tvCpLink, @NonNull ImageView ivCpLink, @NonNull TextView btnInvite, @NonNull TextView btnRename, @NonNull TextView btnSign, @NonNull TextView btnSwitch, @NonNull ViewPager2 vpPetBg, @NonNull ViewPager2 vpPets, @NonNull TextView btnRule, @NonNull TextView btnBack, @NonNull TextView btnHelp, @NonNull TextView btnPartner, @NonNull TextView btnLevel, @NonNull TextView btnShare, @NonNull FrameLayout layoutVisitor, @NonNull ViewPager2 vpLevel, @NonNull ClickView petsLeftButton, @NonNull ClickView petsRightButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvReward = rvReward;
    this.rvPrivilege = rvPrivilege;
    this.tvCpLink = tvCpLink;
    this.ivCpLink = ivCpLink;
    this.btnInvite = btnInvite;
    this.btnRename = btnRename;
    this.btnSign = btnSign;
    this.btnSwitch = btnSwitch;
    this.vpPetBg = vpPetBg;
    this.vpPets = vpPets;
    this.btnRule = btnRule;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.btnPartner = btnPartner;
    this.btnLevel = btnLevel;
    this.btnShare = btnShare;
    this.layoutVisitor = layoutVisitor;
    this.vpLevel = vpLevel;
    this.petsLeftButton = petsLeftButton;
    this.petsRightButton = petsRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cp_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static CpSpaceBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_reward;
    AutoScrollRecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
    if (rvReward == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_privilege;
    RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
    if (rvPrivilege == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_cp_link;
    TextView tvCpLink = ViewBindings.findChildViewById(rootView, id);
    if (tvCpLink == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_cp_link;
    ImageView ivCpLink = ViewBindings.findChildViewById(rootView, id);
    if (ivCpLink == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_invite;
    TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
    if (btnInvite == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_rename;
    TextView btnRename = ViewBindings.findChildViewById(rootView, id);
    if (btnRename == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_sign;
    TextView btnSign = ViewBindings.findChildViewById(rootView, id);
    if (btnSign == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_switch;
    TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
    if (btnSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.vp_pet_bg;
    ViewPager2 vpPetBg = ViewBindings.findChildViewById(rootView, id);
    if (vpPetBg == null) {
      throw missing(rootView, id);
    }
    id = R.id.vp_pets;
    ViewPager2 vpPets = ViewBindings.findChildViewById(rootView, id);
    if (vpPets == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_rule;
    TextView btnRule = ViewBindings.findChildViewById(rootView, id);
    if (btnRule == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_back;
    TextView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_help;
    TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
    if (btnHelp == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_partner;
    TextView btnPartner = ViewBindings.findChildViewById(rootView, id);
    if (btnPartner == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_level;
    TextView btnLevel = ViewBindings.findChildViewById(rootView, id);
    if (btnLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_share;
    TextView btnShare = ViewBindings.findChildViewById(rootView, id);
    if (btnShare == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_visitor;
    FrameLayout layoutVisitor = ViewBindings.findChildViewById(rootView, id);
    if (layoutVisitor == null) {
      throw missing(rootView, id);
    }
    id = R.id.vp_level;
    ViewPager2 vpLevel = ViewBindings.findChildViewById(rootView, id);
    if (vpLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.bt_pets_left;
    ClickView petsLeftButton = ViewBindings.findChildViewById(rootView, id);
    if (petsLeftButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.bt_pets_right;
    ClickView petsRightButton = ViewBindings.findChildViewById(rootView, id);
    if (petsRightButton == null) {
      throw missing(rootView, id);
    }
    return new CpSpaceBinding((ConstraintLayout) rootView, titleBar, rvReward, rvPrivilege, tvCpLink, ivCpLink, btnInvite, btnRename, btnSign, btnSwitch, vpPetBg, vpPets, btnRule, btnBack, btnHelp, btnPartner, btnLevel, btnShare, layoutVisitor, vpLevel, petsLeftButton, petsRightButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
