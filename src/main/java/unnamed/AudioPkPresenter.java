/*
 * Drives the audio-room PK banner through one shared presenter. It inflates the banner from a view
 * stub and fills it with both sides' scores, avatars, headwear, top contributors and countdown. It
 * then places the banner by adjusting margins against a top anchor view and an optional bottom
 * anchor. showPkInfoWhenLaidOut and bindPkInfo take PK info and park it in pendingPkInfo while the
 * views aren't ready; showPk sets pkActive and hides the banner as INVISIBLE. postLayoutUpdate
 * posts applyPkTopOffset, which waits for a measured height and pushes the top anchor down, after
 * which updatePkPosition sets the banner's own margin and reveals it. reset undoes all of this,
 * and a destroyed lifecycle owner triggers it through detachLifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.caltevio.mobile.R;
import com.caltevio.mobile.databinding.ViewRoomHousePkViewBinding;
import com.caltevio.mobile.room.avroom.widget.audiopk.HousePkView;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPkRuleDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfoMapper;
import com.pelridor.xchat_core.room.bean.pk.AudioPkRoomInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;

public final class AudioPkPresenter implements androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Despite its name, this holds the singleton presenter, built on the first getInstance call;
     * Kotlin's default lazy is synchronized, so concurrent first calls still share one instance.
     */
    public static final kotlin.Lazy defaultPkHeight = LazyKt.lazy(AudioPkPresenter::new);

    /** The one presenter of the process: the audio room screen and the PK match dialog share it. */
    public static AudioPkPresenter getInstance() {
        return (AudioPkPresenter) defaultPkHeight.getValue();
    }

    public LambdaSubscriber countdownSubscription;
    /**
     * The owner whose lifecycle this observer was added to; detachLifecycle acts only when the
     * destroyed owner is this one.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * PK info that arrived before the banner could be shown, either because the stub had no parent
     * or because there was no top anchor; only reset(true) clears it.
     */
    public AudioPkInfo pendingPkInfo;
    /**
     * The view whose top margin is pushed down by the banner's height, and against whose screen
     * position the banner's own top margin is computed.
     */
    public View topAnchorView;
    public HousePkView pkView;
    /**
     * Optional; when set, its bottom edge bounds both the banner's allowed height and its resting
     * position.
     */
    public View bottomAnchorView;
    public ViewStub pkViewStub;
    /**
     * The top anchor's resting margin: restoreTopMargin returns the anchor to it, and both offset
     * calculations add it in.
     */
    public int baseTopMargin;
    /**
     * Set by showPk and cleared by reset and releaseView; while it is false, neither positioning
     * pass moves anything.
     */
    public boolean pkActive;
    public boolean pendingCountdown;
    /**
     * Counts the posted passes spent waiting for the banner to be measured; applyPkTopOffset stops
     * re-posting once it reaches 20.
     */
    public int pendingOffset;
    public boolean initialized;
    public boolean restorePending;
    /**
     * ORed with each forced request that gets parked, so one forced request is remembered even if
     * later ones aren't forced; only reset(true) clears it.
     */
    public boolean pendingShow;

    /**
     * Gap kept between the banner and the top anchor; it is subtracted when clamping and added to
     * the anchor's pushed-down margin.
     */
    public final kotlin.Lazy topBarHeight = LazyKt.lazy(() -> DensityUtils.dpToPx(6));
    /**
     * Fallback height used when the banner has no usable measured height yet.
     */
    public final kotlin.Lazy minPkHeight = LazyKt.lazy(() -> DensityUtils.dpToPx(32));
    /**
     * Space reserved below the banner when clampPkHeight works out how tall it may be.
     */
    public final kotlin.Lazy bottomBarHeight = LazyKt.lazy(() -> DensityUtils.dpToPx(64));
    /** The message list's least height while the PK banner pushes it down (the grab-bag's case 24 beside these sizes). */
    public final kotlin.Lazy messageMinHeight = LazyKt.lazy(() -> DensityUtils.dpToPx(30));
    /** The room screen's subscription to the chat room's events for this banner; a new screen disposes the old one. */
    public Disposable eventDisposable;

    /**
     * A single shared instance, so postLayoutUpdate and reset can cancel a pending pass with
     * removeCallbacks before posting another.
     */
    public final Runnable layoutRunnable = this::applyPkTopOffset;
    /**
     * Kept as fields so reset can unregister the exact instances that were added.
     */
    public final LayoutChangeListener pkLayoutListener = new LayoutChangeListener(this, 0);
    public final LayoutChangeListener topAnchorLayoutListener = new LayoutChangeListener(this, 1);
    public final LayoutChangeListener bottomAnchorLayoutListener = new LayoutChangeListener(this, 2);

    /**
     * Picks the info to show and keeps the room data manager's cache in step. A forced call always
     * stores and returns the incoming info. Otherwise, a cached info that is still in PK wins, and
     * the incoming one is ignored. Example: the cache holds round A in PK and round B arrives
     * unforced, so A is returned and the cache is left unchanged. When the cache is empty or its
     * round has ended, B is cached and returned.
     */
    public static AudioPkInfo resolvePkInfo(AudioPkInfo incomingPkInfo, boolean isRestorePending) {
        if (isRestorePending) {
            AvRoomDataManager.get().setAudioPkInfo(incomingPkInfo);
            return incomingPkInfo;
        }
        AudioPkInfo cachedPkInfo = AvRoomDataManager.get().getAudioPkInfo();
        if (cachedPkInfo == null || !cachedPkInfo.isInPk()) {
            AvRoomDataManager.get().setAudioPkInfo(incomingPkInfo);
            return incomingPkInfo;
        }
        return cachedPkInfo;
    }

    /**
     * Sets the banner's top margin inside its parent from on-screen positions, so the anchors and
     * the banner need not share a parent. It does nothing until the banner is active, shown or
     * hidden as INVISIBLE, and measured. When it finishes, it reveals a banner that showPk left
     * INVISIBLE.
     */
    public final void updatePkPosition() {
        HousePkView pkView = this.pkView;
        if (pkView != null) {
            View topAnchor = this.topAnchorView;
            if (topAnchor != null && this.pkActive) {
                // INVISIBLE counts, since showPk hides the view until the first layout pass
                // measures it.
                boolean isVisible = pkView.getVisibility() == View.VISIBLE || pkView.getVisibility() == View.INVISIBLE;
                if (isVisible) {
                    int pkHeight = getPkHeight();
                    if (pkHeight > 0) {
                        int clampedHeight = clampPkHeight(pkHeight);
                        if (clampedHeight < 0) {
                            clampedHeight = 0;
                        }

                        ViewParent parent = pkView.getParent();
                        View parentView = parent instanceof View ? (View) parent : null;
                        if (parentView != null) {
                            int[] parentLoc = new int[2];
                            int[] anchorLoc = new int[2];
                            parentView.getLocationOnScreen(parentLoc);
                            topAnchor.getLocationOnScreen(anchorLoc);

                            ViewGroup.LayoutParams lp = pkView.getLayoutParams();
                            ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
                            if (marginLp != null) {
                                // Starts as the top anchor's offset inside the banner's parent,
                                // e.g. anchor at screen y 900 and parent at 500 gives 400.
                                int topMargin = anchorLoc[1] - parentLoc[1];

                                View bottomAnchor = this.bottomAnchorView;
                                Integer bottomAnchorBottom = null;
                                if (bottomAnchor != null) {
                                    int[] bottomLoc = new int[2];
                                    bottomAnchor.getLocationOnScreen(bottomLoc);
                                    // The bottom anchor's lower edge in the same parent-relative
                                    // coordinates, or null when there is no bottom anchor.
                                    bottomAnchorBottom = Integer.valueOf(bottomLoc[1] + bottomAnchor.getHeight() - parentLoc[1]);
                                }

                                // In landscape the banner sits just above the anchor, raised by
                                // its clamped height or, if that clamps to 0, by half its height.
                                if (pkView.getLandscape()) {
                                    int effectiveHeight = clampedHeight > 0 ? clampedHeight : pkHeight / 2;
                                    topMargin -= effectiveHeight;
                                } else {
                                    // The margin that puts the banner's bottom a top-bar gap above
                                    // the anchor. Example: offset 400, height 100 and gap 6 give
                                    // 294.
                                    int availableMargin = (topMargin - clampedHeight) - ((Number) this.topBarHeight.getValue()).intValue();
                                    boolean isClamped = pkHeight > 0 && clampPkHeight(pkHeight) < pkHeight;
                                    // Falls back to the slot above the anchor when the height was
                                    // cut, when there is no bottom anchor, or when the banner
                                    // doesn't fit above the anchor.
                                    if (isClamped || bottomAnchorBottom == null || availableMargin < 0) {
                                        if (availableMargin < 0) {
                                            int safeHeight;
                                            if (pkView.getLandscape()) {
                                                int maxHeight = pkView.getMaxHeight();
                                                Integer positiveMaxHeight = maxHeight > 0 ? Integer.valueOf(maxHeight) : null;
                                                safeHeight = positiveMaxHeight != null ? positiveMaxHeight : pkView.getHeight();
                                            } else {
                                                safeHeight = pkView.getHeight();
                                            }
                                            // With no measured height the minimum is used.
                                            // Otherwise safeHeight becomes the larger of
                                            // min(maxHeight, or the minimum when maxHeight ≤ 0,
                                            // measured) and min(minimum, measured). Example:
                                            // maxHeight 120, measured 100 and minimum 32 give 100.
                                            if (safeHeight <= 0) {
                                                safeHeight = ((Number) this.minPkHeight.getValue()).intValue();
                                            } else {
                                                int minBound = pkView.getMaxHeight();
                                                minBound = minBound > 0 ? minBound : ((Number) this.minPkHeight.getValue()).intValue();
                                                minBound = minBound > safeHeight ? safeHeight : minBound;
                                                int midBound = ((Number) this.minPkHeight.getValue()).intValue();
                                                midBound = midBound > safeHeight ? safeHeight : midBound;
                                                safeHeight = minBound >= midBound ? minBound : midBound;
                                            }
                                            // finalHeight is the larger of min(minimum, pkHeight)
                                            // and min(safeHeight, clamped height or pkHeight).
                                            // Example: safe 100, clamped 80, pkHeight 100 and
                                            // minimum 32 give 80.
                                            int minimumRequired = clampedHeight > 0 ? clampedHeight : pkHeight;
                                            int limitedHeight = safeHeight > minimumRequired ? minimumRequired : safeHeight;
                                            int absoluteMinimum = ((Number) this.minPkHeight.getValue()).intValue();
                                            int finalHeight = absoluteMinimum > pkHeight ? pkHeight : absoluteMinimum;
                                            finalHeight = finalHeight < limitedHeight ? limitedHeight : finalHeight;
                                            // Places the banner finalHeight plus the gap above the
                                            // anchor, but never above the parent's top edge.
                                            topMargin = (topMargin - ((Number) this.topBarHeight.getValue()).intValue()) - finalHeight;
                                            topMargin = topMargin < 0 ? 0 : topMargin;
                                        } else {
                                            topMargin = availableMargin;
                                        }
                                    } else {
                                        // The normal case sits the banner just below the bottom
                                        // anchor plus the base margin, but never lower than the
                                        // slot above the top anchor. Example: bottom edge 150,
                                        // base 10 and slot 294 give 160.
                                        topMargin = bottomAnchorBottom + this.baseTopMargin;
                                        topMargin = topMargin > availableMargin ? availableMargin : topMargin;
                                    }
                                }

                                // setLayoutParams requests a new layout, so an unchanged margin is
                                // not written back and no extra layout pass is triggered.
                                if (marginLp.topMargin != topMargin) {
                                    marginLp.topMargin = topMargin;
                                    pkView.setLayoutParams(marginLp);
                                }

                                // showPk hides the banner as INVISIBLE until it is measured; now
                                // that its margin is set, it can be shown.
                                HousePkView activePkView = this.pkView;
                                if (activePkView != null && this.pkActive && activePkView.getVisibility() == View.INVISIBLE) {
                                    if (getPkHeight() > 0) {
                                        activePkView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Caps a positive height at the room between the anchors: the top anchor's bottom minus the
     * bottom anchor's bottom (or the top anchor's own top), less the base margin, the top gap and
     * the bottom bar, floored at 0. Example: 900 − 200 − 10 − 6 − 64 = 620, so a request for 700
     * becomes 620. Without a top anchor there is no cap, and a non-positive request comes back
     * unchanged.
     */
    public final int clampPkHeight(int requestedHeight) {
        if (requestedHeight > 0) {
            View topAnchor = this.topAnchorView;
            int maxHeight;
            if (topAnchor == null) {
                maxHeight = Integer.MAX_VALUE;
            } else {
                View bottomAnchor = this.bottomAnchorView;
                int anchorBottom = bottomAnchor != null ? bottomAnchor.getBottom() : topAnchor.getTop();
                maxHeight = (((topAnchor.getBottom() - anchorBottom) - this.baseTopMargin) - ((Number) this.topBarHeight.getValue()).intValue()) - ((Number) bottomBarHeight.getValue()).intValue();
                if (maxHeight < 0) {
                    maxHeight = 0;
                }
            }
            if (requestedHeight > maxHeight) {
                requestedHeight = maxHeight;
            }
        }
        return requestedHeight;
    }

    /**
     * Fully unbinds from the current screen. It cancels the queued pass, removes the layout
     * listeners, disposes the countdown, resets the banner, restores the anchor margin and drops
     * every view reference. Passing true also forgets parked PK info.
     */
    public final void reset(boolean isReleasing) {
        this.pkActive = false;
        this.pendingCountdown = false;
        this.pendingOffset = 0;

        HousePkView pkView = this.pkView;
        if (pkView != null) {
            pkView.removeCallbacks(this.layoutRunnable);
        }

        HousePkView pkView2 = this.pkView;
        if (pkView2 != null) {
            pkView2.removeOnLayoutChangeListener(this.pkLayoutListener);
        }

        View topAnchor = this.topAnchorView;
        if (topAnchor != null) {
            topAnchor.removeOnLayoutChangeListener(this.topAnchorLayoutListener);
        }

        View bottomAnchor = this.bottomAnchorView;
        if (bottomAnchor != null) {
            bottomAnchor.removeOnLayoutChangeListener(this.bottomAnchorLayoutListener);
        }

        Disposable subscription = this.countdownSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        this.countdownSubscription = null;

        HousePkView pkView3 = this.pkView;
        if (pkView3 != null) {
            pkView3.reset();
        }
        // Must run before topAnchorView is nulled and baseTopMargin is zeroed below, because it
        // reads both.
        restoreTopMargin();

        this.topAnchorView = null;
        this.bottomAnchorView = null;
        this.pkView = null;
        this.pkViewStub = null;
        this.initialized = false;
        this.baseTopMargin = 0;

        if (isReleasing) {
            this.restorePending = false;
            this.pendingPkInfo = null;
            this.pendingShow = false;
        }
    }

    /**
     * Sets the PK status to STARTING even when no banner can be inflated.
     */
    public final void showPk() {
        inflatePkView();
        AvRoomDataManager.get().setAudioPkStatus(AudioPKStatus.STARTING);

        HousePkView pkView = this.pkView;
        if (pkView == null) {
            return;
        }

        // Read before pkActive is set, so a banner that was not already active and visible is
        // treated as a first show.
        boolean isVisible = this.pkActive && pkView.getVisibility() == View.VISIBLE;
        this.pkActive = true;

        if (!isVisible) {
            // Hidden but still laid out, so it can be measured; the posted pass positions it and
            // then makes it visible.
            pkView.setVisibility(View.INVISIBLE);
            postLayoutUpdate();
        } else {
            pkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A lighter teardown than reset. It clears the PK flags, resets the banner and restores the
     * anchor margin. It leaves view references, layout listeners and the countdown subscription in
     * place, so the same views can show a PK again.
     */
    public final void releaseView() {
        this.pkActive = false;
        this.pendingCountdown = false;
        this.pendingOffset = 0;

        HousePkView pkView = this.pkView;
        if (pkView != null) {
            pkView.removeCallbacks(this.layoutRunnable);
        }

        HousePkView pkView2 = this.pkView;
        if (pkView2 != null) {
            pkView2.reset();
        }
        restoreTopMargin();
    }

    public final void inflatePkView() {
        if (this.pkView == null) {
            ViewStub stub = this.pkViewStub;
            // A ViewStub leaves its parent when inflated, so a null parent means the stub has
            // already been used or was never attached.
            if (stub != null && stub.getParent() != null) {
                HousePkView inflatedView = (HousePkView) stub.inflate().findViewById(R.id.house_pk_layout);
                this.pkView = inflatedView;

                if (inflatedView != null) {
                    // Full and mini layouts differ in height, so each switch re-lays the PK view out.
                    inflatedView.setStatusChangeBlock(show -> {
                        postLayoutUpdate();
                        return kotlin.Unit.INSTANCE;
                    });
                }

                HousePkView activeView = this.pkView;
                if (activeView != null) {
                    activeView.addOnLayoutChangeListener(this.pkLayoutListener);
                }

                HousePkView targetView = this.pkView;
                if (targetView != null) {
                    // Setting any click listener makes the view clickable, so taps on the banner
                    // are consumed rather than reaching views beneath it.
                    targetView.setOnClickListener(new NoOpClickListener());
                }
            }
        }
    }

    /**
     * Returns 0 when there is no banner or it is unmeasured; callers treat 0 as not measured yet.
     * In landscape it uses half of maxHeight instead of the measured height.
     */
    public final int getPkHeight() {
        HousePkView pkView = this.pkView;
        if (pkView == null) {
            return 0;
        }
        return pkView.getLandscape() ? pkView.getMaxHeight() / 2 : pkView.getHeight();
    }

    /**
     * Acts only for the owner it is bound to, so the destruction of an older screen cannot tear
     * down a newer screen's binding.
     */
    public final void detachLifecycle(LifecycleOwner owner) {
        if (owner != null && owner == this.lifecycleOwner) {
            LifecycleOwner activeOwner = this.lifecycleOwner;
            if (activeOwner != null) {
                Lifecycle lifecycle = activeOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
            this.lifecycleOwner = null;
            reset(true);
            // A minimized room keeps its cached PK info so the banner can be restored; otherwise
            // the cache is cleared.
            if (!AvRoomDataManager.get().isMinimize()) {
                AvRoomDataManager.get().setAudioPkInfo(null);
            }
        }
    }

    public final void restoreTopMargin() {
        View topAnchor = this.topAnchorView;
        if (topAnchor != null) {
            ViewGroup.LayoutParams lp = topAnchor.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
            if (marginLp != null && marginLp.topMargin != this.baseTopMargin) {
                marginLp.topMargin = this.baseTopMargin;
                topAnchor.setLayoutParams(marginLp);
            }
        }
    }

    /**
     * Pushes the top anchor down by the PK area's height once it is measured (retrying for up to
     * 20 posted passes while it isn't), or puts the anchor back when no PK shows.
     */
    private void applyPkTopOffset() {
        HousePkView view = this.pkView;
        View anchor = this.topAnchorView;
        if (view == null || anchor == null) {
            return;
        }
        // An inactive or GONE banner takes no space, so the anchor goes back to its resting
        // margin.
        if (!this.pkActive || (view.getVisibility() != View.VISIBLE && view.getVisibility() != View.INVISIBLE)) {
            restoreTopMargin();
            return;
        }
        int height = getPkHeight();
        if (height <= 0) {
            // 等待测量完成
            if (this.pendingOffset++ < 20) {
                // Post-increment compares before counting, so at most 20 retries are posted, for
                // counts 0 to 19.
                postLayoutUpdate();
            }
            return;
        }
        // Reset so that the next wait for measurement gets a full 20 retries.
        this.pendingOffset = 0;
        if (!(anchor.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) anchor.getLayoutParams();
        // Example: base 10, height 100 (unclamped) and gap 6 give a target margin of 116.
        int target = this.baseTopMargin + Math.max(clampPkHeight(height), 0)
                + ((Number) this.topBarHeight.getValue()).intValue();
        if (lp.topMargin != target) {
            // The margin changes here, and a one-off listener follows the anchor's next layout; an
            // already correct margin goes straight to positioning the banner.
            this.pendingCountdown = true;
            lp.topMargin = target;
            anchor.setLayoutParams(lp);
            anchor.addOnLayoutChangeListener(new LayoutChangeListener(this, 6));
        } else {
            updatePkPosition();
        }
    }

    /**
     * Removing before posting keeps at most one pass queued; without a banner this does nothing.
     */
    public final void postLayoutUpdate() {
        HousePkView target = this.pkView;
        if (target == null) {
            return;
        }

        Runnable runnable = this.layoutRunnable;
        target.removeCallbacks(runnable);
        target.post(runnable);
    }

    /**
     * Fills the banner from PK info and shows it; info that is null or not in PK is ignored. When
     * there is no banner and the stub cannot inflate one, the resolved info is parked instead.
     * Data comes from the own and opponent room records for the current room id, with 0 used when
     * no room is open.
     */
    public final void bindPkInfo(AudioPkInfo incomingPkInfo, boolean enforceCountdown) {
        if (incomingPkInfo != null) {
            boolean inPk = incomingPkInfo.isInPk();
            if (inPk) {
                AudioPkInfo activePkInfo = resolvePkInfo(incomingPkInfo, enforceCountdown);
                HousePkView currentView = this.pkView;

                if (currentView == null) {
                    ViewStub stub = this.pkViewStub;
                    if (stub == null || stub.getParent() == null) {
                        this.pendingPkInfo = activePkInfo;
                        this.pendingShow = this.pendingShow || enforceCountdown;
                        return;
                    }
                }

                inflatePkView();

                HousePkView activeView = this.pkView;
                if (activeView != null) {
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    long roomId = currentRoomInfo != null ? currentRoomInfo.getRoomId() : 0L;
                    AudioPkRoomInfo mineRoom = AudioPkInfoMapper.mineRoom(activePkInfo, roomId);
                    AudioPkRoomInfo opponentRoom = AudioPkInfoMapper.opponentRoom(activePkInfo, roomId);
                    RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    IMChatRoomMember roomOwner = AvRoomDataManager.get().getRoomOwnerMemberInfo();

                    // Own side falls back to the room owner, then to the room itself
                    String mineAvatarUrl;
                    if (mineRoom == null || (mineAvatarUrl = mineRoom.getAvatar()) == null) {
                        mineAvatarUrl = roomOwner != null ? roomOwner.getAvatar() : null;
                        if (mineAvatarUrl == null) {
                            mineAvatarUrl = roomInfo != null ? roomInfo.getAvatar() : null;
                        }
                    }
                    String opponentAvatarUrl = opponentRoom != null ? opponentRoom.getAvatar() : null;

                    ViewRoomHousePkViewBinding binding = activeView.getBinding();
                    // Until a countdown has started for this banner, the score bars have their
                    // playAnimation flag turned off before the scores are set.
                    if (!activeView.countdownStarted) {
                        binding.pkScoreBarSmall.playAnimation = false;
                        binding.pkScoreBar.playAnimation = false;
                    }
                    // A missing side shows a score of 0.
                    float mineScore = (float) (mineRoom != null ? mineRoom.getPkScore() : 0.0);
                    float opponentScore = (float) (opponentRoom != null ? opponentRoom.getPkScore() : 0.0);
                    binding.pkScoreBar.setScores(mineScore, opponentScore);
                    binding.pkScoreBarSmall.setScores(mineScore, opponentScore);
                    ImageLoadUtils.loadImage(binding.ivLeftAvatar, mineAvatarUrl, true, 0, 4);
                    ImageLoadUtils.loadImage(binding.ivRightAvatar, opponentAvatarUrl, true, 0, 4);
                    ImageLoadUtils.loadImage(binding.ivLeftMiniAvatar, mineAvatarUrl, true, 0, 4);
                    ImageLoadUtils.loadImage(binding.ivRightMiniAvatar, opponentAvatarUrl, true, 0, 4);

                    SVGAImageView mineHeadwearSvga = binding.svgaLeftHeadwear;
                    ImageView mineHeadwear = binding.ivLeftHeadwear;
                    String headwearUrl;
                    // The own side's headwear, its animated variant and its nick each fall back to
                    // the room owner's value when the own room record lacks one.
                    if (mineRoom == null || (headwearUrl = mineRoom.getHeadwearUrl()) == null) {
                        headwearUrl = roomOwner != null ? roomOwner.getHeadwear_url() : null;
                    }
                    String headwearVggUrl;
                    if (mineRoom == null || (headwearVggUrl = mineRoom.getHeadwearVggUrl()) == null) {
                        headwearVggUrl = roomOwner != null ? roomOwner.getHeadwear_vgg_url() : null;
                    }
                    // Custom headwear applies when either the own room record or the room owner
                    // has it set.
                    boolean customHeadwear = mineRoom != null && mineRoom.getCustomHeadwear()
                            || roomOwner != null && roomOwner.isCustomHeadwear();
                    String nick;
                    if (mineRoom == null || (nick = mineRoom.getNick()) == null) {
                        nick = roomOwner != null ? roomOwner.getNick() : null;
                    }
                    activeView.loadHeadwearFrame(mineHeadwear, mineHeadwearSvga, headwearUrl, headwearVggUrl, nick, customHeadwear);

                    SVGAImageView opponentHeadwearSvga = binding.svgaRightHeadwear;
                    ImageView opponentHeadwear = binding.ivRightHeadwear;
                    String opponentHeadwearUrl = opponentRoom != null ? opponentRoom.getHeadwearUrl() : null;
                    String opponentHeadwearVggUrl = opponentRoom != null ? opponentRoom.getHeadwearVggUrl() : null;
                    boolean opponentCustomHeadwear = opponentRoom != null && opponentRoom.getCustomHeadwear();
                    activeView.loadHeadwearFrame(opponentHeadwear, opponentHeadwearSvga, opponentHeadwearUrl, opponentHeadwearVggUrl,
                            opponentRoom != null ? opponentRoom.getNick() : null, opponentCustomHeadwear);

                    HousePkView.fillContributors(mineRoom != null ? mineRoom.getTopSenderList() : null,
                            binding.ivLeftRank1, binding.tvLeftRank1, binding.ivLeftRank2,
                            binding.tvLeftRank2, binding.ivLeftRank3, binding.tvLeftRank3);
                    HousePkView.fillContributors(opponentRoom != null ? opponentRoom.getTopSenderList() : null,
                            binding.ivRightRank1, binding.tvRightRank1, binding.ivRightRank2,
                            binding.tvRightRank2, binding.ivRightRank3, binding.tvRightRank3);

                    // Restart the countdown only for a new PK round or when forced
                    long runningRecordId = activePkInfo.getRunningRecordId();
                    Long boundRecordId;
                    // Restarts only when forced, when no round is bound yet, or when the running
                    // round's id differs; otherwise the current countdown keeps going.
                    if (enforceCountdown || (boundRecordId = activeView.countdownRecordId) == null
                            || boundRecordId.longValue() != runningRecordId) {
                        activeView.cancelCountDown();
                        // Remaining seconds are kept within 0 to 360.
                        int remainSeconds = RangesKt.coerceIn(
                                AudioPkInfoMapper.remainSecondsFromElapsed(activePkInfo.getDurationSecond()), 0, 360);
                        if (remainSeconds <= 0) {
                            // A round with no time left shows 0 and is bound, so later binds of
                            // the same round do not restart it.
                            activeView.showCountdown(0);
                            activeView.countdownRecordId = runningRecordId;
                        } else {
                            activeView.showCountdown(remainSeconds);
                            Context context = activeView.getContext();
                            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                            // The countdown starts only in a FragmentActivity. Otherwise no round
                            // id is stored, so the next bind of this round tries again.
                            if (activity != null) {
                                activeView.startPkCountDown(remainSeconds);
                                activeView.countdownRecordId = runningRecordId;
                                activeView.countdownStarted = true;
                            }
                        }
                    }
                    // The rule button opens the PK rules; a tap on the view switches full and mini.
                    ViewUtils.setOnClick(binding.ruleButton, () -> {
                        if (activeView.getContext() instanceof FragmentActivity) {
                            new AudioPkRuleDialog().show(((FragmentActivity) activeView.getContext()).getSupportFragmentManager(), "AudioPkRuleDialog");
                        }
                        return kotlin.Unit.INSTANCE;
                    });
                    ViewUtils.setOnClick(binding.getRoot(), () -> {
                        activeView.applyMinimized(!activeView.getMinimize());
                        return kotlin.Unit.INSTANCE;
                    });
                }
                // Called even when the banner could not be inflated, so the PK status is still set
                // to STARTING.
                showPk();
            }
        }
    }

    /**
     * Waits until the top anchor has a non-zero size before binding. With no anchor at all, it
     * parks the resolved info the same way bindPkInfo does.
     */
    public final void showPkInfoWhenLaidOut(AudioPkInfo incomingPkInfo, boolean enforceCountdown) {
        if (incomingPkInfo != null) {
            boolean inPk = incomingPkInfo.isInPk();
            if (inPk) {
                AudioPkInfo activePkInfo = resolvePkInfo(incomingPkInfo, enforceCountdown);
                View anchor = this.topAnchorView;

                if (anchor == null) {
                    this.pendingPkInfo = activePkInfo;
                    this.pendingShow = this.pendingShow || enforceCountdown;
                    return;
                }

                if (anchor.getWidth() > 0 && anchor.getHeight() > 0) {
                    bindPkInfo(activePkInfo, enforceCountdown);
                    return;
                }

                anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself and re-enters with the original info, so
                        // resolvePkInfo runs again against the cache as it stands after layout.
                        anchor.removeOnLayoutChangeListener(this);
                        showPkInfoWhenLaidOut(incomingPkInfo, enforceCountdown);
                    }
                });
                // Forces a layout pass so the listener is sure to fire.
                anchor.requestLayout();
            }
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    /**
     * The only lifecycle event that acts; it unbinds the presenter when its own owner is
     * destroyed.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        detachLifecycle(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}
