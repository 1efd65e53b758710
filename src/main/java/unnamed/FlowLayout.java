package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children left to right and wraps to a new row when the next child plus its horizontal
 * margins would exceed the width inside the padding. Children must carry MarginLayoutParams.
 */
public abstract class FlowLayout extends ViewGroup {
    public int gravity;
    public ArrayList rowHeights;
    public ArrayList rowWidths;
    public ArrayList rows;
    public List currentRow;

    @Override // android.view.ViewGroup
    public final LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override // android.view.ViewGroup
    public final LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new ViewGroup.MarginLayoutParams(getContext(), attributeSet);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        ArrayList arrayList = this.rows;
        arrayList.clear();
        ArrayList arrayList2 = this.rowHeights;
        arrayList2.clear();
        ArrayList arrayList3 = this.rowWidths;
        arrayList3.clear();
        this.currentRow.clear();
        int width = getWidth();
        int childCount = getChildCount();
        int i8 = 0;
        int i9 = 0;
        for (int i10 = 0; i10 < childCount; i10++) {
            View childAt = getChildAt(i10);
            if (childAt.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // Even the first child of a row can trigger a wrap if it is wider than the space.
                // An empty row is then recorded first.
                if (marginLayoutParams.getMarginEnd() + marginLayoutParams.getMarginStart() + measuredWidth + i9 > width - getPaddingStart() - getPaddingEnd()) {
                    arrayList2.add(Integer.valueOf(i8));
                    arrayList.add(this.currentRow);
                    arrayList3.add(Integer.valueOf(i9));
                    // Starts the new row's height from this child's height. Line 420 then takes
                    // the max again, which leaves it unchanged.
                    i8 = marginLayoutParams.topMargin + measuredHeight + marginLayoutParams.bottomMargin;
                    this.currentRow = new ArrayList();
                    i9 = 0;
                }
                i9 = marginLayoutParams.getMarginEnd() + measuredWidth + i9 + marginLayoutParams.getMarginStart();
                i8 = Math.max(i8, marginLayoutParams.topMargin + measuredHeight + marginLayoutParams.bottomMargin);
                this.currentRow.add(childAt);
            }
        }
        // Closes the final row. With no visible children this adds one empty row of height 0.
        arrayList2.add(Integer.valueOf(i8));
        arrayList3.add(Integer.valueOf(i9));
        arrayList.add(this.currentRow);
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int size = arrayList.size();
        for (int i11 = 0; i11 < size; i11++) {
            this.currentRow = (List) arrayList.get(i11);
            int intValue = ((Number) arrayList2.get(i11)).intValue();
            int intValue2 = ((Number) arrayList3.get(i11)).intValue();
            int i12 = this.gravity;
            // -1 means start, 0 means centre and 1 means end. Any other value keeps the previous
            // row's ending x.
            if (i12 != -1) {
                if (i12 != 0) {
                    if (i12 == 1) {
                        // End alignment places the row against the end padding. For
                        // example, width 300, row 200 and padding 10 gives x = 90.
                        paddingStart = (width - intValue2) - getPaddingEnd();
                    }
                } else {
                    // Centre: width 300, row 200 and padding 10 gives x = 10 + 40 = 50.
                    paddingStart = getPaddingStart() + ((width - getPaddingStart() - getPaddingEnd() - intValue2) / 2);
                }
            } else {
                paddingStart = getPaddingStart();
            }
            int size2 = this.currentRow.size();
            for (int i14 = 0; i14 < size2; i14++) {
                View view = (View) this.currentRow.get(i14);
                if (view.getVisibility() != View.GONE) {
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    int marginStart = marginLayoutParams2.getMarginStart() + paddingStart;
                    int i15 = paddingTop + marginLayoutParams2.topMargin;
                    view.layout(marginStart, i15, view.getMeasuredWidth() + marginStart, view.getMeasuredHeight() + i15);
                    paddingStart = marginLayoutParams2.getMarginEnd() + (view.getMeasuredWidth() + paddingStart + marginLayoutParams2.getMarginStart());
                }
            }
            paddingTop += intValue;
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int mode = View.MeasureSpec.getMode(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int mode2 = View.MeasureSpec.getMode(i2);
        int childCount = getChildCount();
        int i3 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = getChildAt(i4);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, i, i2);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                int marginStart = marginLayoutParams.getMarginStart() + measuredWidth;
                int marginEnd = marginLayoutParams.getMarginEnd() + marginStart;
                int i9 = measuredHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                if (i6 + marginEnd > size - getPaddingStart() - getPaddingEnd()) {
                    i3 = Math.max(i6, i3);
                    i5 += i7;
                    i6 = marginEnd;
                    i7 = i9;
                } else {
                    i6 += marginEnd;
                    i7 = Math.max(i9, i7);
                }
                // The last row is flushed on the final index whether that child is visible or
                // gone.
                if (i4 == childCount - 1) {
                    i3 = Math.max(i6, i3);
                    i5 += i7;
                }
            } else if (i4 == childCount - 1) {
                i3 = Math.max(i6, i3);
                i5 += i7;
            }
        }
        if (mode != View.MeasureSpec.EXACTLY) {
            size = i3 + getPaddingStart() + getPaddingEnd();
        }
        if (mode2 != View.MeasureSpec.EXACTLY) {
            size2 = i5 + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(size, size2);
    }

    public final void setGravity(int i) {
        this.gravity = i;
    }

    @Override // android.view.ViewGroup
    public final LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
