/*
 * Concrete binding for the hot topic item layout. It maps the root view, stores it as topicText,
 * and keeps a dirty flag that is set on construction and cleared when bindings run. No variable or
 * observed field writes to the view, so each rebind only clears the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualerix.androidx.widget.DrawableTextView;

public class FragmentDynamicListHotTopicItemBindingImpl extends FragmentDynamicListHotTopicItemBinding {

  /**
   * Null because no child view is looked up by id. mapBindings with a slot count of 1 fills only
   * slot 0, the root.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * A nonzero value means a rebind is pending: -1 before the constructor finishes, 1 after
   * invalidateAll, 0 after executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentDynamicListHotTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }
  private FragmentDynamicListHotTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DrawableTextView) bindings[0]
        );
    // Clears the tag that mapBindings read on this view. setRootTag then stores this binding on
    // the root, so a later bind on the same view finds it.
    this.topicText.setTag(null);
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
