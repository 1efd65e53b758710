/*
 * Tracks per-state drawables for a TextView's four side slots and for one main drawable, read from
 * the CompoundButton styled attributes, and pushes the current set into the view as compound
 * drawables along with a state-based text color list. The constructor reads the attributes and
 * ends with refreshState, which picks the set from the enabled and selected flags, builds the
 * color list, applies the drawables and loads an optional font. handleTouch, resetDrawables and
 * applySelectedDrawables later swap the current fields for touch, enabled and selected changes.
 * Each of them ends with applyDrawables, which sizes and installs whatever the current fields
 * hold.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class CompoundDrawableHelper extends ViewStateHelper {
    /**
     * Refreshed from the TextView on every global layout pass.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public String leadingText;
    public String trailingText;

    /**
     * Installed only in main mode, where it alone is shown, in the slot picked by drawableGravity.
     */
    public Drawable mainDrawable;

    /**
     * Current side drawables: every state change assigns these, and applyDrawables installs them.
     */
    public Drawable bottomDrawable;
    public Drawable topDrawable;
    public Drawable startDrawable;
    public Drawable endDrawable;

    /**
     * Default set. Touch release and cancel restore it, and resetDrawables and
     * applySelectedDrawables fall back to it slot by slot when their own variant is null.
     */
    public Drawable normalMainDrawable;
    public Drawable normalBottomDrawable;
    public Drawable normalEndDrawable;
    public Drawable normalStartDrawable;
    public Drawable normalTopDrawable;

    public Drawable selectedMainDrawable;
    public Drawable selectedBottomDrawable;
    public Drawable selectedEndDrawable;
    public Drawable selectedStartDrawable;
    public Drawable selectedTopDrawable;

    /**
     * Its only use here is the main-mode test in applyDrawables, so setting it alone is enough to
     * hide all side drawables.
     */
    public Drawable checkedMainDrawable;

    /**
     * Zero means unset: refreshState replaces any zero color with normalTextColor and stores the
     * result back, so a configured color value of 0 is treated the same way.
     */
    public int normalTextColor = 0;
    public int focusedTextColor = 0;
    public int disabledTextColor = 0;
    public int selectedTextColor = 0;
    public int checkedTextColor = 0;

    /**
     * Pixel sizes used as drawable bounds. A slot whose width and height are both zero takes the
     * intrinsic size of the first drawable applied there and keeps that size afterwards.
     */
    public int startWidth;
    public int startHeight;
    public int topWidth;
    public int topHeight;
    public int bottomHeight;
    public int endWidth;
    public int endHeight;
    public int mainWidth;
    public int mainHeight;
    public String fontAssetPath;
    /**
     * Shown from ACTION_DOWN until the pointer leaves the slop area, lifts or is cancelled; a slot
     * without a pressed variant keeps its current drawable.
     */
    public Drawable pressedEndDrawable;
    public Drawable pressedStartDrawable;
    public Drawable pressedMainDrawable;
    public Drawable pressedTopDrawable;
    public Drawable pressedBottomDrawable;
    public Drawable disabledMainDrawable;
    public Drawable disabledBottomDrawable;
    public Drawable disabledEndDrawable;
    public Drawable disabledStartDrawable;
    public Drawable disabledTopDrawable;

    /**
     * Six state specs rebuilt by refreshState, matching its color array index for index.
     */
    public final int[][] states = new int[6][];

    public int bottomWidth;
    /**
     * Read with a default of 1. Any value other than 1 to 4 shows no drawable in main mode.
     */
    public int drawableGravity;
    public boolean allCaps = false;

    /**
     * Reads every drawable, size, color and font attribute in one pass, then calls refreshState so
     * the view shows its current state at once.
     */
    public CompoundDrawableHelper(Context context, TextView textView, AttributeSet attrs) {
        super(context, attrs, textView);

        // Without both a context and attributes nothing is read, so every drawable stays null and
        // every color stays zero when refreshState builds the list.
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.CompoundButton);
            normalStartDrawable = ta.getDrawable(45);
            pressedStartDrawable = ta.getDrawable(49);
            disabledStartDrawable = ta.getDrawable(62);
            selectedStartDrawable = ta.getDrawable(53);
            ta.getDrawable(35);

            normalTopDrawable = ta.getDrawable(46);
            pressedTopDrawable = ta.getDrawable(50);
            disabledTopDrawable = ta.getDrawable(63);
            selectedTopDrawable = ta.getDrawable(54);
            ta.getDrawable(36);

            normalEndDrawable = ta.getDrawable(47);
            pressedEndDrawable = ta.getDrawable(51);
            disabledEndDrawable = ta.getDrawable(64);
            selectedEndDrawable = ta.getDrawable(55);
            ta.getDrawable(37);

            normalBottomDrawable = ta.getDrawable(44);
            pressedBottomDrawable = ta.getDrawable(48);
            disabledBottomDrawable = ta.getDrawable(61);
            selectedBottomDrawable = ta.getDrawable(52);
            ta.getDrawable(34);

            // Six more drawables that, when present, override the normal side drawables read
            // above; indices 4 and 5 are first resolved against the locale direction.
            Drawable drawable1 = ta.getDrawable(2);
            Drawable drawable2 = ta.getDrawable(3);
            Drawable drawable3 = ta.getDrawable(0);
            Drawable drawable4 = ta.getDrawable(1);
            Drawable drawable5 = ta.getDrawable(4);
            Drawable drawable6 = ta.getDrawable(5);

            normalMainDrawable = ta.getDrawable(57);
            pressedMainDrawable = ta.getDrawable(58);
            disabledMainDrawable = ta.getDrawable(60);
            selectedMainDrawable = ta.getDrawable(59);
            checkedMainDrawable = ta.getDrawable(56);

            // Example: under an LTR locale with attributes 2 and 4 both set, index 4 wins and
            // becomes normalStartDrawable; under RTL, index 5 would take that slot instead.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                if (drawable6 != null) drawable1 = drawable6;
                if (drawable5 != null) drawable2 = drawable5;
            } else {
                if (drawable5 != null) drawable1 = drawable5;
                if (drawable6 != null) drawable2 = drawable6;
            }

            if (drawable1 != null) normalStartDrawable = drawable1;
            if (drawable2 != null) normalTopDrawable = drawable2;
            if (drawable3 != null) normalEndDrawable = drawable3;
            if (drawable4 != null) normalBottomDrawable = drawable4;

            // Zero defaults leave each size to be filled from the drawable's intrinsic size in
            // applyDrawables.
            startWidth = ta.getDimensionPixelSize(67, 0);
            startHeight = ta.getDimensionPixelSize(41, 0);
            topWidth = ta.getDimensionPixelSize(68, 0);
            topHeight = ta.getDimensionPixelSize(42, 0);
            bottomWidth = ta.getDimensionPixelSize(66, 0);
            bottomHeight = ta.getDimensionPixelSize(40, 0);
            endWidth = ta.getDimensionPixelSize(69, 0);
            endHeight = ta.getDimensionPixelSize(43, 0);
            mainWidth = ta.getDimensionPixelSize(65, 0);
            mainHeight = ta.getDimensionPixelSize(39, 0);
            drawableGravity = ta.getInt(38, 1);
            // The default is the view's current color, so without this attribute the normal text
            // color stays as it was.
            normalTextColor = ta.getColor(80, ((TextView) targetView).getCurrentTextColor());
            focusedTextColor = ta.getColor(81, 0);
            disabledTextColor = ta.getColor(83, 0);
            selectedTextColor = ta.getColor(82, 0);
            checkedTextColor = ta.getColor(79, 0);
            fontAssetPath = ta.getString(84);
            allCaps = ta.getBoolean(70, false);
            // Recycled before refreshState, which reads only fields and never the TypedArray.
            ta.recycle();
            refreshState();
        } else {
            refreshState();
        }
    }

    /**
     * Events on disabled or selected views are ignored, so their state drawables are not replaced
     * by pressed or normal ones.
     */
    public final void handleTouch(MotionEvent event) {
        View view = targetView;
        if (!view.isEnabled() || view.isSelected()) {
            return;
        }
        int action = event.getAction();
        Drawable tempEndDrawable;
        Drawable tempStartDrawable;
        Drawable tempBottomDrawable;
        Drawable tempMainDrawable;
        Drawable tempTopDrawable;

        switch (action) {
            // Only slots that have a pressed variant change; the others keep what they showed.
            case MotionEvent.ACTION_DOWN:
                if (pressedStartDrawable != null) startDrawable = pressedStartDrawable;
                if (pressedTopDrawable != null) topDrawable = pressedTopDrawable;
                if (pressedEndDrawable != null) endDrawable = pressedEndDrawable;
                if (pressedBottomDrawable != null) bottomDrawable = pressedBottomDrawable;
                if (pressedMainDrawable != null) mainDrawable = pressedMainDrawable;
                applyDrawables();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The view's bounds, grown by touchSlop on every side, count as inside. With slop
                // 8 and width 100, x from -8 to 107 stays pressed.
                int slop = touchSlop;
                boolean isInnerView = x >= -slop &&
                        x < view.getWidth() + slop &&
                        y >= -slop &&
                        y < view.getHeight() + slop;
                tempEndDrawable = normalEndDrawable;
                tempBottomDrawable = normalBottomDrawable;
                tempMainDrawable = normalMainDrawable;
                tempTopDrawable = normalTopDrawable;
                tempStartDrawable = normalStartDrawable;
                // Leaving the area restores the normal set. Moving back inside does not bring the
                // pressed set back until the next ACTION_DOWN.
                if (isInnerView) {
                    break;
                } else {
                    startDrawable = tempStartDrawable;
                    topDrawable = tempTopDrawable;
                    endDrawable = tempEndDrawable;
                    bottomDrawable = tempBottomDrawable;
                    mainDrawable = tempMainDrawable;
                    applyDrawables();
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
            // Release or cancel restores the normal set even if the pointer had already left.
            case MotionEvent.ACTION_UP:
                tempEndDrawable = normalEndDrawable;
                tempBottomDrawable = normalBottomDrawable;
                tempMainDrawable = normalMainDrawable;
                tempTopDrawable = normalTopDrawable;
                tempStartDrawable = normalStartDrawable;
                startDrawable = tempStartDrawable;
                topDrawable = tempTopDrawable;
                endDrawable = tempEndDrawable;
                bottomDrawable = tempBottomDrawable;
                mainDrawable = tempMainDrawable;
                applyDrawables();
                break;
        }
    }

    /**
     * Unlike refreshState, a disabled slot without its own variant falls back to the normal
     * drawable instead of becoming empty.
     */
    public final void resetDrawables(boolean enabled) {
        startDrawable = !enabled ? (disabledStartDrawable != null ? disabledStartDrawable : normalStartDrawable) : normalStartDrawable;
        topDrawable = !enabled ? (disabledTopDrawable != null ? disabledTopDrawable : normalTopDrawable) : normalTopDrawable;
        endDrawable = !enabled ? (disabledEndDrawable != null ? disabledEndDrawable : normalEndDrawable) : normalEndDrawable;
        bottomDrawable = !enabled ? (disabledBottomDrawable != null ? disabledBottomDrawable : normalBottomDrawable) : normalBottomDrawable;
        mainDrawable = !enabled ? (disabledMainDrawable != null ? disabledMainDrawable : normalMainDrawable) : normalMainDrawable;
        applyDrawables();
    }

    public final void applyDrawables() {
        // Example: a 24 by 24 start drawable with no size attributes sets startWidth and
        // startHeight to 24, and a later 48 by 48 pressed drawable is then drawn at 24 by 24. If
        // only the width attribute was given, the height stays 0.
        if ((startHeight == 0 && startWidth == 0) && startDrawable != null) {
            startWidth = startDrawable.getIntrinsicWidth();
            startHeight = startDrawable.getIntrinsicHeight();
        }
        if ((topHeight == 0 && topWidth == 0) && topDrawable != null) {
            topWidth = topDrawable.getIntrinsicWidth();
            topHeight = topDrawable.getIntrinsicHeight();
        }
        if ((endHeight == 0 && endWidth == 0) && endDrawable != null) {
            endWidth = endDrawable.getIntrinsicWidth();
            endHeight = endDrawable.getIntrinsicHeight();
        }
        if ((bottomHeight == 0 && bottomWidth == 0) && bottomDrawable != null) {
            bottomWidth = bottomDrawable.getIntrinsicWidth();
            bottomHeight = bottomDrawable.getIntrinsicHeight();
        }
        if ((mainHeight == 0 && mainWidth == 0) && mainDrawable != null) {
            mainWidth = mainDrawable.getIntrinsicWidth();
            mainHeight = mainDrawable.getIntrinsicHeight();
        }

        // Main mode depends on whether any main variant was configured, not on the current
        // mainDrawable, so a null main drawable in the current state shows nothing at all.
        if (normalMainDrawable == null && pressedMainDrawable == null && disabledMainDrawable == null && selectedMainDrawable == null && checkedMainDrawable == null) {
            Drawable localStartDrawable = startDrawable;
            Drawable localTopDrawable = topDrawable;
            Drawable localEndDrawable = endDrawable;
            Drawable localBottomDrawable = bottomDrawable;

            // setCompoundDrawables uses each drawable's existing bounds, so the bounds are set
            // first.
            if (localStartDrawable != null) localStartDrawable.setBounds(0, 0, startWidth, startHeight);
            if (localTopDrawable != null) localTopDrawable.setBounds(0, 0, topWidth, topHeight);
            if (localEndDrawable != null) localEndDrawable.setBounds(0, 0, endWidth, endHeight);
            if (localBottomDrawable != null)
                localBottomDrawable.setBounds(0, 0, bottomWidth, bottomHeight);

            // Direction comes from the default locale, not from the view, and the two branches
            // swap which fields land in the left and right slots.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                ((TextView) targetView).setCompoundDrawables(localTopDrawable, localEndDrawable, localStartDrawable, localBottomDrawable);
            } else {
                ((TextView) targetView).setCompoundDrawables(localStartDrawable, localEndDrawable, localTopDrawable, localBottomDrawable);
            }
        } else {
            Drawable localMain = mainDrawable;
            // Bounds come from mainWidth and mainHeight. Under an RTL locale, gravity 3 fills the
            // left slot and gravity 1 the right.
            if (localMain != null) localMain.setBounds(0, 0, mainWidth, mainHeight);
            // Gravity values: 1 = start, 2 = top, 3 = end, 4 = bottom
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                ((TextView) targetView).setCompoundDrawables(
                        drawableGravity == 3 ? localMain : null,
                        drawableGravity == 2 ? localMain : null,
                        drawableGravity == 1 ? localMain : null,
                        drawableGravity == 4 ? localMain : null
                );
            } else {
                ((TextView) targetView).setCompoundDrawables(
                        drawableGravity == 1 ? localMain : null,
                        drawableGravity == 2 ? localMain : null,
                        drawableGravity == 3 ? localMain : null,
                        drawableGravity == 4 ? localMain : null
                );
            }
        }
    }

    /**
     * Does nothing on a disabled view, so the disabled look survives selection changes;
     * deselecting returns to the normal set.
     */
    public final void applySelectedDrawables(boolean selected) {
        if (!((TextView) targetView).isEnabled())
            return;
        // Each slot falls back to its normal drawable when it has no selected variant.
        startDrawable = selected ? (selectedStartDrawable != null ? selectedStartDrawable : normalStartDrawable) : normalStartDrawable;
        topDrawable = selected ? (selectedTopDrawable != null ? selectedTopDrawable : normalTopDrawable) : normalTopDrawable;
        endDrawable = selected ? (selectedEndDrawable != null ? selectedEndDrawable : normalEndDrawable) : normalEndDrawable;
        bottomDrawable = selected ? (selectedBottomDrawable != null ? selectedBottomDrawable : normalBottomDrawable) : normalBottomDrawable;
        mainDrawable = selected ? (selectedMainDrawable != null ? selectedMainDrawable : normalMainDrawable) : normalMainDrawable;
        applyDrawables();
    }

    /**
     * Disabled takes priority over selected. Variants are assigned directly, so a state without
     * its own drawable leaves that slot empty rather than falling back to normal.
     */
    public final void refreshState() {
        TextView textView = (TextView) targetView;
        int[] disabledState;
        int[] selectedState;
        int[] pressedState;
        int[] checkedState;
        int textColor1, textColor2, textColor3, textColor4;
        int[] colors;
        if (!textView.isEnabled()) {
            mainDrawable = disabledMainDrawable;
            startDrawable = disabledStartDrawable;
            topDrawable = disabledTopDrawable;
            endDrawable = disabledEndDrawable;
            bottomDrawable = disabledBottomDrawable;
        } else if (textView.isSelected()) {
            mainDrawable = selectedMainDrawable;
            startDrawable = selectedStartDrawable;
            topDrawable = selectedTopDrawable;
            endDrawable = selectedEndDrawable;
            bottomDrawable = selectedBottomDrawable;
        } else {
            mainDrawable = normalMainDrawable;
            startDrawable = normalStartDrawable;
            topDrawable = normalTopDrawable;
            endDrawable = normalEndDrawable;
            bottomDrawable = normalBottomDrawable;
        }
        // ColorStateList takes the first spec the view's state matches, so a disabled view gets
        // the disabled color whatever else is set, and the last spec catches every other enabled
        // view.
        disabledState = new int[]{-android.R.attr.state_enabled};
        states[0] = disabledState;

        selectedState = new int[]{android.R.attr.state_focused};
        states[1] = selectedState;

        pressedState = new int[]{android.R.attr.state_pressed};
        states[2] = pressedState;

        checkedState = new int[]{android.R.attr.state_checked};
        states[3] = checkedState;

        states[4] = new int[]{android.R.attr.state_selected};

        states[5] = new int[]{android.R.attr.state_enabled};

        // Each ternary yields the field itself; zero colors are then replaced by normalTextColor
        // and written back. For example, focused 0 with normal 0xFF202020 makes focusedTextColor
        // 0xFF202020 for this and later calls.
        textColor1 = (focusedTextColor != 0) ? focusedTextColor : 0;
        textColor2 = (disabledTextColor != 0) ? disabledTextColor : 0;
        textColor3 = (selectedTextColor != 0) ? selectedTextColor : 0;
        textColor4 = (checkedTextColor != 0) ? checkedTextColor : 0;

        int textColor5 = normalTextColor;
        if (textColor1 == 0) {
            focusedTextColor = textColor1 = textColor5;
        }
        if (textColor2 == 0) {
            disabledTextColor = textColor2 = textColor5;
        }
        if (textColor3 == 0) {
            selectedTextColor = textColor3 = textColor5;
        }
        if (textColor4 == 0) {
            checkedTextColor = textColor4 = textColor5;
        }

        // Order follows states, and pressed reuses the focused color, so an enabled, pressed view
        // that is not focused shows focusedTextColor.
        colors = new int[]{textColor2, textColor1, textColor1, textColor4, textColor3, textColor5};
        textView.setTextColor(new ColorStateList(states, colors));
        applyDrawables();
        // The font is loaded from assets on every call while a path is set;
        // Typeface.createFromAsset throws if the asset is missing.
        if (!TextUtils.isEmpty(fontAssetPath)) {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssetPath));
        }
    }

    @Override
    public final void onGlobalLayout() {
        super.onGlobalLayout();
        // The base handler runs first, then the view's current padding is cached after each layout
        // pass.
        paddingLeft = ((TextView) targetView).getPaddingLeft();
        paddingRight = ((TextView) targetView).getPaddingRight();
        paddingTop = ((TextView) targetView).getPaddingTop();
        paddingBottom = ((TextView) targetView).getPaddingBottom();
    }
}
