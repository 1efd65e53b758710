/*
 * Concrete binding for the room level dialog. A static table maps each view id in the layout to a
 * slot number, and mapBindings walks the inflated tree to fill an array by that table. The
 * constructor then casts each slot into the matching base class field, with slot 0 holding the
 * ConstraintLayout root. No variables or observable fields are bound, so the dirty-flag methods
 * only track whether a rebind is pending. executeBindings writes nothing to the views, and all
 * view content is set through the fields.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public class DialogRoomLevelBindingImpl extends DialogRoomLevelBinding {
  /**
   * Keys are view ids and values are slots in the bindings array. Each value must be unique and
   * smaller than the array size passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_room_task, 1);
    sViewsWithIds.put(R.id.iv_room_level_bg, 2);
    sViewsWithIds.put(R.id.svga_room_level_bg, 3);
    sViewsWithIds.put(R.id.nsvContent, 4);
    sViewsWithIds.put(R.id.iv_room_cover, 5);
    sViewsWithIds.put(R.id.tv_room_id, 6);
    sViewsWithIds.put(R.id.tv_room_name, 7);
    sViewsWithIds.put(R.id.tv_room_manager_num, 8);
    sViewsWithIds.put(R.id.iv_room_level_logo_stand, 9);
    sViewsWithIds.put(R.id.iv_room_level, 10);
    sViewsWithIds.put(R.id.tv_room_level_title, 11);
    sViewsWithIds.put(R.id.iv_room_level_rule, 12);
    sViewsWithIds.put(R.id.iv_room_level_up_info_bg, 13);
    sViewsWithIds.put(R.id.iv_room_current_level, 14);
    sViewsWithIds.put(R.id.iv_room_next_level, 15);
    sViewsWithIds.put(R.id.tv_room_current_level, 16);
    sViewsWithIds.put(R.id.tv_room_next_level, 17);
    sViewsWithIds.put(R.id.tv_room_task, 18);
    sViewsWithIds.put(R.id.iv_room_task_state, 19);
    sViewsWithIds.put(R.id.pb_room_task_progress, 20);
    sViewsWithIds.put(R.id.tv_room_task_progress, 21);
    sViewsWithIds.put(R.id.tv_room_diamond, 22);
    sViewsWithIds.put(R.id.iv_room_diamond_state, 23);
    sViewsWithIds.put(R.id.pb_room_diamond_progress, 24);
    sViewsWithIds.put(R.id.tv_room_diamond_progress, 25);
    sViewsWithIds.put(R.id.tv_room_level_sign_reward, 26);
    // Example: dtvRoomSignCoin maps to 27, so bindings[27] becomes the signCoinText argument of
    // the base constructor.
    sViewsWithIds.put(R.id.dtvRoomSignCoin, 27);
    sViewsWithIds.put(R.id.vpSignReward, 28);
    sViewsWithIds.put(R.id.ivSignRewardPre, 29);
    sViewsWithIds.put(R.id.ivSignRewardNext, 30);
    sViewsWithIds.put(R.id.tv_room_member_title, 31);
    sViewsWithIds.put(R.id.rv_room_member_list, 32);
    sViewsWithIds.put(R.id.tv_room_today_sign_empty, 33);
    sViewsWithIds.put(R.id.iv_room_member_more, 34);
    sViewsWithIds.put(R.id.ll_room_level_sign, 35);
    sViewsWithIds.put(R.id.iv_room_level_sign, 36);
    sViewsWithIds.put(R.id.tv_room_level_sign, 37);
    sViewsWithIds.put(R.id.ll_room_level_share, 38);
    sViewsWithIds.put(R.id.btn_give_coin, 39);
    sViewsWithIds.put(R.id.btn_become_admin, 40);
    sViewsWithIds.put(R.id.btn_mall, 41);
    sViewsWithIds.put(R.id.btn_activate_badge, 42);
    sViewsWithIds.put(R.id.group_cur_level, 43);
    sViewsWithIds.put(R.id.group_next_level, 44);
    sViewsWithIds.put(R.id.btn_task_left, 45);
  }
  /**
   * Kept only so its tag can be cleared in the constructor. It is the view in slot 0, which
   * mapBindings fills with the root passed in.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * The library calls this after inflating the layout. Mapping must finish here, before the
   * private constructor runs, because that constructor's super call needs the filled array.
   */
  public DialogRoomLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is one slot for the root plus the 45 mapped ids. Adding a view id without raising this
    // count would cause an out-of-range write when bindings are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
  }
  /**
   * Argument order follows the base constructor's parameters, not slot order: the first view
   * passed comes from slot 27 and the second from slot 5.
   */
  private DialogRoomLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qualerix.androidx.widget.DrawableTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ProgressBar) bindings[24]
        , (android.widget.ProgressBar) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[32]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (android.widget.TextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.TextView) bindings[37]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[33]
        , (androidx.viewpager2.widget.ViewPager2) bindings[28]
        );
    // These base class fields are not in its constructor, so they can only be set here, after
    // super returns.
    this.btnGiveCoin = (android.view.View) bindings[39];
    this.btnBecomeAdmin = (android.view.View) bindings[40];
    this.btnMall = (android.view.View) bindings[41];
    this.btnActivateBadge = (android.view.View) bindings[42];
    this.curLevelGroup = (androidx.constraintlayout.widget.Group) bindings[43];
    this.nextLevelGroup = (androidx.constraintlayout.widget.Group) bindings[44];
    this.btnTaskLeft = (android.view.View) bindings[45];
    // The cast fails if the layout's root is not a ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag the root carried for mapping, which is no longer needed once the
    // bindings array is filled.
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so a later bind or DataBindingUtil lookup on that
    // view returns this instance instead of building another.
    setRootTag(root);
    // Runs after the dirtyFlags initializer, replacing its all-ones value with 1 and scheduling a
    // first binding pass that only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking on this keeps writes to dirtyFlags from invalidateAll and executeBindings from
    // interleaving across threads.
    synchronized(this) {
        // Bit 0 is the only flag in use; there are no variables to assign to other bits.
        dirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction or any invalidateAll until executeBindings clears the flag.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields (the local field count is 0), so no field change ever calls
    // for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flag only. No view property is set, so a rebind changes nothing on
    // screen.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
