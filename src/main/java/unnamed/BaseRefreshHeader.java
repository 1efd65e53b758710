package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull-to-refresh header with a disc that comes down with the pull (MaterialHeader sets it up):
 * while pulled, the disc follows and its ring shows how far; released, the ring spins until the
 * refresh finishes, and the disc then shrinks away. With isOverlay, a wave of fillPaint's colour
 * follows the pull above the content.
 */
public abstract class BaseRefreshHeader extends SimpleComponent implements RefreshHeader {
    protected boolean isOverlay;
    protected SpinnerStyle spinnerStyle;
    protected RefreshDrawable refreshDrawable;
    protected CircleImageView circleView;
    protected int circleSize;
    protected Path clipPath;
    protected Paint fillPaint;
    private int waveHeight;
    private int headerHeight;
    private boolean refreshing;

    protected BaseRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int spec = MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY);
        circleView.measure(spec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The disc waits just above the header's top; pulling moves it down.
        int left = (getMeasuredWidth() - circleSize) / 2;
        circleView.layout(left, -circleSize, left + circleSize, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isOverlay && waveHeight > 0) {
            int width = getWidth();
            clipPath.reset();
            clipPath.lineTo(width, 0);
            clipPath.lineTo(width, headerHeight);
            clipPath.quadTo(width / 2f, headerHeight + waveHeight * 1.9f, 0, headerHeight);
            clipPath.close();
            canvas.drawPath(clipPath, fillPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isOverlay) {
            headerHeight = Math.min(offset, height);
            waveHeight = Math.max(0, offset - height);
            invalidate();
        }
        if (isDragging && !refreshing) {
            // The ring starts to show past 40% of the header's height and is whole at 100%.
            float shown = Math.max(0f, Math.min(1f, percent) - 0.4f) * 5f / 3f;
            refreshDrawable.setStartEndTrim(0f, Math.min(0.8f, shown * 0.8f));
            refreshDrawable.setProgressRotation((-0.25f + 0.4f * shown + percent * 2f) * 0.5f);
            circleView.setAlpha(Math.min(1f, percent * 2));
        }
        circleView.setTranslationY(Math.min(offset, offset / 2f + circleSize / 2f));
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        startSpinning();
    }

    /** An automatic refresh starts here without a release. */
    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        startSpinning();
    }

    private void startSpinning() {
        refreshing = true;
        circleView.setAlpha(1f);
        if (!refreshDrawable.isRunning()) {
            refreshDrawable.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        refreshDrawable.stop();
        circleView.animate().scaleX(0f).scaleY(0f);
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            refreshing = false;
            circleView.animate().cancel();
            circleView.setScaleX(1f);
            circleView.setScaleY(1f);
            circleView.setAlpha(0f);
            circleView.setVisibility(View.VISIBLE);
        }
    }
}
