package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bottom-sheet form of the app's popup dialogs (BasePopupDialog): the layout sits at the bottom
 * of the dimmed window, as wide as the screen (or getMaxWidth()), and no higher than
 * getMaxHeight().
 */
public abstract class BaseBottomDialog extends BasePopupDialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }

    /** The highest the content may be, in pixels; 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public DialogPopupView show() {
        DialogPopupView shown = super.show();
        View content = popupImplView;
        if (content != null && content.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            content.setLayoutParams(params);
        }
        return shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = popupImplView;
        int maxHeight = getMaxHeight();
        if (content != null && maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }
}
