/*
 * Drives a room overlay whose views come from one data binding and fall into three groups: the
 * first shows the room avatar and the multi-call offers, the second shows the owner's avatar and
 * photo banner, and the third shows a cover when watching is limited. Callers and the chat room
 * event stream push state in through the public update methods, and each one reads
 * AvRoomDataManager to decide which groups to show, which images to load and which views to fade.
 * The groups affect each other. Showing the room avatar or the cover hides the multi-call group,
 * and updateSwitchTransition hides that group whenever it is called with false. Showing the
 * multi-call offers hides the switch group. The event subscription lives from attach to detach,
 * and detaching also drops the binding, so every binding-backed update after that finds null and
 * changes nothing.
 */
package com.caltevio.mobile.room.avroom.widget.enter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.other.RoomHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.List;


import unnamed.SwitchGroupVisibilityListener;
import unnamed.AtomicOps;
import unnamed.SensitiveContentClickListener;
import unnamed.ScreenUtils;
import unnamed.InviteClickListener;
import unnamed.DataBinderUtil;
import androidx.core.content.ContextCompat;
import unnamed.BannerAdapter;
import unnamed.ServiceLocator;
import unnamed.CacheHolder;
import unnamed.ActivityUtils;
import com.pelridor.erban.databinding.LayoutWidgetLoadTransitionBinding;
import unnamed.ViewUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.GlideImageLoader;
import unnamed.BaseViewDataBinding;
import unnamed.StringFormatUtils;
import unnamed.CollectionSizeUtils;

/**
 * Transition overlay for the room: owner avatar, owner photo banner, multi-call options and anchor switch hints.
 */
public final class LoadTransitionView extends ConstraintLayout {

    public static final int STATE_DEFAULT = 0;

    /**
     * Stays null until the first show in updateSwitchTransition inflates the room_owner_out_view
     * stub. After that the same banner is reused and only its visibility changes.
     */
    @Nullable
    public BannerViewPager bannerViewPager;

    /**
     * Created on the first banner show from RoomHelper.getInstance(). Its bannerPaused flag
     * carries the paused state from the hide branch to the next show.
     */
    @Nullable
    public RoomHelper transitionState;

    /**
     * Notified by setTransitionVisibility on every call, with the visibility just applied to the
     * switch group.
     */
    @Nullable
    public SwitchGroupVisibilityListener switchGroupVisibilityListener;

    /**
     * Subscription to the chat room event stream
     */
    @Nullable
    public LambdaSubscriber chatRoomEventSubscriber;

    /**
     * Inflated once in the constructor and set to null in onDetachedFromWindow. Methods re-read
     * this field before each step and check it for null, so a detach part-way through only skips
     * the steps that remain.
     */
    @Nullable
    public LayoutWidgetLoadTransitionBinding binding;

    /**
     * Passes mask 6, and 6 & 2 is non-zero, so the superclass gets a null attribute set.
     */
    public LoadTransitionView(@NonNull Context context) {
        this(context, null, 6);
    }

