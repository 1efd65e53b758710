/*
 * Bottom-sheet dialog for filing a violation: the user picks one penalty type, one reason and, for
 * some types, one duration, and confirming sends the choice to the callback as a Bundle. onCreate
 * inflates the layout, binds every checkbox and routes each click to updateReasonSelection with a
 * group name, so onCreate must have run before any selection is made. updateReasonSelection makes
 * each group act as a single-choice group and stores the chosen position in penaltyType,
 * reasonIndex or durationIndex. It then recomputes whether the confirm button is enabled. The
 * constructor's level, violationCount, reportType and showPenaltyType values only decide which
 * options are disabled or hidden.
 */
package com.caltevio.mobile.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BundleCallback;


public final class OutertubeViolationDialog extends BottomSheetDialog {
    /**
     * Shared "nothing chosen" value for the three selection fields. Every real choice is 1 or
     * more, so the confirm check can treat any value <= 0 as missing.
     */
    public static final int UNSET_VALUE = 0;
    public final Context context;
    public final BundleCallback listener;
    public final int level;
    public final int violationCount;
    public final int reportType;
    public final boolean showPenaltyOptions;
    public EditText et_viola;
    /**
     * tv1 to tv5 are the penalty types (penaltyType 1 to 5) and tv6 to tv16 are the eleven reasons
     * (reasonIndex 1 to 11); tv10 is the reason that opens the free-text field et_viola.
     */
    public AppCompatCheckBox tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16;
    public AppCompatTextView ok;
    public AppCompatCheckBox three_hours;
    public AppCompatCheckBox one_day;
    public AppCompatCheckBox three_day;
    public AppCompatCheckBox seven_day;
    public AppCompatCheckBox permanent;
    public RelativeLayout rl_viola;
    /**
     * Position of the checked box in tv1..tv5 plus one, or UNSET_VALUE; sent under the
     * PENALTY_TYPE key.
     */
    public int penaltyType = UNSET_VALUE;
    /**
     * Position of the checked box in tv6..tv16 plus one, or UNSET_VALUE, so tv10 gives 5; the
     * confirm handler maps it back to the box to read its text.
     */
    public int reasonIndex = UNSET_VALUE;
    /**
     * 1 to 4 for one_day through permanent and 5 for three_hours, or UNSET_VALUE; sent under the
     * PENALTY_TIME key.
     */
    public int durationIndex = UNSET_VALUE;

    /**
     * Only stores the arguments; the views are created later in onCreate. A level of 3 or more
     * blocks tv5 and keeps the permanent duration from being enabled.
     */
    public OutertubeViolationDialog(Context context, int level, int violationCount, int reportType, boolean showPenaltyType, BundleCallback listener) {
        super(context, R.style.OuterTubeBottomSheetDialog);
        this.context = context;
        this.listener = listener;
        this.level = level;
        this.violationCount = violationCount;
        this.reportType = reportType;
        this.showPenaltyOptions = showPenaltyType;
    }

