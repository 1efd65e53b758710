/*
 * Bottom sheet where a moderator picks a penalty type, a violation reason and, for some types, a
 * duration, then hands the choice back through PenaltyCallback. onCreate inflates the layout and
 * binds every check box to a click handler. It also disables or hides penalty types according to
 * the level, account age, scene and split flag given to the constructor. Each click goes through
 * updateCheckBoxSelection, which keeps one box checked per group, stores the chosen position as a
 * small integer code and re-checks whether the confirm button is enabled. Confirming packs those
 * codes and a reason string into a Bundle, invokes the callback and dismisses.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class OutertubeBottomDialog extends BottomSheetDialog {
    //处罚类型与时长
    public static String PENALTY_TYPE_KEY = "PENALTY_TYPE";
    public static String PENALTY_TIME_KEY = "PENALTY_TIME";

    //违规
    public static String REASON_KEY = "REASON_FOR_VIOLATION";
    /**
     * Fixed reason texts that submitPenalty puts under REASON_KEY in place of the typed text;
     * codes 1 to 10 map to these in declaration order, e.g. code 1 sends Pornography.
     */
    public static String REASON_PORNOGRAPHY = "Pornography";
    public static String REASON_VIOLENCE = "Violence";
    public static String REASON_PROHIBITED_ITEMS = "Prohibited items";
    public static String REASON_VERBAL_ATTACK = "Verbal attack";
    public static String REASON_UNDERAGE = "Underage";
    public static String REASON_UNATTENDED = "Unattended";
    public static String REASON_OPEN_MULTIPLE_ACCOUNTS = "Open multiple accounts";
    public static String REASON_ILLEGAL_PULL = "Pull people illegally";
    public static String REASON_COVER_MISMATCH = "Cover doesn't match face";
    public static String REASON_FALSE_BROADCAST = "False live broadcast";

    /**
     * Container of the free-text reason field, shown only while the other-reason box is checked.
     */
    RelativeLayout layoutViolation;
    AppCompatCheckBox cbPenaltyType1, cbPenaltyType2, cbPenaltyType3, cbPenaltyType4, cbPenaltyType5;
    /**
     * The order of the list in updateCheckBoxSelection, not these names, fixes the reason codes:
     * cbReason6 is 1, cbReason7 is 2, cbReason11 is 5, cbReason16 is 10 and cbOtherReason is 11.
     */
    AppCompatCheckBox cbOtherReason, cbReason8, cbReason9, cbReason11, cbReason12, cbReason13, cbReason14, cbReason15, cbReason16, cbReason6, cbReason7;

    /**
     * Duration boxes; they stay usable only while penalty type 2 or 5 is checked.
     */
    AppCompatCheckBox cbThreeHours, cbOneDay, cbThreeDays, cbSevenDays, cbPermanent;
    EditText etReason;
    public DrawableTextView btnCancel;
    public AppCompatTextView btnOk;

    private Context context;
    private PenaltyCallback callback;
    /**
     * Selection codes read by submitPenalty and by the confirm-button rule; 0 means nothing is
     * selected in that group.
     */
    private int penaltyType = 0;
    private int reasonForViolation = 0;
    private int penaltyDuration = 0;

    /**
     * Set once by the constructor and read in onCreate to gate penalty types; userLevel is also
     * read when enabling the permanent duration.
     */
    private int reportScene;
    private int accountAgeDays;
    private int userLevel;
    private boolean startSplitPenaltyTypes;


    /**
     * Only stores the arguments, in the order level, age, scene, start; views are bound later in
     * onCreate, so every handler below relies on onCreate having run.
     */
    public OutertubeBottomDialog(@NonNull Context context, int level, int age, int scene, boolean start, PenaltyCallback callback) {
        super(context, R.style.OuterTubeBottomSheetDialog);
        this.context = context;
        this.callback = callback;
        this.userLevel = level;
        this.accountAgeDays = age;
        this.reportScene = scene;
        this.startSplitPenaltyTypes = start;
    }

    /**
     * Builds the result from the current codes and calls the callback before dismissing, so the
     * result is delivered even if dismissing fails.
     */
    private void submitPenalty(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(PENALTY_TYPE_KEY, penaltyType);
        bundle.putInt(PENALTY_TIME_KEY, penaltyDuration);

        // The default reason is the trimmed typed text; codes 1 to 10 overwrite it with a fixed
        // string, while code 11 (other reason) and 0 fall through the switch and keep the typed
        // text.
        String bundleReason = etReason.getText().toString().trim();
        switch (reasonForViolation) {
            case 1:
                bundleReason = REASON_PORNOGRAPHY;
                break;
            case 2:
                bundleReason = REASON_VIOLENCE;
                break;
            case 3:
                bundleReason = REASON_PROHIBITED_ITEMS;
                break;
            case 4:
                bundleReason = REASON_VERBAL_ATTACK;
                break;
            case 5:
                bundleReason = REASON_UNDERAGE;
                break;
            case 6:
                bundleReason = REASON_UNATTENDED;
                break;
            case 7:
                bundleReason = REASON_OPEN_MULTIPLE_ACCOUNTS;
                break;
            case 8:
                bundleReason = REASON_ILLEGAL_PULL;
                break;
            case 9:
                bundleReason = REASON_COVER_MISMATCH;
                break;
            case 10:
                bundleReason = REASON_FALSE_BROADCAST;
                break;
        }
        bundle.putString(REASON_KEY, bundleReason);

        // The callback is called with no null check, so the constructor must receive a non-null
        // one.
        callback.onResult(bundle);
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCbReason8Click(View view) {
        updateCheckBoxSelection(cbReason8, REASON_KEY);
    }

    private void onCbReason9Click(View view) {
        updateCheckBoxSelection(cbReason9, REASON_KEY);
    }

    private void onCbReason11Click(View view) {
        updateCheckBoxSelection(cbReason11, REASON_KEY);
    }

    private void onCbReason12Click(View view) {
        updateCheckBoxSelection(cbReason12, REASON_KEY);
    }

    private void onCbReason13Click(View view) {
        updateCheckBoxSelection(cbReason13, REASON_KEY);
    }

    private void onCbReason14Click(View view) {
        updateCheckBoxSelection(cbReason14, REASON_KEY);
    }

    private void onCbReason15Click(View view) {
        updateCheckBoxSelection(cbReason15, REASON_KEY);
    }

    private void onCbReason16Click(View view) {
        updateCheckBoxSelection(cbReason16, REASON_KEY);
    }

    private void onCbThreeHoursClick(View view) {
        updateCheckBoxSelection(cbThreeHours, PENALTY_TIME_KEY);
    }

    private void onCbOneDayClick(View view) {
        updateCheckBoxSelection(cbOneDay, PENALTY_TIME_KEY);
    }

    private void onCbPenaltyType1Click(View view) {
        updateCheckBoxSelection(cbPenaltyType1, PENALTY_TYPE_KEY);
    }

    private void onCbThreeDaysClick(View view) {
        updateCheckBoxSelection(cbThreeDays, PENALTY_TIME_KEY);
    }

    private void onCbSevenDaysClick(View view) {
        updateCheckBoxSelection(cbSevenDays, PENALTY_TIME_KEY);
    }

    private void onCbPermanentClick(View view) {
        updateCheckBoxSelection(cbPermanent, PENALTY_TIME_KEY);
    }

    /**
     * Tapping the free-text field forces the soft keyboard open.
     */
    private void onEtReasonClick(View view) {
        showKeyboard(etReason);
    }

    private void onCbPenaltyType2Click(View view) {
        updateCheckBoxSelection(cbPenaltyType2, PENALTY_TYPE_KEY);
    }

    private void onCbPenaltyType3Click(View view) {
        updateCheckBoxSelection(cbPenaltyType3, PENALTY_TYPE_KEY);
    }

    private void onCbPenaltyType4Click(View view) {
        updateCheckBoxSelection(cbPenaltyType4, PENALTY_TYPE_KEY);
    }

    private void onCbPenaltyType5Click(View view) {
        updateCheckBoxSelection(cbPenaltyType5, PENALTY_TYPE_KEY);
    }

    private void onCbOtherReasonClick(View view) {
        updateCheckBoxSelection(cbOtherReason, REASON_KEY);
    }

    private void onCbReason6Click(View view) {
        updateCheckBoxSelection(cbReason6, REASON_KEY);
    }

    private void onCbReason7Click(View view) {
        updateCheckBoxSelection(cbReason7, REASON_KEY);
    }

    /*
     * 单选处理：同组内只保留一个选中项，并更新确定按钮的可用状态
     * */
    private void updateCheckBoxSelection(AppCompatCheckBox selectedCheckBox, String key) {
        // The key only picks which group is handled. The click has already toggled the box, so
        // isChecked gives its new state, and unchecking the checked box resets that group's code
        // to 0.
        if (key.equals(REASON_KEY)) {
            // The order of this list defines the reason codes: indexOf plus 1 gives 1 to 11, e.g.
            // checking cbReason9 gives 4.
            List<AppCompatCheckBox> checkBoxes = new ArrayList<AppCompatCheckBox>() {{
                add(cbReason6);
                add(cbReason7);
                add(cbReason8);
                add(cbReason9);
                add(cbReason11);
                add(cbReason12);
                add(cbReason13);
                add(cbReason14);
                add(cbReason15);
                add(cbReason16);
                add(cbOtherReason);
            }};

            if (selectedCheckBox.isChecked()) {
                reasonForViolation = checkBoxes.indexOf(selectedCheckBox) + 1;
            } else {
                reasonForViolation = 0;
            }

            // Clears every other reason box; the other-reason box toggles the free-text area, and
            // any other reason hides that area and the keyboard.
            for (AppCompatCheckBox checkBox : checkBoxes) {
                if (checkBox != selectedCheckBox) {
                    checkBox.setChecked(false);
                } else if (selectedCheckBox == cbOtherReason) {
                    // Shows the area only when the box is now checked and the area is hidden;
                    // unchecking, or a check while the area is already visible, hides it.
                    if (layoutViolation.getVisibility() != View.VISIBLE && selectedCheckBox.isChecked()) {
                        layoutViolation.setVisibility(View.VISIBLE);
                    } else {
                        hideKeyboard(etReason);
                        layoutViolation.setVisibility(View.GONE);
                    }
                } else {
                    hideKeyboard(etReason);
                    layoutViolation.setVisibility(View.GONE);
                }
            }
        } else if (key.equals(PENALTY_TYPE_KEY)) { // 处罚
            // Penalty codes follow this order, 1 to 5.
            List<AppCompatCheckBox> checkBoxes = new ArrayList<AppCompatCheckBox>() {{
                add(cbPenaltyType1);
                add(cbPenaltyType2);
                add(cbPenaltyType3);
                add(cbPenaltyType4);
                add(cbPenaltyType5);
            }};
            if (selectedCheckBox.isChecked()) {
                penaltyType = checkBoxes.indexOf(selectedCheckBox) + 1;
            } else {
                penaltyType = 0;
            }
            for (AppCompatCheckBox checkBox : checkBoxes) {
                if (checkBox != selectedCheckBox) {
                    checkBox.setChecked(false);
                }
                // Unless the clicked box is type 2 or 5 and now checked, every duration is
                // disabled and cleared and penaltyDuration returns to 0, so switching from type 2
                // to type 3 drops a chosen duration. Otherwise the four timed durations are
                // enabled, and permanent is enabled only when userLevel is below 3.
                if ((selectedCheckBox != cbPenaltyType2 || !cbPenaltyType2.isChecked()) && (selectedCheckBox != cbPenaltyType5 || !cbPenaltyType5.isChecked())) {
                    cbThreeHours.setEnabled(false);
                    cbOneDay.setEnabled(false);
                    cbThreeDays.setEnabled(false);
                    cbSevenDays.setEnabled(false);
                    cbPermanent.setEnabled(false);
                    cbThreeHours.setChecked(false);
                    cbOneDay.setChecked(false);
                    cbThreeDays.setChecked(false);
                    cbSevenDays.setChecked(false);
                    cbPermanent.setChecked(false);
                    penaltyDuration = 0;
                } else {
                    cbThreeHours.setEnabled(true);
                    cbOneDay.setEnabled(true);
                    cbThreeDays.setEnabled(true);
                    cbSevenDays.setEnabled(true);
                    if (this.userLevel < 3) {
                        cbPermanent.setEnabled(true);
                    }
                }
            }
        } else {
            List<AppCompatCheckBox> checkBoxes = new ArrayList<AppCompatCheckBox>() {{
                add(cbThreeHours);
                add(cbOneDay);
                add(cbThreeDays);
                add(cbSevenDays);
                add(cbPermanent);
            }};

            // Duration codes come from the list index: one day 1, three days 2, seven days 3,
            // permanent 4; three hours sits at index 0, which would read as none, so it gets 5
            // instead.
            if (selectedCheckBox.isChecked()) {
                if (selectedCheckBox == cbThreeHours) {
                    penaltyDuration = 5; // 3小时
                } else {
                    penaltyDuration = checkBoxes.indexOf(selectedCheckBox);
                }
            } else {
                penaltyDuration = 0;
            }

            for (AppCompatCheckBox checkBox : checkBoxes) {
                if (checkBox != selectedCheckBox) {
                    checkBox.setChecked(false);
                }
            }
        }

        // 选择规范组合
        boolean isEnable = penaltyType == 2 && reasonForViolation > 0 && penaltyDuration > 0
                || penaltyType == 5 && reasonForViolation > 0 && penaltyDuration > 0
                || penaltyType != 2 && penaltyType != 5 && penaltyType > 0 && reasonForViolation > 0;
        // Type 2 or 5 needs a reason and a duration, and any other chosen type needs only a
        // reason. E.g. type 3 with reason 4 enables confirm, type 5 with reason 4 and duration 0
        // does not, and no type never does.
        btnOk.setEnabled(isEnable);
    }

    /**
     * Hides the keyboard using the given view's window token.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Falls back to the focused view when none is passed and does nothing if nothing has focus.
     */
    public void showKeyboard(View view) {
        if (view == null) {
            view = getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Failures while dismissing are printed and swallowed, so callers such as submitPenalty never
     * see them.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Views exist only after this inflate; each box's click listener routes to its handler, which
     * forwards to updateCheckBoxSelection with its group key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup ruleView = (ViewGroup) View.inflate(getContext(), R.layout.layout_outertube_dialog, null);

        // Confirm button
        btnOk = ruleView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> submitPenalty(v));

        // Cancel button
        btnCancel = ruleView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> onCancelClick(v));

        layoutViolation = ruleView.findViewById(R.id.rl_viola);

        // 处罚类型
        cbPenaltyType1 = ruleView.findViewById(R.id.tv1);
        cbPenaltyType1.setOnClickListener(v -> onCbPenaltyType1Click(v));
        cbPenaltyType2 = ruleView.findViewById(R.id.tv2);
        cbPenaltyType2.setOnClickListener(v -> onCbPenaltyType2Click(v));
        cbPenaltyType3 = ruleView.findViewById(R.id.tv3);
        cbPenaltyType3.setOnClickListener(v -> onCbPenaltyType3Click(v));
        cbPenaltyType4 = ruleView.findViewById(R.id.tv4);
        cbPenaltyType4.setOnClickListener(v -> onCbPenaltyType4Click(v));
        cbPenaltyType5 = ruleView.findViewById(R.id.tv5);
        cbPenaltyType5.setOnClickListener(v -> onCbPenaltyType5Click(v));

        // Level 3 or above can never pick type 5.
        if (userLevel >= 3) {
            cbPenaltyType5.setEnabled(false);
        }

        // In scene 1, level 2 with age above 35 or level 3 with age above 25 loses types 2, 4 and
        // 5; scene 2 uses 7 and 5 instead. E.g. scene 2, level 3, age 6 disables them, while age 5
        // does not.
        if (this.reportScene == 1 && (this.userLevel == 2 && this.accountAgeDays > 35 || this.userLevel == 3 && this.accountAgeDays > 25)) {
            cbPenaltyType2.setEnabled(false);
            cbPenaltyType4.setEnabled(false);
            cbPenaltyType5.setEnabled(false);
        } else if (this.reportScene == 2 && (this.userLevel == 2 && this.accountAgeDays > 7 || this.userLevel == 3 && this.accountAgeDays > 5)) {
            cbPenaltyType2.setEnabled(false);
            cbPenaltyType4.setEnabled(false);
            cbPenaltyType5.setEnabled(false);
        }

        // 违规原因
        cbOtherReason = ruleView.findViewById(R.id.tv10);
        cbOtherReason.setOnClickListener(v -> onCbOtherReasonClick(v));
        cbReason6 = ruleView.findViewById(R.id.tv6);
        cbReason6.setOnClickListener(v -> onCbReason6Click(v));
        cbReason7 = ruleView.findViewById(R.id.tv7);
        cbReason7.setOnClickListener(v -> onCbReason7Click(v));
        cbReason8 = ruleView.findViewById(R.id.tv8);
        cbReason8.setOnClickListener(v -> onCbReason8Click(v));
        cbReason9 = ruleView.findViewById(R.id.tv9);
        cbReason9.setOnClickListener(v -> onCbReason9Click(v));
        cbReason11 = ruleView.findViewById(R.id.tv11);
        cbReason11.setOnClickListener(v -> onCbReason11Click(v));
        cbReason12 = ruleView.findViewById(R.id.tv12);
        cbReason12.setOnClickListener(v -> onCbReason12Click(v));
        cbReason13 = ruleView.findViewById(R.id.tv13);
        cbReason13.setOnClickListener(v -> onCbReason13Click(v));
        cbReason14 = ruleView.findViewById(R.id.tv14);
        cbReason14.setOnClickListener(v -> onCbReason14Click(v));
        cbReason15 = ruleView.findViewById(R.id.tv15);
        cbReason15.setOnClickListener(v -> onCbReason15Click(v));
        cbReason16 = ruleView.findViewById(R.id.tv16);
        cbReason16.setOnClickListener(v -> onCbReason16Click(v));

        // 惩罚时长
        cbThreeHours = ruleView.findViewById(R.id.tv_three_hours);
        cbThreeHours.setOnClickListener(v -> onCbThreeHoursClick(v));
        cbOneDay = ruleView.findViewById(R.id.tv_one_day);
        cbOneDay.setOnClickListener(v -> onCbOneDayClick(v));
        cbThreeDays = ruleView.findViewById(R.id.tv_three_day);
        cbThreeDays.setOnClickListener(v -> onCbThreeDaysClick(v));
        cbSevenDays = ruleView.findViewById(R.id.tv_seven_day);
        cbSevenDays.setOnClickListener(v -> onCbSevenDaysClick(v));
        cbPermanent = ruleView.findViewById(R.id.tv_permanent);
        cbPermanent.setOnClickListener(v -> onCbPermanentClick(v));

        etReason = ruleView.findViewById(R.id.et_viola);
        etReason.setOnClickListener(v -> onEtReasonClick(v));

        setContentView(ruleView);

        // Without the split flag only types 3 and 5 stay visible.
        if (!this.startSplitPenaltyTypes) {
            cbPenaltyType1.setVisibility(View.GONE);
            cbPenaltyType2.setVisibility(View.GONE);
            cbPenaltyType4.setVisibility(View.GONE);
        }

        // Stretches the window to match the parent in both width and height, then sets the show
        // and hide animation.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Set pop-up and closed animation
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
    }

    @Override
    public void show() {
        // Failures while showing are printed and swallowed, the same way as in dismiss.
        try {
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Receives one Bundle per confirm, holding PENALTY_TYPE_KEY and PENALTY_TIME_KEY as int codes
     * and REASON_KEY as a string.
     */
    public interface PenaltyCallback {
        void onResult(Bundle bundle);
    }
}
