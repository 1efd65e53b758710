/*
 * Performs one of many unrelated actions, chosen by kind, on an object whose runtime type depends
 * on that kind; run() casts target to the type its branch needs. The two fields are final and set
 * only by the constructors. Some branches repeat themselves by posting this object again, forming
 * frame or timer loops: kind 4 and the default branch run once per animation frame (the default
 * one through the view's spawnRunnable), kind 17 once a second and kind 24 every 100 ms. Kind 23
 * hands off to persistCache, which appends a record to a file-backed list shared across threads
 * and processes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver;
import com.blankj.utilcode.util.NetworkUtils$NetworkType;
import com.google.android.material.transition.MaterialFade;
import com.google.common.util.concurrent.ListenableFuture;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}. */
public final class DelayedTask implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 reaches the default branch, which
     * casts target to the rain view.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch for kind, or run() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The handler argument is ignored; this constructor always produces kind 10.
     */
    public DelayedTask(CallbackHost handler, Function1 runnable) {
        kind = 10;
        target = runnable;
    }

    /**
     * Nothing checks that kind and the type of target agree; a mismatch only shows when run()
     * executes.
     */
    public DelayedTask(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    /**
     * Appends the target record's string to a comma-separated file in a private app directory. It
     * holds TuringStore.cacheLock against threads in this process and an exclusive FileLock
     * against other processes. It drops the oldest entries, and their cacheMap keys, once the text
     * exceeds a size cap. Every failure inside the try is swallowed, so the caller never sees a
     * write error.
     */
    private final void persistCache() {
        final long timestamp = System.currentTimeMillis();
        final String recordString = ((TuringRecord) target).toString();
        Context appContext;
        // The context is read under the StatusBarUtil class monitor; if it is null, getDir below
        // throws outside the try, so the exception leaves run().
        synchronized (StatusBarUtil.class) {
            appContext = StatusBarUtil.appContext;
        }
        final File cacheDir = appContext.getDir("obdarel_pri", Context.MODE_PRIVATE);
        final String fileName = ConfigKeys.signKey;
        final File cacheFile = new File(cacheDir, fileName);
        // The cap below is sized from this new record's length in chars, not from the entries
        // already stored.
        final int recordLength = recordString.length();
        synchronized (TuringStore.cacheLock) {
            ByteArrayOutputStream baos = null;
            FileChannel channel = null;
            FileLock fileLock = null;
            RandomAccessFile raf = null;
            try {
                baos = new ByteArrayOutputStream();
                raf = new RandomAccessFile(cacheFile, "rw");
                channel = raf.getChannel();
                // Blocks until no other process holds a lock on the file.
                fileLock = channel.lock();
                String newContent;
                // An empty file gets the record alone, with no leading comma.
                if (raf.length() == 0L) {
                    newContent = recordString;
                } else {
                    // The channel is freshly opened at position 0, so the loop reads the whole
                    // file in 1 KiB chunks until read returns 0 or -1.
                    ByteBuffer buffer = ByteBuffer.allocate(1024);
                    int bytesRead;
                    while ((bytesRead = channel.read(buffer)) > 0) {
                        baos.write(buffer.array(), 0, bytesRead);
                        buffer.clear();
                    }
                    String cacheContent = baos.toString();
                    newContent = cacheContent + "," + recordString;
                    int commaIndex;
                    // Room for 50 entries of this record's size plus a comma each; a 20-char
                    // record gives a cap of 50 × 21 = 1050 chars, so the number of older entries
                    // kept depends on their own lengths.
                    int maxLength = 50 * (recordLength + 1);
                    // Drop the oldest entries (and their cache keys) while the content is over the size limit.
                    while (newContent.length() > maxLength && (commaIndex = newContent.indexOf(",")) >= 0) {
                        // The oldest entry is everything before the first comma.
                        String recordEntry = newContent.substring(0, commaIndex);
                        TuringRecord record = null;
                        try {
                            // Entries are parsed as a long, a colon, then the payload up to the
                            // next colon. A malformed entry leaves record null and is dropped
                            // without any cacheMap eviction.
                            StringTokenizer tokenizer = new StringTokenizer(recordEntry, ":");
                            record = new TuringRecord(Long.parseLong(tokenizer.nextToken()), tokenizer.nextToken());
                        } catch (Throwable e) {
                        }
                        if (record != null) {
                            // The evicted key is the string form of the digest of the payload
                            // bytes.
                            String cacheKey = String.valueOf(AutoEventFlusher.digest(record.payload.getBytes()));
                            HashMap cacheMap = TuringStore.cacheMap;
                            // cacheMap is a plain HashMap, so every removal is synchronized on the
                            // map itself.
                            synchronized (cacheMap) {
                                cacheMap.remove(cacheKey);
                            }
                        }
                        // The loop also ends when no comma remains, so a single entry longer than
                        // the cap is kept.
                        newContent = newContent.substring(commaIndex + 1);
                    }
                }
                // Rewinds so the new text overwrites the file from its start.
                channel.position(0L);
                ByteBuffer payloadBuffer = ByteBuffer.wrap(newContent.getBytes());
                // A channel write may write fewer bytes than remain, hence the loop until the
                // buffer is drained.
                while (payloadBuffer.hasRemaining()) {
                    channel.write(payloadBuffer);
                }
                // Cuts off bytes left over from the old content when the new text is shorter, for
                // example after trimming.
                channel.truncate(payloadBuffer.position());
            } catch (Throwable e) {
            } finally {
                try {
                    // The lock is released before the channel and file are closed, and only while
                    // it is still valid.
                    if (fileLock != null && fileLock.isValid()) {
                        fileLock.release();
                    }
                } catch (IOException e) {
                }
                DensityUtils.closeQuietly(channel);
                DensityUtils.closeQuietly(raf);
            }
        }
    }

    @Override
    public final void run() {
        String workerClassName;
        switch (kind) {
            case 0: {
                // Retries with linear backoff: the new request carries retryCount + 1 and is
                // scheduled that many times 5 seconds later, so retryCount 0 waits 5 s and
                // retryCount 2 waits 15 s.
                final int nextRetryCount = ((GraphRequestTask) target).retryCount + 1;
                final GraphRequestTask runner = new GraphRequestTask(((GraphRequestTask) target).connection, ((GraphRequestTask) target).callback, nextRetryCount);
                final BackgroundTaskRunnable task = new BackgroundTaskRunnable(this, 2, runner, false);
                final long delay = nextRetryCount * 5;
                AccountKitUtils.scheduler.schedule(task, delay, TimeUnit.SECONDS);
                // The retry is scheduled either way, but it is recorded as
                // GraphRequestTask.current only while the connection is enabled.
                if (((GraphRequestTask) target).connection.enabled) {
                    GraphRequestTask.current = runner;
                }
                return;
            }
            case 1:
                ((ReloadHolder) target).loader.reloadData();
                return;
            case 2:
                ((AccountKitContext) target).activity.reloadData();
                return;
            // Shows the popup window, then fades the anchor in from alpha 0 when animateIfLaidOut
            // is set and laidOutView exists and is laid out; otherwise the anchor is shown at
            // once, fully opaque.
            case 3: {
                ((PopupMenuHolder) target).popupWindow.showAtLocation(((PopupMenuHolder) target).anchor, 55, 0, 0);
                // A fade left from an earlier showing is cancelled first, so two animators never
                // drive the same alpha.
                ViewPropAnimator popStateAnimator = ((PopupMenuHolder) target).pendingAnimator;
                if (popStateAnimator != null) {
                    popStateAnimator.cancel();
                }
                if (((PopupMenuHolder) target).animateIfLaidOut) {
                    // A null laidOutView counts as not laid out and takes the immediate path.
                    boolean laidOut = ((PopupMenuHolder) target).laidOutView != null && ((PopupMenuHolder) target).laidOutView.isLaidOut();
                    if (laidOut) {
                        ((PopupMenuHolder) target).anchor.setAlpha(0.0f);
                        final ViewPropAnimator viewPropAnimator = ViewTagStore.animate(((PopupMenuHolder) target).anchor);
                        viewPropAnimator.alpha(1.0f);
                        ((PopupMenuHolder) target).pendingAnimator = viewPropAnimator;
                        // Returning here skips the setVisibility below; this path changes only
                        // alpha, and the new animator is stored in pendingAnimator so a later run
                        // can cancel it.
                        viewPropAnimator.setListener(new FadeEndListener(this, 0));
                        return;
                    }
                }
                ((PopupMenuHolder) target).anchor.setAlpha(1.0f);
                ((PopupMenuHolder) target).anchor.setVisibility(View.VISIBLE);
                return;
            }
            // One frame of an auto-scroll loop: while running is set, it scrolls the list by a
            // time-based delta and reposts itself for the next animation frame. It stops when a
            // started fade-out has fully elapsed or the list can no longer scroll.
            case 4: {
                final ListPopupView popupView = ((ScrollAnimatorState) target).listPopup;
                final FadeAnimation anim = ((ScrollAnimatorState) target).animation;
                if (((ScrollAnimatorState) target).running) {
                    // On the first frame endTime equals startTime, so the first delta computed
                    // below is close to zero; fadeOutStartTime -1 marks that no fade-out has
                    // begun.
                    if (((ScrollAnimatorState) target).firstFrame) {
                        ((ScrollAnimatorState) target).firstFrame = false;
                        anim.startTime = AnimationUtils.currentAnimationTimeMillis();
                        anim.fadeOutStartTime = -1L;
                        anim.endTime = anim.startTime;
                        anim.fadeOutTarget = 0.5f;
                    }
                    // Only a positive fadeOutStartTime counts, so the -1 set above never ends the
                    // loop on its own.
                    boolean skipFrame = anim.fadeOutStartTime > 0L && AnimationUtils.currentAnimationTimeMillis() > anim.fadeOutStartTime + anim.fadeOutDuration;
                    if (skipFrame) {
                        ((ScrollAnimatorState) target).running = false;
                    } else if (!((ScrollAnimatorState) target).canScroll()) {
                        ((ScrollAnimatorState) target).running = false;
                    } else {
                        // Sends one synthetic event with action 3 (ACTION_CANCEL) to the popup
                        // view; the flag is cleared first, so this happens at most once until the
                        // flag is set again, and the event is recycled after dispatch.
                        if (((ScrollAnimatorState) target).needsCancelTouch) {
                            ((ScrollAnimatorState) target).needsCancelTouch = false;
                            final long now = SystemClock.uptimeMillis();
                            final MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            popupView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        long startTime = anim.endTime;
                        // An endTime of 0 means the animation was never started, and checkState is
                        // called with that message instead of scrolling.
                        if (startTime != 0L) {
                            final long now = AnimationUtils.currentAnimationTimeMillis();
                            final float sinusIntegralTo = anim.getFadeAlpha(now);
                            final long deltaTime = now - anim.endTime;
                            anim.endTime = now;
                            // The factor 4a - 4a² is 0 at a = 0 and a = 1 and peaks at 1 when a =
                            // 0.5; for example a = 0.25 gives 0.75, so 16 ms elapsed with
                            // targetValue 10 scrolls 16 × 0.75 × 10 = 120 px.
                            final float ds = deltaTime * (sinusIntegralTo * 4.0f + -4.0f * sinusIntegralTo * sinusIntegralTo) * anim.targetValue;
                            // The cast truncates toward zero, so a delta of 0.9 scrolls nothing
                            // and the fraction is lost, not carried to the next frame.
                            final int deltaYInt = (int) ds;
                            ((ScrollAnimatorState) target).list.scrollListBy(deltaYInt);
                            WeakHashMap tagMap = ViewTagStore.tagMap;
                            // Re-posts this on the next animation frame; only clearing running
                            // ends the loop.
                            popupView.postOnAnimation(this);
                        } else {
                            FailureUtils.checkState("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }
            // Slides the popup content back to translationY 0 over 100 ms at constant speed.
            case 5:
                ((FragmentDialog) ((TaggedHolder2) target).target).getPopupContentView().animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration(100L).start();
                return;
            // Blocks the thread that runs it, calling expireStaleGifts every 200 ms until released
            // is true. An interrupt during sleep is caught, printed and ignored like any other
            // exception, so only the released flag ends the loop.
            case 6:
                while (!((ComboGiftView) target).released) {
                    try {
                        ((ComboGiftView) target).expireStaleGifts();
                        Thread.sleep(200L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Advances the progress bar by 3 every 10 ms while reserved is below 96; starting from
            // 0 it stops at 96 after 32 steps. A start value that is not a multiple of 3 can
            // overshoot, for example 95 becomes 98.
            case 7: {
                CommonWebViewActivity activity = (CommonWebViewActivity) target;
                final int progress;
                if (activity.reserved < 96) {
                    activity.reserved = progress = activity.reserved + 3;
                    activity.progressBar.setProgress(progress);
                    // The next step is posted as activity.retryRunnable, not as this object.
                    activity.handler.postDelayed(activity.retryRunnable, 10L);
                }
                return;
            }
            // Runs the worker named in the input data only once its constraints are met. The
            // result future gets TaskScheduler2 when there is no class name, no created delegate
            // or no WorkSpec, and EmptyResult when constraints are unmet, which the log reports as
            // a retry. Otherwise the delegate starts, and its future is bridged back on the
            // background executor.
            case 8: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                Object className = worker.getInputData().mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // A value that is not a String is treated the same as a missing name.
                workerClassName = (className instanceof String) ? (String) className : null;
                if (TextUtils.isEmpty(workerClassName)) {
                    TagLogger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    worker.mFuture.set(new TaskScheduler2());
                    return;
                }
                worker.mDelegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), workerClassName, worker.mWorkerParameters);
                if (worker.mDelegate == null) {
                    TagLogger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    worker.mFuture.set(new TaskScheduler2());
                    return;
                }
                WorkSpec workSpec = WorkManagerProvider.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpecById(worker.getId().toString());
                if (workSpec == null) {
                    worker.mFuture.set(new TaskScheduler2());
                    return;
                }
                ConstraintsTracker workConstraintsTracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                // The tracker watches only this worker's WorkSpec, so areConstraintsMet checks
                // only that id.
                workConstraintsTracker.replace((Collection) Collections.singletonList(workSpec));
                if (!workConstraintsTracker.areConstraintsMet(worker.getId().toString())) {
                    TagLogger.get().debug(ConstraintTrackingWorker.TAG, StringUtils.concat("Constraints not met for delegate ", workerClassName, ". Requesting retry."));
                    worker.mFuture.set(new EmptyResult());
                    return;
                }
                TagLogger.get().debug(ConstraintTrackingWorker.TAG, StringConcatUtils.concatTwo("Constraints met for delegate ", workerClassName));
                try {
                    final ListenableFuture innerFuture = worker.mDelegate.startWork();
                    // When the delegate's future completes, a kind-13 BackgroundTaskRunnable
                    // holding that future runs on the background executor.
                    innerFuture.addListener(new BackgroundTaskRunnable(worker, 13, innerFuture, false), worker.getBackgroundExecutor());
                } catch (Throwable exception) {
                    TagLogger.get().debug(ConstraintTrackingWorker.TAG, StringUtils.concat("Delegated worker ", workerClassName, " threw exception in startWork."), new Throwable[]{exception});
                    Object object = worker.mLock;
                    // The unmet flag is read under worker.mLock. If constraints became unmet, the
                    // result is EmptyResult (retry); any other exception from startWork ends in
                    // TaskScheduler2.
                    synchronized (object) {
                        boolean constraintsUnmet = worker.mAreConstraintsUnmet;
                        if (constraintsUnmet) {
                            TagLogger.get().debug(ConstraintTrackingWorker.TAG, "Constraints were unmet, Retrying.");
                            worker.mFuture.set(new EmptyResult());
                        } else {
                            worker.mFuture.set(new TaskScheduler2());
                        }
                    }
                }
                return;
            }
            // Forwards the dismissal to the fragment's mOnDismissListener with its current dialog.
            case 9: {
                DialogFragment dialogFragment = (DialogFragment) target;
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            }
            case 10:
                throw null;
            case 11:
                // When a holder is attached, queues an unzip of destPath/fileName into destDir on
                // TaskExecutors. In every case it then clears the callback and holder and removes
                // the task from DownloadRegistry by taskId, so a run with no holder only
                // unregisters.
                GameDownloadTask downloadTaskTemp = (GameDownloadTask) target;
                if (downloadTaskTemp.holder != null) {
                    DownloadTask downloadTask = (DownloadTask) downloadTaskTemp.holder.target;
                    String str = StringUtils.concat(downloadTask.destPath, "/", downloadTask.fileName);
                    String str2 = downloadTask.destDir;
                    // The unzip result: a path on success goes to the progress listener, a failure
                    // to the error listener with code -2.
                    Function2<Boolean, String, Unit> unzipCallback = (success, path) -> {
                        // Success needs the flag true and a non-empty path; anything else goes to
                        // the error listener with code -2, if one is set.
                        if (success && path != null && !path.isEmpty()) {
                            if (downloadTask.progressListener != null) {
                                downloadTask.progressListener.invoke(path);
                            }
                        } else if (downloadTask.errorListener != null) {
                            downloadTask.errorListener.invoke(-2, "BaiShun unzip fail");
                        }
                        return Unit.INSTANCE;
                    };
                    TaskExecutors.execute(new DispatchRunnable4(str, 29, unzipCallback, str2));
                }
                downloadTaskTemp.callback = null;
                downloadTaskTemp.holder = null;
                ((ConcurrentHashMap) DownloadRegistry.getInstance().tasks).remove(Integer.valueOf(downloadTaskTemp.taskId));
                return;
            // Drops the pending selection before refreshing the drawable state, so the refresh
            // sees no pending selection.
            case 12:
                ((ListPopupView) target).pendingSelection = null;
                ((ListPopupView) target).drawableStateChanged();
                return;
            case 13:
                ((Fragment) target).callStartTransitionListener(false);
                return;
            case 14:
                ((androidx.fragment.app.f0) target).c();
                return;
            // needsRefresh is cleared before refreshData runs, not after.
            case 15:
                ((BaseFragmentAdapter) target).needsRefresh = false;
                ((BaseFragmentAdapter) target).refreshData();
                return;
            // cancel(true) lets the future interrupt its running work, if it is running.
            case 16:
                ((ListenableFuture) target).cancel(true);
                return;
            // Countdown tick: shows countdownSeconds, pops the text from 1.6× to 1× scale over 300
            // ms, decrements and runs again after 1 s. Starting at 3 it shows 3, 2 and 1, then the
            // fourth run resets the views.
            case 17: {
                AnimPlayerView animPlayerView = (AnimPlayerView) target;
                GiftCountdownBaseBinding countdownBinding = animPlayerView.binding;
                int countdownSeconds = animPlayerView.countdownSeconds;
                if (countdownSeconds <= 0) {
                    animPlayerView.resetViews();
                } else {
                    countdownBinding.countdownText.setText(String.valueOf(countdownSeconds));
                    AnimatorSet animatorSet;
                    // The previous pop is cancelled so two scale animations never overlap on the
                    // text.
                    if ((animatorSet = animPlayerView.entryAnimator) != null) {
                        animatorSet.cancel();
                    }
                    final View countdownView = countdownBinding.countdownText;
                    countdownView.setScaleX(1.6f);
                    countdownView.setScaleY(1.6f);
                    animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(countdownView, View.SCALE_X, 1.6f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(countdownView, View.SCALE_Y, 1.6f, 1.0f);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setDuration(300L);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                    animPlayerView.entryAnimator = animatorSet;
                    --animPlayerView.countdownSeconds;
                    animPlayerView.postDelayed(this, 1000L);
                }
                return;
            }
            // getAndSet(null) lets only the first caller that finds a pending value remove the
            // callbacks; any later run does nothing.
            case 18: {
                CancelableTask task = (CancelableTask) ((CameraHolder) target).extra;
                if (task.pending.getAndSet(null) != null) {
                    ((Handler) ((CameraHolder) target).primary).removeCallbacks(task);
                }
                return;
            }
            // Offers the list itself as the focusable view that became available.
            case 19: {
                ListFragment listFragment = (ListFragment) target;
                listFragment.mList.focusableViewAvailable(listFragment.mList);
                return;
            }
            // Drops both cached references held by the target.
            case 20:
                ((ReleasableHolder) target).cachedListener = null;
                ((ReleasableHolder) target).cachedView = null;
                return;
            // Sets up the loading popup: a fade transition on the container unless skipAnimation
            // is set, the message view shown only for a non-empty message, and Spinner style
            // showing progressView while hiding spinnerView; any other style does the reverse.
            case 21: {
                LoadingPopupPropertyBinder binder = (LoadingPopupPropertyBinder) target;
                if (!binder.skipAnimation) {
                    final Pipeline runner10 = new Pipeline();
                    runner10.setDuration(((LoadingPopupPropertyBinder) target).getAnimationDuration());
                    runner10.addTransition(new MaterialFade());
                    runner10.addTransition(new HeaderStep());
                    TransitionRunner.apply(((LoadingPopupPropertyBinder) target).centerPopupContainer, runner10);
                }
                if (((LoadingPopupPropertyBinder) target).message != null && ((LoadingPopupPropertyBinder) target).message.length() != 0) {
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).messageView, true);
                    if (((LoadingPopupPropertyBinder) target).messageView != null) {
                        ((LoadingPopupPropertyBinder) target).messageView.setText(((LoadingPopupPropertyBinder) target).message);
                    }
                } else {
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).messageView, false);
                }
                if (((LoadingPopupPropertyBinder) target).style == LoadingPopupView.Style.Spinner) {
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).spinnerView, false);
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).progressView, true);
                } else {
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).spinnerView, true);
                    HeadwearLoader.setVisible(((LoadingPopupPropertyBinder) target).progressView, false);
                }
                return;
            }
            // Delivers a stored result: a non-null value goes to each success listener, otherwise
            // the error goes to each failure listener. If there are no failure listeners, a
            // warning is logged instead. A null value counts as failure even when error is also
            // null.
            case 22:
                if (((TaskResultHolder) target).result != null) {
                    final KotlinResult result2 = ((TaskResultHolder) target).result;
                    final Object value = result2.value;
                    final TaskResultHolder holder = (TaskResultHolder) target;
                    if (value != null) {
                        synchronized (holder) {
                            // The listener list is copied before iteration, so a listener that
                            // adds or removes listeners does not disturb the loop; the holder's
                            // monitor stays held during every callback.
                            for (Iterator iterator = new ArrayList<>(holder.successListeners).iterator(); iterator.hasNext();) {
                                ResultListener listener = (ResultListener) iterator.next();
                                listener.onResult(value);
                            }
                        }
                    } else {
                        final Throwable error = result2.error;
                        synchronized (holder) {
                            ArrayList listeners = new ArrayList<>(holder.failureListeners);
                            if (listeners.isEmpty()) {
                                Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added.", error);
                            } else {
                                for (ResultListener listener : (ArrayList<ResultListener>) listeners) {
                                    listener.onResult(error);
                                }
                            }
                        }
                    }
                }
                return;
            case 23:
                persistCache();
                return;
            // While freeEnabled is set, scrolls the view horizontally by maxItems pixels every 100
            // ms; clearing the flag ends the loop at the next run.
            case 24: {
                final MatchCallDialog dialog2 = (MatchCallDialog) target;
                if (dialog2.freeEnabled) {
                    MatchCallDialog.bindingOf(dialog2).scrollView.smoothScrollBy(dialog2.maxItems, 0);
                    dialog2.handler.postDelayed(this, 100L);
                }
                return;
            }
            // Re-enables the image view.
            case 25:
                ((RoundedImageView) target).setEnabled(true);
                return;
            // Works out the current network type and stores it in the receiver only when it
            // changed. A connected or connecting network of type 9 counts as ethernet and wins.
            // Otherwise the active network decides: none or unavailable, type 1 Wi-Fi, type 0
            // mapped by subtype, and any other type unknown.
            case 26: {
                final int versionCode = NetworkListenerRegistry.VERSION;
                NetworkUtils$NetworkType networkType;
                final ConnectivityManager connectivityManager = (ConnectivityManager) ActivityStack.getAppContext().getSystemService("connectivity");
                // A missing ConnectivityManager counts as no ethernet.
                final NetworkInfo ethernetInfo = (connectivityManager == null) ? null : connectivityManager.getNetworkInfo(9);
                if (ethernetInfo != null && ethernetInfo.getState() != null && (ethernetInfo.getState() == NetworkInfo.State.CONNECTED || ethernetInfo.getState() == NetworkInfo.State.CONNECTING)) {
                    networkType = NetworkUtils$NetworkType.NETWORK_ETHERNET;
                } else {
                    final ConnectivityManager connectivityManager2 = (ConnectivityManager) ActivityStack.getAppContext().getSystemService("connectivity");
                    final NetworkInfo info = (connectivityManager2 == null) ? null : connectivityManager2.getActiveNetworkInfo();
                    if (info == null || !info.isAvailable()) {
                        networkType = NetworkUtils$NetworkType.NETWORK_NO;
                    } else if (info.getType() == 1) {
                        networkType = NetworkUtils$NetworkType.NETWORK_WIFI;
                    } else if (info.getType() == 0) {
                        final int subtype = info.getSubtype();
                        switch (subtype) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = NetworkUtils$NetworkType.NETWORK_2G;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = NetworkUtils$NetworkType.NETWORK_3G;
                                break;
                            case 13:
                            case 18:
                                networkType = NetworkUtils$NetworkType.NETWORK_4G;
                                break;
                            case 20:
                                networkType = NetworkUtils$NetworkType.NETWORK_5G;
                                break;
                            // A subtype not listed above is matched by name, case-insensitively,
                            // against three 3G names and is otherwise unknown.
                            default: {
                                final String subtypeName = info.getSubtypeName();
                                if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                    networkType = NetworkUtils$NetworkType.NETWORK_3G;
                                    break;
                                }
                                networkType = NetworkUtils$NetworkType.NETWORK_UNKNOWN;
                                break;
                            }
                        }
                    } else {
                        networkType = NetworkUtils$NetworkType.NETWORK_UNKNOWN;
                    }
                }
                // An unchanged type returns here, so repeated callbacks with the same network do
                // nothing.
                if (((NetworkUtils$NetworkChangedReceiver) target).mType == networkType) {
                    return;
                }
                ((NetworkUtils$NetworkChangedReceiver) target).mType = networkType;
                if (networkType == NetworkUtils$NetworkType.NETWORK_NO) {
                    throw null;
                }
                throw null;
            }
            // Removes the target's draw listener, but only while the observer is alive, since
            // calling a dead ViewTreeObserver throws IllegalStateException.
            case 27: {
                DrawListenerHolder removeTarget = (DrawListenerHolder) target;
                ViewTreeObserver localObserver = removeTarget.view.getViewTreeObserver();
                if (localObserver.isAlive()) {
                    localObserver.removeOnDrawListener(removeTarget);
                }
                return;
            }
            // Refreshes the recent message list, passing true.
            case 28:
                ((RecentContactsNewFragment) target).refreshMessages(true);
                return;
            // One frame of the falling-item animation while running is set: each unfinished
            // particle with a view is hidden before its birth time, moved and rotated during its
            // lifetime, and removed after durationMs. Another frame is posted only while some
            // particle is still active.
            default: {
                final com.caltevio.mobile.test.redpacketrain.RedPacketRainView redPacketRainView = (com.caltevio.mobile.test.redpacketrain.RedPacketRainView) target;
                if (redPacketRainView.running) {
                    redPacketRainView.elapsedMs = SystemClock.uptimeMillis() - redPacketRainView.startTime;
                    boolean hasActive = false;
                    for (final Particle particle : (ArrayList<Particle>) redPacketRainView.activeItems) {
                        if (!particle.finished) {
                            final com.caltevio.mobile.test.redpacketrain.RainItemTemplate template = particle.template;
                            final long elapsed = redPacketRainView.elapsedMs - particle.bornAtMs;
                            final com.caltevio.mobile.test.redpacketrain.RainItemView iv = particle.itemView;
                            if (iv != null) {
                                if (particle.collected) {
                                    // Sets hasActive to hasActive OR iv.collected, so a collected
                                    // particle keeps the loop going only while its view is still
                                    // marked collected.
                                    if (!hasActive && !iv.collected) {
                                        hasActive = false;
                                    } else {
                                        hasActive = true;
                                    }
                                } else if (elapsed < 0L) {
                                    // Not yet born: kept hidden, but counted as active so the loop
                                    // waits for it.
                                    iv.setVisibility(4);
                                    hasActive = true;
                                } else if (elapsed > redPacketRainView.durationMs) {
                                    // Past its lifetime: marked finished so later frames skip it,
                                    // and its view is removed.
                                    particle.finished = true;
                                    redPacketRainView.removeView(iv);
                                } else {
                                    // elapsed here lies in 0 to durationMs, so progress lies in 0
                                    // to 1.
                                    final float progress = elapsed / (float) redPacketRainView.durationMs;
                                    final Map map = (Map) redPacketRainView.bitmaps.getValue();
                                    final Bitmap bitmap = (Bitmap) map.get(template.itemType);
                                    final RectF rectF;
                                    if (bitmap == null) {
                                        // Without a bitmap the rect is empty at the origin, so the
                                        // view is laid out at the minimum size near the top-left.
                                        rectF = new RectF();
                                    } else {
                                        final float scale = 1.5f * template.scale;
                                        final float w = bitmap.getWidth() * scale;
                                        final float h = bitmap.getHeight() * scale;
                                        final float viewWidth = redPacketRainView.getWidth();
                                        final float xCenter = template.laneFraction * viewWidth;
                                        final float viewHeight = redPacketRainView.getHeight();
                                        // Falls from fully above the view (top at -h) to fully
                                        // below it; with h = 100 and height 1000, fullDistance is
                                        // 1200, and progress 0.5 puts the top at 0.5 × 1200 - 100
                                        // = 500.
                                        final float fullDistance = h * 2.0f + viewHeight;
                                        final float currentY = MathUtils.clamp(progress, 0.0f, 1.0f) * fullDistance + -h;
                                        final RectF rectF2 = new RectF(xCenter - w / 2.0f, currentY, xCenter + w / 2.0f, currentY + h);
                                        rectF = rectF2;
                                    }
                                    final float rotation = LogFormatter.interpolate(template.rotationEnd, template.rotationStart, progress, template.rotationStart);
                                    if (!iv.collected) {
                                        // The outer view is at least 132 dp on each side and
                                        // centred on the item rect, while the icon keeps the
                                        // rect's exact size; at density 2 a 100×150 rect gives a
                                        // 264×264 view around a 100×150 icon.
                                        final int minSize = (int) (132.0f * iv.rainView.density);
                                        final int width = Math.max((int) rectF.width(), minSize);
                                        final int height = Math.max((int) rectF.height(), minSize);
                                        final ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                                        params.width = width;
                                        params.height = height;
                                        params.leftMargin = (int) (rectF.centerX() - width / 2.0f);
                                        params.topMargin = (int) (rectF.centerY() - height / 2.0f);
                                        params.gravity = 51;
                                        iv.setLayoutParams(params);
                                        final View iconView = iv.iconView;
                                        final ViewGroup.LayoutParams layoutParams2 = iconView.getLayoutParams();
                                        final FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) layoutParams2;
                                        params2.width = (int) rectF.width();
                                        params2.height = (int) rectF.height();
                                        iconView.setLayoutParams(params2);
                                        iv.setRotation(rotation);
                                        iv.setVisibility(0);
                                    }
                                    hasActive = true;
                                }
                            }
                        }
                    }
                    // The view is invalidated on every frame, even when no particle remains
                    // active.
                    redPacketRainView.invalidate();
                    if (hasActive) {
                        // The next frame is posted as spawnRunnable, not this object; nothing is
                        // posted once no particle is active.
                        redPacketRainView.postOnAnimation(redPacketRainView.spawnRunnable);
                        return;
                    }
                }
                return;
            }
        }
    }
}
