/*
 * Concrete binding for the room topic dialog. A static table maps three view ids to slots 1 to 3,
 * and mapBindings fills a four-slot array with the LinearLayout root in slot 0. The constructor
 * casts those slots into the base fields. No variables are bound, so executeBindings only clears
 * the pending flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public class DialogRoomTopicBindingImpl extends DialogRoomTopicBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_topic_title, 1);
    sViewsWithIds.put(R.id.tv_room_title, 2);
    sViewsWithIds.put(R.id.tv_topic_content, 3);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public DialogRoomTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 is the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private DialogRoomTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base expects room title, then content, then title, so the slots are read as 2, 3, 1. For
    // example, tv_room_title is slot 2 and becomes roomTitleText.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Slot 0 is the root, and the cast requires the layout's root to be a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