    /**
     * Passes mask 4, and 4 & 2 is zero, so the given attributes are kept.
     */
    public LoadTransitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * The third argument is read only as a bit mask. The superclass always gets a default style
     * attribute of 0.
     */
    public LoadTransitionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // bit 2 of the mask means the attribute set is left out
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so findViewById on this view can find the banner stub later.
        this.binding = (LayoutWidgetLoadTransitionBinding) DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_load_transition, this, true);
    }

    /**
     * Shows the first icon or fades it out. The do-while(false) turns each break into a jump to
     * the tail step, which hides the multi-call group only when visibility is true. The two early
     * returns skip that tail.
     */
    public final void updateRoomAvatar(Context context, String avatar, boolean visibility) {
        LayoutWidgetLoadTransitionBinding binding = this.binding;
        do {
            // A missing binding, a missing icon or an unusable context all break straight to the
            // tail without touching the icon.
            if (binding != null && binding.firstIcon != null) {
                AppCompatImageView ivRoomAvatar = ActivityUtils.isContextUsable(context) ? binding.firstIcon : null;
                if (ivRoomAvatar == null) {
                    break;
                }
                if (visibility) {
                    // An avatar that is already shown returns at once, which
                    // also skips hiding the multi-call group at the end.
                    if (ivRoomAvatar.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    // The current room's avatar wins whenever room info exists. The passed avatar
                    // is used only when there is no room info and it is not empty. Any other case
                    // falls through to the fade-out below.
                    if (roomInfo != null || !StringFormatUtils.isEmpty(avatar)) {
                        GlideImageLoader.loadCircleAvatar(ivRoomAvatar, roomInfo != null ? roomInfo.getAvatar() : avatar);
                        // Alpha is reset here because an earlier fade leaves the view at 0.
                        // Without the reset a re-shown avatar would stay invisible.
                        ivRoomAvatar.setAlpha(1F);
                        ivRoomAvatar.setVisibility(View.VISIBLE);
                        break;
                    }

                    // The fade takes 200 ms. Its end action hides the icon and cancels any pending
                    // image load, so a slow load cannot refill a hidden view.
                    ViewPropertyAnimator animator = ivRoomAvatar.animate().alpha(0F).withEndAction(() -> {
                        ivRoomAvatar.setVisibility(View.GONE);
                        GlideImageLoader.cancelLoad(ivRoomAvatar);
                    });
                    long duration = 200L;
                    animator.setDuration(duration);
                    break;
                } else {
                    // An avatar that is already gone returns before the fade is
                    // started again.
                    if (ivRoomAvatar.getVisibility() == View.GONE) {
                        return;
                    }

                    // Same 200 ms fade as the show path. With visibility false the tail below does
                    // nothing, so hiding the avatar leaves the multi-call group as it is.
                    ViewPropertyAnimator animator = ivRoomAvatar.animate().alpha(0F).withEndAction(() -> {
                        ivRoomAvatar.setVisibility(View.GONE);
                        GlideImageLoader.cancelLoad(ivRoomAvatar);
                    });
                    long duration = 200L;
                    animator.setDuration(duration);
                    break;
                }
            }
        } while (false);

        // Runs after a show, after the fade for a missing avatar, and after any break for missing
        // views, but never after the early return for an avatar that is already visible.
        if (visibility) {
            LayoutWidgetLoadTransitionBinding binding2 = this.binding;
            if (binding2 != null) {
                Group multiCallGroup = binding2.firstGroup;
                if (multiCallGroup != null && multiCallGroup.getVisibility() == View.VISIBLE) {
                    binding2 = this.binding;
                    if (binding2 != null) {
                        Group groupToHide = binding2.firstGroup;
                        if (groupToHide != null) {
                            groupToHide.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the switch group (second group) and the owner's photo banner. Which branch
     * runs depends on the flag and on the queue entry at mic position -1. The multi-call group is
     * hidden at the end whenever the flag is false, whichever branch ran.
     */
    public final void updateSwitchTransition(Context context, boolean visibility) {
        LogUtil.d("LoadTransitionView", "setupSwitchTransition ->visibility=" + visibility);
        LayoutWidgetLoadTransitionBinding binding = this.binding;
        if (binding != null) {
            Group switchGroup = binding.secondGroup;
            if (switchGroup != null) {
                // With an unusable context nothing in the switch group changes, but the tail step
                // that hides the multi-call group still runs.
                if (!ActivityUtils.isContextUsable(context)) {
                    switchGroup = null;
                }
                if (switchGroup != null) {
                    AppCompatImageView ivOwnerAvatar;
                    binding = this.binding;
                    if (binding != null) {
                        ivOwnerAvatar = binding.secondIcon;
                    } else {
                        ivOwnerAvatar = null;
                    }
                    if (ivOwnerAvatar != null) {
                        RoomQueueInfo ownerMicInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
                        // The show branch runs when the flag is set or when position -1 has a
                        // queue entry with no member. For example, visibility false with an empty
                        // entry at -1 still shows the group. With visibility false, a null entry
                        // or an entry with a member takes the hide branch.
                        if (visibility || ownerMicInfo != null && ownerMicInfo.getChatRoomMember() == null) {
                            // Show the owner's avatar and, unless auto-linking, the owner's photo banner
                            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                            if (roomInfo != null) {
                                // The owner is looked up in the queue by room uid as a string. A
                                // missing entry, a missing member or a null avatar all reduce to
                                // an empty string for the loader.
                                RoomQueueInfo ownerQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(roomInfo.getUid()));
                                String ownerAvatar;
                                if (ownerQueueInfo != null) {
                                    IMChatRoomMember member = ownerQueueInfo.mChatRoomMember;
                                    if (member != null) {
                                        ownerAvatar = member.getAvatar();
                                        if (ownerAvatar == null) {
                                            ownerAvatar = "";
                                        }
                                    } else {
                                        ownerAvatar = "";
                                    }
                                } else {
                                    ownerAvatar = "";
                                }

                                GlideImageLoader.loadCircleAvatar(ivOwnerAvatar, ownerAvatar);
                                // Besides setting the group's visibility, setTransitionVisibility
                                // updates the tips alpha and notifies the listener.
                                this.setTransitionVisibility(View.VISIBLE, switchGroup);
                            } else {
                                // Room info null
                                this.setTransitionVisibility(View.GONE, switchGroup);
                                GlideImageLoader.cancelLoad(ivOwnerAvatar);
                            }

                            // With auto link on, the banner is neither inflated nor updated,
                            // although the owner avatar above was still handled.
                            if (!AvRoomDataManager.get().isAutoLink()) {
                                BannerViewPager banner;

                                // A ViewStub can be inflated only once. The null check on the
                                // field keeps later calls from trying it again, and they find the
                                // banner by its id instead.
                                if (this.bannerViewPager == null) {
                                    View stubView = this.findViewById(R.id.room_owner_out_view);

                                    ViewStub stub = (ViewStub) stubView;
                                    stub.inflate();
                                    this.bannerViewPager = (BannerViewPager) this.findViewById(R.id.banner_view);
                                }

                                // The state object is created lazily on the first show. The hide
                                // branch sets bannerPaused only when this object already exists.
                                RoomHelper state = this.transitionState;
                                if (state == null) {
                                    RoomHelper newState = RoomHelper.getInstance();
                                    this.transitionState = newState;
                                    state = newState;
                                }

                                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                                // Without room info the state object still exists, but the banner
                                // is left untouched for this call.
                                Long ownerUid = currentRoomInfo != null ? currentRoomInfo.getUid() : null;
                                banner = this.bannerViewPager;

                                if (ownerUid != null) {
                                    // bannerPaused is set by the hide branch. The block below
                                    // runs once on the next show and then clears the flag.
                                    if (state.bannerPaused) {
                                        state.bannerPaused = false;
                                        if (banner != null) {
                                            banner.startLoop();
                                        }
                                    }

                                    if (banner != null) {
                                        // Margin, adapter and lifecycle observer are set again on
                                        // each show, so repeated shows repeat these steps on the
                                        // same banner.
                                        banner.setVisibility(View.VISIBLE);
                                        Context bannerContext = banner.getContext();

                                        // The cast needs the banner's context to be a
                                        // FragmentActivity. That activity's lifecycle gets the
                                        // banner as an observer.
                                        ComponentActivity activity = (FragmentActivity) bannerContext;
                                        Context screenContext = banner.getContext();
                                        // The page margin equals the full screen width as reported
                                        // by ScreenUtils.
                                        banner.setPageMargin(ScreenUtils.getScreenWidth(screenContext));
                                        banner.setAdapter(new BannerAdapter(5));
                                        activity.getLifecycle().addObserver(banner);
                                        ArrayMap cache = CacheHolder.cache;
                                        IUserCore userCore = ServiceLocator.get(IUserCore.class);

                                        // Only cached user info is read, with false as the second
                                        // argument. A missing user core, no cached owner or no
                                        // private photo list leaves the banner pages as they were.
                                        UserInfo ownerInfo = userCore != null ? userCore.getCacheUserInfoByUid(ownerUid.longValue(), false) : null;
                                        if (ownerInfo != null) {
                                            List<UserPhoto> privatePhoto = ownerInfo.getPrivatePhoto();
                                            if (privatePhoto != null) {
                                                ArrayList photoUrls = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(privatePhoto, 10));
                                                // Each photo's URL is added in list order, even when
                                                // a URL is null.
                                                for (UserPhoto photo : privatePhoto) {
                                                    photoUrls.add(photo.getPhotoUrl());
                                                }
                                                banner.a(photoUrls);
                                            }
                                        }
                                    }
                                }
                            }

                            // Logs the flag together with the queue entry found at position -1.
                            LogUtil.d("setupSwitchTransition", "->visibility=" + visibility + " roomOwnerInfo=" + ownerMicInfo);
                        } else {
                            // Owner is on the mic: pause and hide the banner, hide the transition
                            RoomHelper state = this.transitionState;
                            if (state != null) {
                                BannerViewPager banner = this.bannerViewPager;
                                state.bannerPaused = true;
                                if (banner != null) {
                                    banner.l();
                                }
                                if (banner != null) {
                                    banner.setVisibility(View.GONE);
                                }
                            }
                            // The owner's avatar load is cancelled after the group is hidden, so a
                            // late image does not land in a hidden view.
                            this.setTransitionVisibility(View.GONE, switchGroup);
                            GlideImageLoader.cancelLoad(ivOwnerAvatar);
                        }
                    } else {
                        // Binding or owner avatar view missing, hide transition view
                        this.setTransitionVisibility(View.GONE, switchGroup);
                    }
                }
            }
        }

        // Hides the multi-call group for every false call, including calls that took the show
        // branch because the owner's seat is empty.
        if (!visibility) {
            LayoutWidgetLoadTransitionBinding binding2 = this.binding;
            if (binding2 != null) {
                Group multiCallGroup = binding2.firstGroup;
                if (multiCallGroup != null && multiCallGroup.getVisibility() == View.VISIBLE) {
                    binding2 = this.binding;
                    if (binding2 != null) {
                        Group groupToHide = binding2.firstGroup;
                        if (groupToHide != null) {
                            groupToHide.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the cover and its group when watching is limited, otherwise hides them
     */
    public final void showBackgroundCover(String cover) {
        // Shows the third group only when both the client configuration and the logged-in user
        // have the limit set. Whenever both flags are true, the multi-call group is hidden as
        // well.
        Context context = this.getContext();

        ArrayMap cache = CacheHolder.cache;
        IUserCore coreUser = ServiceLocator.get(IUserCore.class);
        ClientConfigure configure = coreUser != null ? coreUser.getClientConfigure() : null;
        boolean systemf = configure != null && configure.isLimitUserWatch(); // limit enabled in client configuration

        // The user core is fetched a second time here, without the null check used above.
        UserInfo targetUserInfo = ServiceLocator.get(IUserCore.class).getCacheLoginUserInfo();
        boolean targetf = targetUserInfo != null && targetUserInfo.isLimitUserWatch(); // limit set for the logged-in user

        // Both flags must be true. A limited user under a configuration without the limit gets the
        // hide path.
        boolean shouldLoadBackground = systemf && targetf;
        LayoutWidgetLoadTransitionBinding binding = this.binding;
        do {
            if (binding != null && binding.thirdIcon != null) {
                // An unusable context or a missing icon breaks out without showing or hiding the
                // group. The tail still hides the multi-call group when the limit applies.
                AppCompatImageView ivBackground = ActivityUtils.isContextUsable(context) ? binding.thirdIcon : null;
                if (ivBackground == null) {
                    break;
                }
                if (shouldLoadBackground) {
                    // The cover is loaded into the third icon with a radius argument of 16, before
                    // the group is made visible.
                    GlideImageLoader.loadCircleAvatarWithRadius(ivBackground, cover, 16);
                    binding = this.binding;
                    if (binding != null) {
                        Group limitGroup = binding.thirdGroup;
                        if (limitGroup != null) {
                            limitGroup.setVisibility(android.view.View.VISIBLE);
                        }
                    }

                    binding = this.binding;
                    if (binding != null) {
                        View clickArea = binding.loadingImage;
                        if (clickArea != null) {
                            // A new click listener replaces the old one on each call. It receives
                            // the click area, the context, this view and the cover view.
                            clickArea.setOnClickListener(new SensitiveContentClickListener(clickArea, context, this, ivBackground));
                        }
                    }
                } else {
                    binding = this.binding;
                    if (binding != null) {
                        Group limitGroup = binding.thirdGroup;
                        if (limitGroup != null) {
                            limitGroup.setVisibility(android.view.View.GONE);
                        }
                    }

                    // Hiding the group also cancels any pending cover load.
                    GlideImageLoader.cancelLoad(ivBackground);
                }
            }
        } while (false);

        // Runs outside the do-while, so the multi-call group is hidden whenever the limit applies,
        // even if the icon or context check failed.
        if (shouldLoadBackground) {
            binding = this.binding;
            if (binding != null) {
                Group multiCallGroup = binding.firstGroup;
                if (multiCallGroup != null && multiCallGroup.getVisibility() == View.VISIBLE) {
                    binding = this.binding;
                    if (binding != null) {
                        Group groupToHide = binding.firstGroup;
                        if (groupToHide != null) {
                            groupToHide.setVisibility(android.view.View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mask 6 has bit 2 set, so this shows the room avatar with an empty fallback. It uses the
     * current room's avatar when room info exists, and otherwise fades the icon out.
     */
    public final void setupOwnerTransition(Context context) {
        updateRoomAvatarDefaults(this, context, 6);
    }

    /**
     * Acts only while the switch group is visible. It hides that group, shows the multi-call
     * group, writes both per-minute fees and sets the two call buttons. If the switch group is
     * already hidden, nothing changes.
     */
    public final void showMultiCallTransition(Context context, long feeWithExclusive, long feeWithInvite, UserInfo callee) {
        LogUtil.d("LoadTransitionView", "showMultiCallTransition ->");
        LayoutWidgetLoadTransitionBinding binding = this.binding;
        if (binding != null) {
            Group switchGroup = binding.secondGroup;
            if (switchGroup != null && switchGroup.getVisibility() == android.view.View.VISIBLE) {
                binding = this.binding;
                if (binding != null) {
                    Group groupToHide = binding.secondGroup;
                    if (groupToHide != null) {
                        // Going through setTransitionVisibility notifies the listener that the
                        // switch group is now hidden.
                        this.setTransitionVisibility(android.view.View.GONE, groupToHide);
                    }
                }

                binding = this.binding;
                if (binding != null) {
                    Group multiCallGroup = binding.firstGroup;
                    if (multiCallGroup != null) {
                        // With an unusable context the switch group has already been hidden, but
                        // the multi-call group is not shown.
                        if (!ActivityUtils.isContextUsable(context)) {
                            multiCallGroup = null;
                        }
                        if (multiCallGroup != null) {
                            if (multiCallGroup.getVisibility() == android.view.View.GONE) {
                                multiCallGroup.setVisibility(android.view.View.VISIBLE);
                            }

                            binding = this.binding;
                            if (binding != null) {
                                TextView tvInviteFee = binding.firstLabel;
                                if (tvInviteFee != null) {
                                    // The invite fee is joined with the "/min" suffix by
                                    // AtomicOps.concatLongString, then formatted into the
                                    // str_and_join string. A fee of 30 is passed in as the long
                                    // 30.
                                    tvInviteFee.setText(ViewUtils.getFormattedString(R.string.str_and_join, AtomicOps.concatLongString(feeWithInvite, "/min")));
                                }
                            }

                            binding = this.binding;
                            if (binding != null) {
                                View btnInvite = binding.loadingText;
                                if (btnInvite != null) {
                                    // The listener gets the callee and the invite fee. The fee is
                                    // captured here, so a later call with a new fee sets a new
                                    // listener.
                                    btnInvite.setOnClickListener(new InviteClickListener(btnInvite, callee, feeWithInvite));
                                }
                            }

                            binding = this.binding;
                            if (binding != null) {
                                TextView tvExclusiveFee = binding.secondLabel;
                                if (tvExclusiveFee != null) {
                                    tvExclusiveFee.setText(ViewUtils.getFormattedString(R.string.str_and_exclusive, AtomicOps.concatLongString(feeWithExclusive, "/min")));
                                }
                            }

                            binding = this.binding;
                            if (binding != null) {
                                View btnExclusive = binding.retryText;
                                if (btnExclusive != null) {
                                    // The exclusive call is the one-to-one call with the callee; as the invite, the
                                    // button takes no second tap for 500 ms.
                                    btnExclusive.setOnClickListener(v -> {
                                        v.setEnabled(false);
                                        com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler.getInstance().startCallWithUser(callee);
                                        // The button is enabled again through the view's own
                                        // message queue after 500 ms.
                                        v.postDelayed(() -> v.setEnabled(true), 500L);
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the given group's visibility, then adjusts the tips alpha. In room type 6 the alpha is
     * always 0. In other room types it is set to 1 on VISIBLE and left unchanged on GONE.
     */
    public final void setTransitionVisibility(int visibility, View switchGroup) {
        switchGroup.setVisibility(visibility);
        LayoutWidgetLoadTransitionBinding binding;
        TextView tipsView;
        // Room type 6 is checked first, so in that room type the tips stay transparent even when
        // the group becomes visible.
        if (AvRoomDataManager.get().getCurrentRoomType() == 6) {
            binding = this.binding;
            if (binding != null) {
                tipsView = binding.titleText;
                if (tipsView != null) {
                    tipsView.setAlpha(0.0F);
                }
            }
        } else if (visibility == View.VISIBLE) {
            binding = this.binding;
            if (binding != null) {
                tipsView = binding.titleText;
                if (tipsView != null) {
                    tipsView.setAlpha(1.0F);
                }
            }
        }

        // The screen syncs its recommend list with the switch group.
        if (this.switchGroupVisibilityListener != null) {
            // Called after the visibility is applied, so the listener sees the new state.
            this.switchGroupVisibilityListener.onSwitchGroupVisibilityChanged(visibility);
        }

    }

    /**
     * Sets the tips text and its top icon from loseType and allowBanner, then makes the tips fully
     * opaque. For example, loseType 1 with allowBanner true gets the unlive text and the level
     * icon.
     */
    public final void updateAnchorSwitchHint(int loseType, boolean allowBanner) {
        AppCompatTextView hintView;
        LayoutWidgetLoadTransitionBinding binding;
        if (loseType == 3 && allowBanner) {
            binding = this.binding;
            if (binding != null) {
                TextView tipsView = binding.titleText;
                if (tipsView != null) {
                    tipsView.setText(ViewUtils.getString(R.string.anchor_switch_background_tips));
                }
            }
        } else {
            boolean unliveHint;
            // Only loseType 3 without the banner sets this flag. loseType 3 with the banner was
            // handled above.
            if (loseType == 3 && !allowBanner) {
                unliveHint = true;
            } else {
                unliveHint = false;
            }

            binding = this.binding;
            // Text by case: the flag or loseType 1 gives the unlive text, loseType 0 gives the
            // level text, and any other value gives the background text.
            if (!unliveHint && loseType != 1) {
                if (loseType == 0) {
                    if (binding != null) {
                        TextView tipsView = binding.titleText;
                        if (tipsView != null) {
                            tipsView.setText(ViewUtils.getString(R.string.anchor_switch_level_tips));
                        }
                    }
                } else if (binding != null) {
                    TextView tipsView = binding.titleText;
                    if (tipsView != null) {
                        tipsView.setText(ViewUtils.getString(R.string.anchor_switch_background_tips));
                    }
                }
            } else {
                if (binding != null) {
                    TextView tipsView = binding.titleText;
                    if (tipsView != null) {
                        tipsView.setText(ViewUtils.getString(R.string.anchor_switch_unlive_tips));
                    }
                }
            }
        }

        // Icon by case: loseType 3 or 4 gives the funnel icon, loseType 1 with allowBanner false
        // gives level2, and every other case gives the level icon.
        if (loseType != 3 && loseType != 4) {
            LayoutWidgetLoadTransitionBinding iconBinding;
            if (loseType == 1 && !allowBanner) {
                iconBinding = this.binding;
                if (iconBinding != null) {
                    hintView = iconBinding.titleText;
                    if (hintView != null) {
                        hintView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_room_slave_anchor_level2), null, null);
                    }
                }
            } else {
                iconBinding = this.binding;
                if (iconBinding != null) {
                    hintView = iconBinding.titleText;
                    if (hintView != null) {
                        hintView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_room_slave_anchor_level), null, null);
                    }
                }
            }
        } else {
            LayoutWidgetLoadTransitionBinding iconBinding = this.binding;
            if (iconBinding != null) {
                hintView = iconBinding.titleText;
                if (hintView != null) {
                    hintView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_room_slave_anchor_funnel), null, null);
                }
            }
        }

        // The alpha is set to 1 here even in room type 6. A later setTransitionVisibility call
        // sets it back to 0 there.
        LayoutWidgetLoadTransitionBinding alphaBinding = this.binding;
        if (alphaBinding != null) {
            TextView tipsView = alphaBinding.titleText;
            if (tipsView != null) {
                tipsView.setAlpha(1.0F);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Subscribes to the chat room event stream on every attach. The handler redraws the switch
        // transition for a few event codes, but only while hasNoMemberInPk is true.
        FlowableProcessor<RoomEvent> eventObservable = IMNetEaseManager.get().getChatRoomEventObservable();
        Function1<Object, Unit> eventHandler = value -> {
            RoomEvent data = (RoomEvent) value;
            // A null event or event code 0 is ignored.
            if (data == null || data.getEvent() == 0) {
                return Unit.INSTANCE;
            }
            // While hasNoMemberInPk is false, every event is ignored.
            if (AvRoomDataManager.get().hasNoMemberInPk()) {
                switch (data.getEvent()) {
                    case 1:
                    case 4:
                    case 41:
                    case 6:
                        updateSwitchTransition(getContext(), AvRoomDataManager.get().isRoomOwnerBackground());
                        // The mute state is reset only for event 6 on mic position -1, and only
                        // when auto link is off. account must be numeric.
                        if (!AvRoomDataManager.get().isAutoLink() && data.getEvent() == 6 && data.getMicPosition() == -1) {
                            VideoSourceViewHandler.getInstance().handleOtherVideoMuteState(Long.parseLong(data.getAccount()), false);
                        }
                        break;
                    // Event 66 passes false. The switch group can still show if position -1 holds
                    // an entry with no member.
                    case 66:
                        updateSwitchTransition(getContext(), false);
                        break;
                    // Event 7 redraws only when it concerns mic position -1.
                    case 7:
                        if (data.getMicPosition() == -1) {
                            updateSwitchTransition(getContext(), AvRoomDataManager.get().isRoomOwnerBackground());
                        }
                        break;
                    default:
                        break;
                }
            }
            return Unit.INSTANCE;
        };

        // The subscription is kept so onDetachedFromWindow can dispose of it.
        this.chatRoomEventSubscriber = (LambdaSubscriber) eventObservable.subscribe(eventHandler::invoke);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Disposes of the event subscription, clears the three icons, unbinds and drops the
        // binding, in that order. The icons are cleared while the binding can still reach them.
        Disposable activeSubscription;
        if (this.chatRoomEventSubscriber != null) {
            Disposable subscription = this.chatRoomEventSubscriber;
            if (subscription != null) {
                if (subscription.isDisposed()) {
                    activeSubscription = null;
                } else {
                    activeSubscription = subscription;
                }

                if (activeSubscription != null) {
                    // Dispose is skipped when the subscription is already disposed.
                    activeSubscription.dispose();
                }
            }
        }

        // Cleared so that a later detach does not dispose of the same subscription again.
        this.chatRoomEventSubscriber = null;
        LayoutWidgetLoadTransitionBinding currentBinding = this.binding;
        AppCompatImageView imageView;
        if (currentBinding != null) {
            imageView = currentBinding.thirdIcon;
            if (imageView != null) {
                // The drawables are released from all three icons, so the views no longer hold
                // loaded images.
                imageView.setImageDrawable(null);
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            imageView = currentBinding.firstIcon;
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            imageView = currentBinding.secondIcon;
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        }

        LayoutWidgetLoadTransitionBinding viewBinding = binding;
        if (viewBinding != null) {
            // The binding is unbound before the field is cleared, because afterwards this view has
            // no reference left to unbind with.
            viewBinding.unbind();
        }

        // From here on every binding-backed update finds null and does nothing. Attaching again
        // subscribes to events again, but the binding is not recreated.
        this.binding = null;
        super.onDetachedFromWindow();
    }

    /**
     * A null listener removes the callback, and setTransitionVisibility checks for null before
     * calling it.
     */
    public final void setOnSwitchGroupVisibilityListener(@Nullable SwitchGroupVisibilityListener listener) {
        this.switchGroupVisibilityListener = listener;
    }

    /**
     * Bit 2 of the mask becomes the visibility flag: mask 6 gives true and mask 4 gives false. The
     * empty avatar means the room info avatar is used when room info exists.
     */
    public static void updateRoomAvatarDefaults(LoadTransitionView view, Context context, int mask) {
        boolean visibility = false;
        if ((mask & 2) != 0) {
            visibility = true;
        }

        view.updateRoomAvatar(context, "", visibility);
    }
}
