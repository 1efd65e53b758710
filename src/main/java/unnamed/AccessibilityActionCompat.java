/*
 * Wraps a platform AccessibilityAction together with a caller-given action id, an optional
 * ActionCommand and an optional command class. A static initializer builds the standard actions
 * when the class loads. It first builds them from single-bit ids, then from platform constants
 * paired with android.R resource ids. A constant too new for the running SDK is replaced by null,
 * so the constructor builds a fresh action instead. Equality, hashing and getId read the wrapped
 * action, while toString names the action from the stored id and falls back to its label.
 */
package unnamed;

import android.os.Build.VERSION;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;
    /**
     * Id passed in by the caller; toString names the action from this value, whereas getId asks
     * the wrapped action.
     */
    public final int actionId;
    /**
     * Optional handler; every instance built in the static initializer passes null for it.
     */
    public final ActionCommand command;
    /**
     * Never null after construction, because a null argument makes the constructor build a new
     * AccessibilityAction from actionId and the label; getId and toString cast it to
     * AccessibilityAction.
     */
    public final Object action;
    /**
     * Optional class stored alongside the action, e.g. MovementCommand for ids 256 and 512 and
     * SetProgressCommand for ACTION_SET_PROGRESS; null where none is given.
     */
    public final Class commandClass;

    static {
        // Only some of the standard actions are kept in fields.
        new AccessibilityActionCompat(1, (String) null);
        // Ids in this block double each time, from 1 up to 2097152, and all get a null label, so
        // each wrapped action is built from its id alone.
        new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        new AccessibilityActionCompat(256, MovementCommand.class);
        new AccessibilityActionCompat(512, MovementCommand.class);
        new AccessibilityActionCompat(1024, HtmlNavCommand.class);
        new AccessibilityActionCompat(2048, HtmlNavCommand.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, SelectionCommand.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, (String) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, SetTextCommand.class);
        // From here on the first argument is a ready platform action and the second its android.R
        // resource id; since that object is non-null, the constructor keeps it as is.
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionCommand.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        int sdkInt = VERSION.SDK_INT;
        // Below API 29 this passes null, so the constructor falls back to new
        // AccessibilityAction(resource id, null); the same pattern repeats below with thresholds
        // 26, 28, 30, 32, 33 and 34.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, SetProgressCommand.class);
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowCommand.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // This action object comes from ScrollInDirectionHelper rather than a platform constant,
        // and only on API 34 or later.
        new AccessibilityActionCompat(sdkInt >= 34 ? ScrollInDirectionHelper.getScrollInDirectionAction() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Full constructor that both shorter ones delegate to; label is only used when obj is null.
     */
    public AccessibilityActionCompat(Object obj, int actionId, CharSequence label, ActionCommand command, Class commandClass) {
        this.actionId = actionId;
        this.command = command;
        if (obj == null) {
            obj = new AccessibilityAction(actionId, label);
        }
        this.action = obj;
        this.commandClass = commandClass;
    }

    /**
     * The result comes from the platform object, not from the actionId field.
     */
    public final int getId() {
        return ((AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Two instances are equal when their wrapped actions are equal; actionId, command and
        // commandClass take no part.
        Object obj2 = this.action;
        if (obj2 == null) {
            if (((AccessibilityActionCompat) obj).action != null) {
                return false;
            }
        } else if (!obj2.equals(((AccessibilityActionCompat) obj).action)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same wrapped action that equals compares, so equal instances share a hash.
     */
    @Override
    public final int hashCode() {
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // When NodeInfoCompat returns "ACTION_UNKNOWN" and the wrapped action has a label, the
        // label is used instead, e.g. an unknown id labelled "Share" prints
        // "AccessibilityActionCompat: Share".
        String actionName = NodeInfoCompat.actionName(this.actionId);
        if (actionName.equals("ACTION_UNKNOWN")) {
            Object obj = this.action;
            if (((AccessibilityAction) obj).getLabel() != null) {
                actionName = ((AccessibilityAction) obj).getLabel().toString();
            }
        }
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        stringBuilder.append(actionName);
        return stringBuilder.toString();
    }

    public AccessibilityActionCompat(int actionId, Class commandClass) {
        this(null, actionId, null, null, commandClass);
    }

    /**
     * Label-only form; the static initializer always passes a null label here.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null, null);
    }
}
