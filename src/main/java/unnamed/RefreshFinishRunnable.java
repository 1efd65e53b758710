/*
 * Finishes a footer load-more on a SmartRefreshLayout in two runs of the same Runnable, tracked by
 * step. The first run settles the layout state; while loading is in progress, it switches to
 * LoadFinish and reposts itself after delayMillis. The second run lets the footer play its finish
 * animation and works out how far content stays scrolled. It then resets touch tracking if a
 * gesture is under way and posts a follow-up runnable carrying that offset. All posting goes
 * through the layout's own Handler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshFinishRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delayMillis;
    public final boolean fromUser;
    /**
     * Starts at 0 for the first run. It is set to 1 just before the repost, so the next run takes
     * the finish branch.
     */
    public int step;

    public RefreshFinishRunnable(int delayed, SmartRefreshLayout refreshLayout, boolean fromUser) {
        this.refreshLayout = refreshLayout;
        this.delayMillis = delayed;
        this.fromUser = fromUser;
        this.step = 0;
    }

    @Override
    public final void run() {
        Handler handler = this.refreshLayout.mHandler;
        boolean scrollContentWhenFinished;
        int animationTime;
        SmartRefreshLayout refreshLayout;
        if (this.step == 0) {
            refreshLayout = this.refreshLayout;
            // When the main state is already None but the secondary state still says Loading, only
            // the secondary state is cleared.
            if (refreshLayout.mState == RefreshState.None && refreshLayout.mViceState == RefreshState.Loading) {
                refreshLayout.mViceState = RefreshState.None;
            } else {
                ValueAnimator animator = refreshLayout.reboundAnimator;
                // A footer drag or release whose rebound is still animating is stopped at once:
                // the duration is set to 0 and the animator cancelled. The spinner is then sent
                // back to 0, and the state becomes None if animSpinner returns null, or
                // PullUpCanceled otherwise.
                if (animator != null && (refreshLayout.mState.isDragging || refreshLayout.mState == RefreshState.LoadReleased) && refreshLayout.mState.isFooter) {
                    animator.setDuration(0L);
                    refreshLayout.reboundAnimator.cancel();
                    refreshLayout.reboundAnimator = null;
                    if (this.refreshLayout.mKernel.animSpinner(0) == null) {
                        this.refreshLayout.notifyStateChanged(RefreshState.None);
                    } else {
                        this.refreshLayout.notifyStateChanged(RefreshState.PullUpCanceled);
                    }
                } else if (refreshLayout.mState == RefreshState.Loading && refreshLayout.mRefreshFooter != null && refreshLayout.mRefreshContent != null) {
                    // The repost is queued before LoadFinish is signalled. The return skips the
                    // fromUser step below, so on this path neither run calls setNoMoreData.
                    animationTime = this.step + 1;
                    this.step = animationTime;
                    handler.postDelayed(this, (long)this.delayMillis);
                    this.refreshLayout.notifyStateChanged(RefreshState.LoadFinish);
                    return;
                }
            }

            // Reached by every first-run path except the Loading one. fromUser true marks the
            // layout as having no more data.
            if (this.fromUser) {
                this.refreshLayout.setNoMoreData(true);
            }
        } else {
            // The footer's finish animation length in ms. Integer.MAX_VALUE (2147483647) means
            // nothing further is done.
            animationTime = ((FooterComponent)this.refreshLayout.mRefreshFooter).onFinish(this.refreshLayout, true);
            if (animationTime < 2147483647) {
                // Content keeps following the footer only when all of these hold: fromUser is
                // true, footer follow is enabled, the spinner is pulled up (negative) and the
                // content can still load more.
                if (this.fromUser && this.refreshLayout.mEnableFooterFollowWhenNoMoreData && this.refreshLayout.mSpinner < 0 && this.refreshLayout.mRefreshContent.canLoadMore()) {
                    scrollContentWhenFinished = true;
                } else {
                    scrollContentWhenFinished = false;
                }

                // When following, offset is how far the spinner overshoots the footer height.
                // Example: spinner -120 and footer 80 give max(-120, -80) = -80, so offset = -40;
                // with spinner -50 the offset is 0. When not following, the subtracted term is 0,
                // so offset equals the spinner, for example -120.
                int offset = this.refreshLayout.mSpinner - (scrollContentWhenFinished ? Math.max(this.refreshLayout.mSpinner, -this.refreshLayout.mFooterHeight) : 0);
                SmartRefreshLayout rl;
                // During a drag, a synthetic DOWN (action 0) and then a MOVE (action 2) are sent
                // to the superclass. The DOWN is shifted by offsetY plus twice the touch slop, and
                // the MOVE sits at the last touch point plus offsetY. Together they start a fresh
                // gesture from the adjusted spinner.
                if (this.refreshLayout.mIsBeingDragged || this.refreshLayout.mNestedInProgress) {
                    long time = System.currentTimeMillis();
                    refreshLayout = this.refreshLayout;
                    if (refreshLayout.mIsBeingDragged) {
                        float touchY = refreshLayout.mLastTouchY;
                        refreshLayout.mTouchY = touchY;
                        refreshLayout.mTouchSpinner = refreshLayout.mSpinner - offset;
                        refreshLayout.mIsBeingDragged = false;
                        rl = this.refreshLayout;
                        // The touch is shifted by offset only when footer translation moves the
                        // content; otherwise offsetY is 0.
                        float offsetY = rl.mEnableFooterTranslationContent ? offset : 0;
                        SmartRefreshLayout.dispatchDownToSuper(this.refreshLayout, MotionEvent.obtain(time, time, 0, rl.mLastTouchX, touchY + offsetY + rl.mTouchSlop * 2, 0));
                        SmartRefreshLayout.dispatchMoveToSuper(this.refreshLayout, MotionEvent.obtain(time, time, 2, this.refreshLayout.mLastTouchX, this.refreshLayout.mLastTouchY + offsetY, 0));
                    }

                    rl = this.refreshLayout;
                    // A nested scroll in progress is ended with a synthetic UP (action 1), and its
                    // unconsumed total and touch spinner are zeroed.
                    if (rl.mNestedInProgress) {
                        refreshLayout = this.refreshLayout;
                        refreshLayout.mTotalUnconsumed = 0;
                        SmartRefreshLayout.dispatchUpToSuper(refreshLayout, MotionEvent.obtain(time, time, 1, refreshLayout.mLastTouchX, this.refreshLayout.mLastTouchY, 0));
                        rl = this.refreshLayout;
                        rl.mNestedInProgress = false;
                        rl.mTouchSpinner = 0;
                    }
                }

                // When the spinner is pulled up, the follow-up waits for the footer animation
                // time. Otherwise it runs as soon as the handler reaches it.
                if (this.refreshLayout.mSpinner < 0) {
                    handler.postDelayed(new PostRunnable(this, offset, 2), (long)animationTime);
                } else {
                    handler.postDelayed(new PostRunnable(this, offset, 2), 0L);
                }
            }
        }

    }
}
