/*
 * Concrete binding for the home room layout. The ids indicator, iv_publish and viewpager map to
 * slots 1 to 3, the root fills slot 0, and the constructor hands those four slots to the base
 * fields. It marks itself dirty on creation, and executeBindings only clears that mark because it
 * writes no values.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class FragmentHomeRoomBindingImpl extends FragmentHomeRoomBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.iv_publish, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
  }

  /**
   * Read and written only inside synchronized(this) blocks. A nonzero value makes
   * hasPendingBindings report true.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentHomeRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MagicIndicator) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (LinearLayout) bindings[0]
        , (RtlViewPager) bindings[3]
        );
    // Clears the root's tag before setRootTag stores this binding there, so DataBindingUtil can
    // find the binding again from the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
