/*
 * Tints the button drawable of a CompoundButton. loadFromAttributes reads a drawable, with a
 * fallback attribute, plus a tint list and tint mode from styled attributes and pushes them to the
 * view, while applyButtonTint reapplies the tint list and mode held in this helper's fields to the
 * view's current drawable. Each has-flag gates its own field, so a tint part is applied only when
 * its flag is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonHelper
{
  public ColorStateList buttonTintList =  null;
  public PorterDuff.Mode buttonTintMode = null;

  public boolean hasButtonTint = false;

  public boolean hasButtonTintMode = false;

  public boolean skipNextApply;
  
  public final CompoundButton view;

  public CompoundButtonHelper(CompoundButton view) {
    
    this.view = view;
  }

  /**
   * Does nothing when the button has no drawable or neither flag is set.
   */
  public final void applyButtonTint() {
    Drawable buttonDrawable = CompoundButtonUtils.getButtonDrawable(view);
    CompoundButton buttonCompat = view;

    if ((buttonDrawable != null) && ((hasButtonTint || hasButtonTintMode))) {
      // Mutating first gives this view its own drawable state, so tinting does not change other
      // users of the same drawable.
      buttonDrawable = buttonDrawable.mutate();
      if (hasButtonTint)
        DrawableTintUtils.setTintList(buttonDrawable, buttonTintList);
      if (hasButtonTintMode)
        DrawableTintUtils.setTintMode(buttonDrawable, buttonTintMode); 
      // Copies the view's current state so a stateful drawable shows the matching variant right
      // after tinting.
      if (buttonDrawable.isStateful())
        buttonDrawable.setState(buttonCompat.getDrawableState());

      buttonCompat.setButtonDrawable(buttonDrawable);
    }
  }
  
  public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    CompoundButton view = this.view;
    StyledAttributes attributes = StyledAttributes.obtain(view.getContext(), attrs, StyleableIds.progressAttrs, defStyleAttr, 0);
    TypedArray a = attributes.typedArray;

    ViewStateStore.recordAttributes(view, view.getContext(), StyleableIds.progressAttrs, attrs, attributes.typedArray, defStyleAttr);

    try {
      int resId;
      boolean setButtonDrawable = false;
      // Only this first lookup swallows NotFoundException; the fallback lookup below lets it
      // propagate.
      if (a.hasValue(1)) {
        resId = a.getResourceId(1, 0);
        if (resId != 0) {
          setButtonDrawable = true;
          try {
            Drawable buttonDrawable = ListUtils.loadDrawable(view.getContext(), resId);
            view.setButtonDrawable(buttonDrawable);
          }
          catch (Resources.NotFoundException ignore) {
            setButtonDrawable = false;
          }
        }
      }
      // fall back to the other drawable attribute when the first one gave no drawable
      if (!setButtonDrawable && a.hasValue(0)) {
        resId = a.getResourceId(0, 0);
        if (resId != 0) {
          Drawable buttonDrawable = ListUtils.loadDrawable(view.getContext(), resId);
          view.setButtonDrawable(buttonDrawable);
        }
      }
      if (a.hasValue(2)) {
        CompoundButtonTintUtils.setButtonTintList(view, attributes.getColorStateList(2));
      }
      if (a.hasValue(3)) {
        // The raw int, read with -1 as its default, is parsed with null passed as the fallback
        // mode.
        int value = a.getInt(3, -1);
        PorterDuff.Mode mode = TintModeUtils.parseTintMode(value, null);
        CompoundButtonTintUtils.setButtonTintMode(view, mode);
      }
    } finally {
      // Recycling in finally releases the typed array even when loading a drawable throws.
      attributes.recycle();
    }
  }
}