    /**
     * Handles a click on box, whose checked state the click has already toggled, within the group
     * named by typeCategory: "REASON_FOR_VIOLATION", "PENALTY_TYPE", or any other string for the
     * duration group. Checking a box records its position and unchecks the rest of its group.
     * Unchecking the active box resets that group's value to UNSET_VALUE.
     */
    public final void updateReasonSelection(AppCompatCheckBox box, String typeCategory) {
        if (typeCategory.equals("REASON_FOR_VIOLATION")) {
            ArrayList<AppCompatCheckBox> boxes = new ArrayList<>(Arrays.asList(tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16));
            if (box.isChecked()) {
                // For example, a click that checks tv8 finds it at index 2, so reasonIndex becomes
                // 3.
                reasonIndex = boxes.indexOf(box) + 1;
            } else {
                reasonIndex = UNSET_VALUE;
            }
            // Besides unchecking the others, the pass over the clicked box itself controls the
            // free-text panel. Only tv10, when newly checked while the panel is hidden, shows it;
            // every other case hides it and closes the keyboard opened for et_viola.
            for (AppCompatCheckBox appCompatCheckBox : boxes) {
                if (appCompatCheckBox != box) {
                    appCompatCheckBox.setChecked(false);
                } else if (box == tv10) {
                    // Checking tv10 shows rl_viola. Unchecking it, or a click while the panel is
                    // already visible, hides the panel and the keyboard.
                    if (rl_viola.getVisibility() != View.VISIBLE && box.isChecked()) {
                        rl_viola.setVisibility(View.VISIBLE);
                    } else {
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_viola.getWindowToken(), 0);
                        rl_viola.setVisibility(View.GONE);
                    }
                } else {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_viola.getWindowToken(), 0);
                    rl_viola.setVisibility(View.GONE);
                }
            }
        } else if (typeCategory.equals("PENALTY_TYPE")) {
            ArrayList<AppCompatCheckBox> boxes = new ArrayList<>(Arrays.asList(tv1, tv2, tv3, tv4, tv5));
            if (box.isChecked()) {
                // tv1 gives 1, up to tv5 giving 5.
                penaltyType = boxes.indexOf(box) + 1;
            } else {
                penaltyType = UNSET_VALUE;
            }
            for (AppCompatCheckBox appCompatCheckBox : boxes) {
                if (appCompatCheckBox != box) {
                    appCompatCheckBox.setChecked(false);
                }
                // Durations are usable only while the clicked box is tv2 or tv5 and is now
                // checked. Choosing any other type, or unchecking tv2 or tv5, disables all five
                // duration boxes. Disabling leaves a checked duration and durationIndex unchanged.
                // Each pass of the loop sets the same result.
                if ((box != tv2 || !tv2.isChecked()) && (box != tv5 || !tv5.isChecked())) {
                    one_day.setEnabled(false);
                    three_day.setEnabled(false);
                    seven_day.setEnabled(false);
                    permanent.setEnabled(false);
                    three_hours.setEnabled(false);
                } else {
                    three_hours.setEnabled(true);
                    one_day.setEnabled(true);
                    three_day.setEnabled(true);
                    seven_day.setEnabled(true);
                    // At level 3 or more, the permanent box is not enabled here and keeps whatever
                    // enabled state it already had.
                    if (level < 3) {
                        permanent.setEnabled(true);
                    }
                }
            }
        } else {
            ArrayList<AppCompatCheckBox> boxes = new ArrayList<>(Arrays.asList(three_hours, one_day, three_day, seven_day, permanent));
            if (box.isChecked()) {
                // When three_hours is the box just checked, durationIndex is forced to 5 instead of
                // that box's list position.
                if (box == three_hours) {
                    durationIndex = 5;
                } else {
                    // one_day at position 1 gives 1, up to permanent at position 4 giving 4.
                    // three_hours sits at position 0, which would equal UNSET_VALUE and fail the
                    // confirm check's durationIndex > 0 test.
                    durationIndex = boxes.indexOf(box);
                }
            } else {
                durationIndex = UNSET_VALUE;
            }
            // Duration boxes have no side effects beyond unchecking the others.
            for (AppCompatCheckBox appCompatCheckBox : boxes) {
                if (appCompatCheckBox != box) {
                    appCompatCheckBox.setChecked(false);
                }
            }
        }

        // Confirm needs a penalty type and a reason; types 2 and 5 also need a duration
        ok.setEnabled(!((this.penaltyType != 2 || this.reasonIndex <= 0 || this.durationIndex <= 0) &&
                (this.penaltyType != 5 || this.reasonIndex <= 0 || this.durationIndex <= 0)
                && (this.penaltyType == 2 || this.penaltyType == 5 || this.penaltyType <= 0 || this.reasonIndex <= 0)));
    }

    /**
     * Any exception thrown by the sheet's own dismiss is printed and swallowed, so the confirm and
     * cancel handlers never throw from here.
     */
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the tree only joins the window at setContentView below, after
        // every lookup and listener is in place.
        ViewGroup contentView = (ViewGroup) View.inflate(getContext(), R.layout.layout_outertube_dialog, null);

        ok = (AppCompatTextView) contentView.findViewById(R.id.btn_ok);
        ok.setOnClickListener(v -> {
            // The chosen reason goes out as its text (the typed text for the "other" box), with the
            // penalty type and time as their positions.
            AppCompatCheckBox reasonBox = reasonIndex > 0 ? Arrays.asList(tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16).get(reasonIndex - 1) : null;
            // reasonIndex 5 maps back to tv10; with reasonIndex 0 the sent reason is an empty
            // string.
            String reason = reasonBox == null ? "" : reasonBox == tv10 ? et_viola.getText().toString() : reasonBox.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("REASON_FOR_VIOLATION", reason);
            bundle.putInt("PENALTY_TYPE", penaltyType);
            bundle.putInt("PENALTY_TIME", durationIndex);
            // The sheet is dismissed before the callback runs. With a null listener, the Bundle is
            // built and dropped.
            dismiss();
            if (listener != null) {
                listener.accept(bundle);
            }
        });

        DrawableTextView cancel = (DrawableTextView) contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> dismiss());

        rl_viola = (RelativeLayout) contentView.findViewById(R.id.rl_viola);
        tv1 = (AppCompatCheckBox) contentView.findViewById(R.id.tv1);
        tv1.setOnClickListener(v -> updateReasonSelection(tv1, "PENALTY_TYPE"));
        tv2 = (AppCompatCheckBox) contentView.findViewById(R.id.tv2);
        tv2.setOnClickListener(v -> updateReasonSelection(tv2, "PENALTY_TYPE"));
        tv3 = (AppCompatCheckBox) contentView.findViewById(R.id.tv3);
        tv3.setOnClickListener(v -> updateReasonSelection(tv3, "PENALTY_TYPE"));
        tv4 = (AppCompatCheckBox) contentView.findViewById(R.id.tv4);
        tv4.setOnClickListener(v -> updateReasonSelection(tv4, "PENALTY_TYPE"));
        tv5 = (AppCompatCheckBox) contentView.findViewById(R.id.tv5);
        tv5.setOnClickListener(v -> updateReasonSelection(tv5, "PENALTY_TYPE"));

        // At level 3 or more, penalty type 5 is never selectable.
        if (level >= 3) {
            tv5.setEnabled(false);
        }

        // Above a per-level count threshold, types 2, 4 and 5 are disabled, leaving tv1 and tv3.
        // The limits are over 35 at level 2 or over 25 at level 3 for reportType 1, and over 7 or
        // over 5 for reportType 2. For example, reportType 2 at level 3 with violationCount 6
        // disables them, but a count of 5 does not. Other levels and report types are not
        // restricted here.
        if (reportType == 1 && ((level == 2 && violationCount > 35) || (level == 3 && violationCount > 25)) ||
                reportType == 2 && ((level == 2 && violationCount > 7) || (level == 3 && violationCount > 5))) {
            tv2.setEnabled(false);
            tv4.setEnabled(false);
            tv5.setEnabled(false);
        }

        // Binding tv10 first has no effect on the reason positions, which come from the fixed list
        // order in updateReasonSelection.
        tv10 = (AppCompatCheckBox) contentView.findViewById(R.id.tv10);
        tv10.setOnClickListener(v -> updateReasonSelection(tv10, "REASON_FOR_VIOLATION"));
        tv6 = (AppCompatCheckBox) contentView.findViewById(R.id.tv6);
        tv6.setOnClickListener(v -> updateReasonSelection(tv6, "REASON_FOR_VIOLATION"));
        tv7 = (AppCompatCheckBox) contentView.findViewById(R.id.tv7);
        tv7.setOnClickListener(v -> updateReasonSelection(tv7, "REASON_FOR_VIOLATION"));
        tv8 = (AppCompatCheckBox) contentView.findViewById(R.id.tv8);
        tv8.setOnClickListener(v -> updateReasonSelection(tv8, "REASON_FOR_VIOLATION"));
        tv9 = (AppCompatCheckBox) contentView.findViewById(R.id.tv9);
        tv9.setOnClickListener(v -> updateReasonSelection(tv9, "REASON_FOR_VIOLATION"));
        tv11 = (AppCompatCheckBox) contentView.findViewById(R.id.tv11);
        tv11.setOnClickListener(v -> updateReasonSelection(tv11, "REASON_FOR_VIOLATION"));
        tv12 = (AppCompatCheckBox) contentView.findViewById(R.id.tv12);
        tv12.setOnClickListener(v -> updateReasonSelection(tv12, "REASON_FOR_VIOLATION"));
        tv13 = (AppCompatCheckBox) contentView.findViewById(R.id.tv13);
        tv13.setOnClickListener(v -> updateReasonSelection(tv13, "REASON_FOR_VIOLATION"));
        tv14 = (AppCompatCheckBox) contentView.findViewById(R.id.tv14);
        tv14.setOnClickListener(v -> updateReasonSelection(tv14, "REASON_FOR_VIOLATION"));
        tv15 = (AppCompatCheckBox) contentView.findViewById(R.id.tv15);
        tv15.setOnClickListener(v -> updateReasonSelection(tv15, "REASON_FOR_VIOLATION"));
        tv16 = (AppCompatCheckBox) contentView.findViewById(R.id.tv16);
        tv16.setOnClickListener(v -> updateReasonSelection(tv16, "REASON_FOR_VIOLATION"));

        three_hours = (AppCompatCheckBox) contentView.findViewById(R.id.tv_three_hours);
        three_hours.setOnClickListener(v -> updateReasonSelection(three_hours, "PENALTY_TIME"));

        one_day = (AppCompatCheckBox) contentView.findViewById(R.id.tv_one_day);
        one_day.setOnClickListener(v -> updateReasonSelection(one_day, "PENALTY_TIME"));

        three_day = (AppCompatCheckBox) contentView.findViewById(R.id.tv_three_day);
        three_day.setOnClickListener(v -> updateReasonSelection(three_day, "PENALTY_TIME"));

        seven_day = (AppCompatCheckBox) contentView.findViewById(R.id.tv_seven_day);
        seven_day.setOnClickListener(v -> updateReasonSelection(seven_day, "PENALTY_TIME"));

        permanent = (AppCompatCheckBox) contentView.findViewById(R.id.tv_permanent);
        permanent.setOnClickListener(v -> updateReasonSelection(permanent, "PENALTY_TIME"));

        et_viola = (EditText) contentView.findViewById(R.id.et_viola);
        // Tapping the field forces the soft keyboard open; updateReasonSelection hides it again
        // whenever the panel closes.
        et_viola.setOnClickListener(v -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_viola, InputMethodManager.SHOW_FORCED));
        setContentView(contentView);

        // With showPenaltyOptions false, only tv3 and tv5 remain visible as penalty types.
        if (!showPenaltyOptions) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        }

        // The window is set to match its parent in both width and height and then given its own
        // animation style.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);

        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
    }

    /**
     * As with dismiss, an exception while showing is printed and swallowed, so the dialog may
     * simply not appear.
     */
    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
