/*
 * Lays out children left to right in rows. It wraps to a new row when the next child, with its
 * start and end margins, would pass the content width left between the start and end paddings.
 * onMeasure measures each visible child, then sums the row heights and finds the widest row to
 * size the view when a dimension is not EXACTLY. onLayout repeats the same wrapping on the
 * measured sizes and stores each row's views, height and width in the list fields. It then places
 * the rows top to bottom and aligns each one by gravity. Children need MarginLayoutParams, which
 * the generate methods supply.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The row lists are cleared here, not created, so they must already exist. They are
        // rebuilt on every layout pass.
        ArrayList arrayList = this.rows;
        arrayList.clear();
        ArrayList arrayList2 = this.rowHeights;
        arrayList2.clear();
        ArrayList arrayList3 = this.rowWidths;
        arrayList3.clear();
        this.currentRow.clear();
        int width = getWidth();
        int childCount = getChildCount();
        int rowHeight = 0;
        int rowWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // GONE children take no space and join no row.
            if (childAt.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // Wrap test, for example: width 300 with padding 10 on each side leaves 280. With
                // 240 already in the row, a child 60 wide with its margins gives 300 > 280, so the
                // current row is closed and this child starts a new one.
                if (marginLayoutParams.getMarginEnd() + marginLayoutParams.getMarginStart() + measuredWidth + rowWidth > width - getPaddingStart() - getPaddingEnd()) {
                    arrayList2.add(Integer.valueOf(rowHeight));
                    arrayList.add(this.currentRow);
                    arrayList3.add(Integer.valueOf(rowWidth));
                    // The new row's height starts at this child's height with margins. rowWidth is
                    // reset so the addition below counts this child as the row's first member.
                    rowHeight = marginLayoutParams.topMargin + measuredHeight + marginLayoutParams.bottomMargin;
                    this.currentRow = new ArrayList();
                    rowWidth = 0;
                }
                rowWidth = marginLayoutParams.getMarginEnd() + measuredWidth + rowWidth + marginLayoutParams.getMarginStart();
                rowHeight = Math.max(rowHeight, marginLayoutParams.topMargin + measuredHeight + marginLayoutParams.bottomMargin);
                this.currentRow.add(childAt);
            }
        }
        // The last open row is closed after the loop, so rows always holds at least one entry,
        // even when there are no children.
        arrayList2.add(Integer.valueOf(rowHeight));
        arrayList3.add(Integer.valueOf(rowWidth));
        arrayList.add(this.currentRow);
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int size = arrayList.size();
        // Each row sits below the sum of the row heights before it, because paddingTop grows by
        // each row's height once the row is placed.
        for (int rowIndex = 0; rowIndex < size; rowIndex++) {
            this.currentRow = (List) arrayList.get(rowIndex);
            int intValue = ((Number) arrayList2.get(rowIndex)).intValue();
            int intValue2 = ((Number) arrayList3.get(rowIndex)).intValue();
            int gravity = this.gravity;
            // Gravity -1 aligns rows to the start padding, 0 centres them and 1 pushes them
            // against the end padding.
            if (gravity != -1) {
                if (gravity != 0) {
                    if (gravity == 1) {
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
            for (int j = 0; j < size2; j++) {
                View view = (View) this.currentRow.get(j);
                if (view.getVisibility() != View.GONE) {
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    // Each child starts after its own start margin. The x cursor then moves past
                    // its width and both margins, so the gap between neighbours equals the end
                    // margin of one plus the start margin of the next.
                    int marginStart = marginLayoutParams2.getMarginStart() + paddingStart;
                    int childTop = paddingTop + marginLayoutParams2.topMargin;
                    view.layout(marginStart, childTop, view.getMeasuredWidth() + marginStart, view.getMeasuredHeight() + childTop);
                    paddingStart = marginLayoutParams2.getMarginEnd() + (view.getMeasuredWidth() + paddingStart + marginLayoutParams2.getMarginStart());
                }
            }
            paddingTop += intValue;
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int maxRowWidth = 0;
        int totalHeight = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                // measureChild is given the parent's own specs. Margins are added separately
                // below.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                int marginStart = marginLayoutParams.getMarginStart() + measuredWidth;
                int marginEnd = marginLayoutParams.getMarginEnd() + marginStart;
                int childHeight = measuredHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                // Same wrap rule as in onLayout, but checked against the spec size instead of
                // getWidth.
                if (rowWidth + marginEnd > size - getPaddingStart() - getPaddingEnd()) {
                    maxRowWidth = Math.max(rowWidth, maxRowWidth);
                    totalHeight += rowHeight;
                    rowWidth = marginEnd;
                    rowHeight = childHeight;
                } else {
                    rowWidth += marginEnd;
                    rowHeight = Math.max(childHeight, rowHeight);
                }
                // The last child, visible or GONE, closes the final row so its width and height
                // are counted. With no children, both totals stay 0.
                if (i == childCount - 1) {
                    maxRowWidth = Math.max(rowWidth, maxRowWidth);
                    totalHeight += rowHeight;
                }
            } else if (i == childCount - 1) {
                maxRowWidth = Math.max(rowWidth, maxRowWidth);
                totalHeight += rowHeight;
            }
        }
        // For example, rows 240 and 100 wide with padding 10 on each side give a width of 260,
        // unless the width mode is EXACTLY, which keeps the spec size.
        if (mode != View.MeasureSpec.EXACTLY) {
            size = maxRowWidth + getPaddingStart() + getPaddingEnd();
        }
        if (mode2 != View.MeasureSpec.EXACTLY) {
            size2 = totalHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(size, size2);
    }

    /**
     * The new value is used on the next layout pass; this setter does not request one.
     */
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
