/*
 * Concrete binding for the topic item layout. A static id table tells mapBindings which array slot
 * each child lands in, and the constructor casts those slots into the base class fields. The dirty
 * flag is set on construction and cleared by executeBindings, which has no values to write.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.caltevio.mobile.R;

public class FragmentDynamicListTopicItemBindingImpl extends FragmentDynamicListTopicItemBinding {

  /**
   * Slots follow this table: 1 for root_view, 2 for tv_topic_title, 3 for tv_topic_count. Slot 0
   * holds the root CardView, which is why mapBindings is asked for 4 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.tv_topic_title, 2);
    sViewsWithIds.put(R.id.tv_topic_count, 3);
  }

  @NonNull
  private final CardView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentDynamicListTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentDynamicListTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // topicCount takes slot 3 and topicTitle takes slot 2, which matches the id table rather than
    // the order the fields are declared in.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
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
