/*
 * Ties a SmartDragLayout's callbacks to one popup: closing by drag runs the popup's two dismiss
 * steps, and dragging fades its shadow background.
 */
package unnamed;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class PopupDragListener implements SmartDragLayout.OnCloseListener {
    public final BasePopupView popupView;

    public PopupDragListener(BasePopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public final void onClose() {
        this.popupView.beforeDismiss();
        this.popupView.doAfterDismiss();
    }

    @Override
    public final void onDrag(int value, float percent, boolean isScrollUp) {
        PopupInfo popupInfo = this.popupView.popupInfo;
        // Fades only a plain shadow background: percent 0 gives color 0, percent 1 gives
        // targetColor, and 0.5 lands halfway in each ARGB channel.
        if (popupInfo != null && popupInfo.hasShadowBg && !popupInfo.hasBlurBg) {
            BasePopupView basePopupView = this.popupView;
            ShadowBgAnimator shadowBgAnimator = basePopupView.shadowBgAnimator;
            basePopupView.setBackgroundColor(((Integer) shadowBgAnimator.argbEvaluator.evaluate(percent, 0, Integer.valueOf(shadowBgAnimator.targetColor))).intValue());
        }
    }

    @Override
    public final void onOpen() {
    }
}
