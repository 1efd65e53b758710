/*
 * Holds typed references to the views of the live-room finish screen. bind walks the inflated tree
 * and looks up forty child ids in alphabetical order of their names, stopping at the first one
 * that is missing. Only when every lookup succeeds does it call the constructor, which stores
 * twenty-five of the views plus the root. The other fifteen lookups, mostly title labels, only
 * check that the view is present; their references are then dropped. inflate builds a detached
 * tree from the layout and passes it to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class LiveRoomFinishBinding implements ViewBinding {
    public final TextView addFansText;
    public final ImageView avatarImage;
    public final TextView beholderText;
    /**
     * Filled from earnings_tv. The similarly named tv_income is only checked for presence in bind
     * and is not kept.
     */
    public final TextView earningsText;
    public final Button exitButton;
    public final TextView freeCallBonusText;
    public final TextView freeCallIncomeText;
    /**
     * Each Group is a ConstraintLayout helper whose visibility applies to all the views it
     * references, so one call shows or hides a whole block of the screen.
     */
    public final Group centerGroup;
    public final Group freeCallGroup;
    public final Group goddessMatchIncomeGroup;
    public final Group goddessProvisionalGroup;
    public final Group roomIncomeGroup;
    /**
     * Filled from layout_new_anchor_daily_task. Its label tv_new_anchor_task_title must exist but
     * is not kept.
     */
    public final LinearLayout newAnchorTaskLayout;
    public final Button liveButton;
    /**
     * Filled from live_time_tv. The live_time_tv_title label must exist but is not kept.
     */
    public final TextView liveTimeText;
    /**
     * Filled from room_income_tv, not from tv_room_income, which bind also requires but does not
     * store.
     */
    public final TextView roomIncomeText;
    /**
     * Filled from tv_call_time_lower.
     */
    public final TextView callTimeLowerText;
    public final TextView goddessMatchIncomeText;
    public final TextView goddessProvisionalText;
    public final TextView goddessQualityRewardText;
    public final TextView newAnchorCallProgressText;
    public final TextView newAnchorLiveProgressText;
    public final TextView newAnchorRewardBeansText;
    /**
     * The only RTextView among the fields. bind casts the countdown view to that class, so the
     * layout must declare it as one.
     */
    public final RTextView newAnchorTaskCountdownText;
    public final TextView recallRewardText;
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Stores references only, with no lookup or null check; bind is the path that ensures each
     * argument was found. The parameters follow the field declaration order, except that rootView
     * comes first.
     */
    public LiveRoomFinishBinding(ConstraintLayout rootView, TextView addFansText, ImageView avatarImage, TextView beholderText, TextView earningsText, Button exitButton, TextView freeCallBonusText, TextView freeCallIncomeText, Group centerGroup, Group freeCallGroup, Group goddessMatchIncomeGroup, Group goddessProvisionalGroup, Group roomIncomeGroup, LinearLayout newAnchorTaskLayout, Button liveButton, TextView liveTimeText, TextView roomIncomeText, TextView callTimeLowerText, TextView goddessMatchIncomeText, TextView goddessProvisionalText, TextView goddessQualityRewardText, TextView newAnchorCallProgressText, TextView newAnchorLiveProgressText, TextView newAnchorRewardBeansText, RTextView newAnchorTaskCountdownText, TextView recallRewardText) {
        this.rootView = rootView;
        this.addFansText = addFansText;
        this.avatarImage = avatarImage;
        this.beholderText = beholderText;
        this.earningsText = earningsText;
        this.exitButton = exitButton;
        this.freeCallBonusText = freeCallBonusText;
        this.freeCallIncomeText = freeCallIncomeText;
        this.centerGroup = centerGroup;
        this.freeCallGroup = freeCallGroup;
        this.goddessMatchIncomeGroup = goddessMatchIncomeGroup;
        this.goddessProvisionalGroup = goddessProvisionalGroup;
        this.roomIncomeGroup = roomIncomeGroup;
        this.newAnchorTaskLayout = newAnchorTaskLayout;
        this.liveButton = liveButton;
        this.liveTimeText = liveTimeText;
        this.roomIncomeText = roomIncomeText;
        this.callTimeLowerText = callTimeLowerText;
        this.goddessMatchIncomeText = goddessMatchIncomeText;
        this.goddessProvisionalText = goddessProvisionalText;
        this.goddessQualityRewardText = goddessQualityRewardText;
        this.newAnchorCallProgressText = newAnchorCallProgressText;
        this.newAnchorLiveProgressText = newAnchorLiveProgressText;
        this.newAnchorRewardBeansText = newAnchorRewardBeansText;
        this.newAnchorTaskCountdownText = newAnchorTaskCountdownText;
        this.recallRewardText = recallRewardText;
    }

    @NonNull
    public static LiveRoomFinishBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // error at the bottom names exactly that view.
        int id = R.id.add_fans_tv;
        // A non-null result of the wrong class throws ClassCastException on this cast, before the
        // null test, rather than the missing-view error.
        TextView addFansText = (TextView) CollectionUtils.findChildViewById(R.id.add_fans_tv, rootView);
        if (addFansText != null) {
            id = R.id.avatar_iv;
            // Lookups after a failed one never run. Example: if avatar_iv is missing, the error
            // names avatar_iv, and the absence of any later view such as tv_title goes unreported.
            ImageView avatarImage = (ImageView) CollectionUtils.findChildViewById(R.id.avatar_iv, rootView);
            if (avatarImage != null) {
                id = R.id.beholder_tv;
                TextView beholderText = (TextView) CollectionUtils.findChildViewById(R.id.beholder_tv, rootView);
                if (beholderText != null) {
                    id = R.id.beholder_tv_title;
                    // beholder_tv_title only has to exist. This local is not passed to the
                    // constructor, so the binding holds no reference to it.
                    TextView beholderTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.beholder_tv_title, rootView);
                    if (beholderTextTitle != null) {
                        id = R.id.earnings_tv;
                        // Becomes earningsText, the fifth constructor argument after the root.
                        TextView earningsText = (TextView) CollectionUtils.findChildViewById(R.id.earnings_tv, rootView);
                        if (earningsText != null) {
                            id = R.id.exit_btn;
                            Button exitButton = (Button) CollectionUtils.findChildViewById(R.id.exit_btn, rootView);
                            if (exitButton != null) {
                                id = R.id.free_call_bonus_tv;
                                // free_call_bonus_tv is kept; its title, looked up next, only has
                                // to be present.
                                TextView freeCallBonusText = (TextView) CollectionUtils.findChildViewById(R.id.free_call_bonus_tv, rootView);
                                if (freeCallBonusText != null) {
                                    id = R.id.free_call_bonus_tv_title;
                                    TextView freeCallBonusTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.free_call_bonus_tv_title, rootView);
                                    if (freeCallBonusTextTitle != null) {
                                        id = R.id.free_call_income_tv;
                                        // free_call_income_tv is kept as freeCallIncomeText; the
                                        // _title lookup after it is a presence check only.
                                        TextView freeCallIncomeText = (TextView) CollectionUtils.findChildViewById(R.id.free_call_income_tv, rootView);
                                        if (freeCallIncomeText != null) {
                                            id = R.id.free_call_income_tv_title;
                                            TextView freeCallIncomeTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.free_call_income_tv_title, rootView);
                                            if (freeCallIncomeTextTitle != null) {
                                                id = R.id.group_center;
                                                // The five group lookups that start here run one
                                                // after another because their ids sort together
                                                // alphabetically, not because of their order on
                                                // screen.
                                                Group centerGroup = (Group) CollectionUtils.findChildViewById(R.id.group_center, rootView);
                                                if (centerGroup != null) {
                                                    id = R.id.group_free_call;
                                                    Group freeCallGroup = (Group) CollectionUtils.findChildViewById(R.id.group_free_call, rootView);
                                                    if (freeCallGroup != null) {
                                                        id = R.id.group_goddess_match_income;
                                                        // Becomes goddessMatchIncomeGroup; the matching text
                                                        // view tv_goddess_match_income is looked up much
                                                        // later, because lookups follow id names
                                                        // alphabetically.
                                                        Group goddessMatchIncomeGroup = (Group) CollectionUtils.findChildViewById(R.id.group_goddess_match_income, rootView);
                                                        if (goddessMatchIncomeGroup != null) {
                                                            id = R.id.group_goddess_provisional;
                                                            Group goddessProvisionalGroup = (Group) CollectionUtils.findChildViewById(R.id.group_goddess_provisional, rootView);
                                                            if (goddessProvisionalGroup != null) {
                                                                id = R.id.group_room_income;
                                                                // group_room_income is the last of the five Group
                                                                // lookups; all five become fields.
                                                                Group roomIncomeGroup = (Group) CollectionUtils.findChildViewById(R.id.group_room_income, rootView);
                                                                if (roomIncomeGroup != null) {
                                                                    id = R.id.layout_new_anchor_daily_task;
                                                                    // The daily-task block is kept as a LinearLayout, so
                                                                    // the layout must use that class or the cast throws.
                                                                    LinearLayout newAnchorTaskLayout = (LinearLayout) CollectionUtils.findChildViewById(R.id.layout_new_anchor_daily_task, rootView);
                                                                    if (newAnchorTaskLayout != null) {
                                                                        // Example: if the layout lacked live_btn, id is set
                                                                        // to R.id.live_btn here and the lookup below returns
                                                                        // null. Every enclosing if then falls through
                                                                        // without reaching the constructor, and the message
                                                                        // reads "Missing required view with ID: " followed
                                                                        // by the full resource name of live_btn.
                                                                        id = R.id.live_btn;
                                                                        Button liveButton = (Button) CollectionUtils.findChildViewById(R.id.live_btn, rootView);
                                                                        if (liveButton != null) {
                                                                            id = R.id.live_time_tv;
                                                                            // Becomes liveTimeText; its title, looked up next,
                                                                            // is a presence check only.
                                                                            TextView liveTimeText = (TextView) CollectionUtils.findChildViewById(R.id.live_time_tv, rootView);
                                                                            if (liveTimeText != null) {
                                                                                id = R.id.live_time_tv_title;
                                                                                TextView liveTimeTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.live_time_tv_title, rootView);
                                                                                if (liveTimeTextTitle != null) {
                                                                                    id = R.id.ll_msg_info;
                                                                                    // ll_msg_info only has to exist and be a
                                                                                    // LinearLayout; the binding keeps no reference to
                                                                                    // it.
                                                                                    LinearLayout llMsgInfo = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_msg_info, rootView);
                                                                                    if (llMsgInfo != null) {
                                                                                        id = R.id.room_income_tv;
                                                                                        // room_income_tv becomes roomIncomeText. Do not
                                                                                        // confuse it with tv_room_income near the end of the
                                                                                        // chain, which is not stored.
                                                                                        TextView roomIncomeText = (TextView) CollectionUtils.findChildViewById(R.id.room_income_tv, rootView);
                                                                                        if (roomIncomeText != null) {
                                                                                            id = R.id.scroll_stats;
                                                                                            // scroll_stats must be a ScrollView but is not kept.
                                                                                            ScrollView scrollStats = (ScrollView) CollectionUtils.findChildViewById(R.id.scroll_stats, rootView);
                                                                                            if (scrollStats != null) {
                                                                                                id = R.id.tv_call_time_lower;
                                                                                                // Becomes callTimeLowerText.
                                                                                                TextView callTimeLowerText = (TextView) CollectionUtils.findChildViewById(R.id.tv_call_time_lower, rootView);
                                                                                                if (callTimeLowerText != null) {
                                                                                                    id = R.id.tv_content;
                                                                                                    // tv_content and tv_fans, looked up next, are
                                                                                                    // required but not kept; nothing in the binding
                                                                                                    // gives access to them.
                                                                                                    TextView tvContent = (TextView) CollectionUtils.findChildViewById(R.id.tv_content, rootView);
                                                                                                    if (tvContent != null) {
                                                                                                        id = R.id.tv_fans;
                                                                                                        TextView tvFans = (TextView) CollectionUtils.findChildViewById(R.id.tv_fans, rootView);
                                                                                                        if (tvFans != null) {
                                                                                                            id = R.id.tv_goddess_match_income;
                                                                                                            // Becomes goddessMatchIncomeText; the _title lookup
                                                                                                            // after it is a presence check only.
                                                                                                            TextView goddessMatchIncomeText = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_match_income, rootView);
                                                                                                            if (goddessMatchIncomeText != null) {
                                                                                                                id = R.id.tv_goddess_match_income_title;
                                                                                                                TextView goddessMatchIncomeTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_match_income_title, rootView);
                                                                                                                if (goddessMatchIncomeTextTitle != null) {
                                                                                                                    id = R.id.tv_goddess_provisional;
                                                                                                                    // Becomes goddessProvisionalText; its title, looked
                                                                                                                    // up next, is not kept.
                                                                                                                    TextView goddessProvisionalText = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_provisional, rootView);
                                                                                                                    if (goddessProvisionalText != null) {
                                                                                                                        id = R.id.tv_goddess_provisional_title;
                                                                                                                        TextView goddessProvisionalTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_provisional_title, rootView);
                                                                                                                        if (goddessProvisionalTextTitle != null) {
                                                                                                                            id = R.id.tv_goddess_quality_reward;
                                                                                                                            // Becomes goddessQualityRewardText; its _title view
                                                                                                                            // is required but not kept.
                                                                                                                            TextView goddessQualityRewardText = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_quality_reward, rootView);
                                                                                                                            if (goddessQualityRewardText != null) {
                                                                                                                                id = R.id.tv_goddess_quality_reward_title;
                                                                                                                                TextView goddessQualityRewardTextTitle = (TextView) CollectionUtils.findChildViewById(R.id.tv_goddess_quality_reward_title, rootView);
                                                                                                                                if (goddessQualityRewardTextTitle != null) {
                                                                                                                                    id = R.id.tv_income;
                                                                                                                                    // tv_income only has to exist; the stored earnings
                                                                                                                                    // value comes from earnings_tv.
                                                                                                                                    TextView tvIncome = (TextView) CollectionUtils.findChildViewById(R.id.tv_income, rootView);
                                                                                                                                    if (tvIncome != null) {
                                                                                                                                        id = R.id.tv_new_anchor_call_progress;
                                                                                                                                        // The three new-anchor progress and reward views
                                                                                                                                        // from here on become fields in this order: call
                                                                                                                                        // progress, live progress, reward beans.
                                                                                                                                        TextView newAnchorCallProgressText = (TextView) CollectionUtils.findChildViewById(R.id.tv_new_anchor_call_progress, rootView);
                                                                                                                                        if (newAnchorCallProgressText != null) {
                                                                                                                                            id = R.id.tv_new_anchor_live_progress;
                                                                                                                                            TextView newAnchorLiveProgressText = (TextView) CollectionUtils.findChildViewById(R.id.tv_new_anchor_live_progress, rootView);
                                                                                                                                            if (newAnchorLiveProgressText != null) {
                                                                                                                                                id = R.id.tv_new_anchor_reward_beans;
                                                                                                                                                TextView newAnchorRewardBeansText = (TextView) CollectionUtils.findChildViewById(R.id.tv_new_anchor_reward_beans, rootView);
                                                                                                                                                if (newAnchorRewardBeansText != null) {
                                                                                                                                                    id = R.id.tv_new_anchor_task_countdown;
                                                                                                                                                    // The countdown must be an RTextView, not a plain
                                                                                                                                                    // TextView, to pass this cast.
                                                                                                                                                    RTextView newAnchorTaskCountdownText = (RTextView) CollectionUtils.findChildViewById(R.id.tv_new_anchor_task_countdown, rootView);
                                                                                                                                                    if (newAnchorTaskCountdownText != null) {
                                                                                                                                                        id = R.id.tv_new_anchor_task_title;
                                                                                                                                                        // The task title only has to exist; the task block
                                                                                                                                                        // itself was kept earlier as newAnchorTaskLayout.
                                                                                                                                                        TextView newAnchorTaskTitle = (TextView) CollectionUtils.findChildViewById(R.id.tv_new_anchor_task_title, rootView);
                                                                                                                                                        if (newAnchorTaskTitle != null) {
                                                                                                                                                            id = R.id.tv_recall_reward;
                                                                                                                                                            // Becomes recallRewardText, the last stored view and
                                                                                                                                                            // the last constructor argument.
                                                                                                                                                            TextView recallRewardText = (TextView) CollectionUtils.findChildViewById(R.id.tv_recall_reward, rootView);
                                                                                                                                                            if (recallRewardText != null) {
                                                                                                                                                                id = R.id.tv_room_income;
                                                                                                                                                                // tv_room_income and tv_title are the last two
                                                                                                                                                                // checks; neither is kept.
                                                                                                                                                                TextView tvRoomIncome = (TextView) CollectionUtils.findChildViewById(R.id.tv_room_income, rootView);
                                                                                                                                                                if (tvRoomIncome != null) {
                                                                                                                                                                    id = R.id.tv_title;
                                                                                                                                                                    TextView tvTitle = (TextView) CollectionUtils.findChildViewById(R.id.tv_title, rootView);
                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                        // Reached only after all forty lookups returned
                                                                                                                                                                        // non-null. The root is cast to ConstraintLayout, so
                                                                                                                                                                        // a root of another class throws ClassCastException
                                                                                                                                                                        // here.
                                                                                                                                                                        return new LiveRoomFinishBinding((ConstraintLayout) rootView, addFansText, avatarImage, beholderText, earningsText, exitButton, freeCallBonusText, freeCallIncomeText, centerGroup, freeCallGroup, goddessMatchIncomeGroup, goddessProvisionalGroup, roomIncomeGroup, newAnchorTaskLayout, liveButton, liveTimeText, roomIncomeText, callTimeLowerText, goddessMatchIncomeText, goddessProvisionalText, goddessQualityRewardText, newAnchorCallProgressText, newAnchorLiveProgressText, newAnchorRewardBeansText, newAnchorTaskCountdownText, recallRewardText);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in id
        // into its full resource name for the message passed to throwNullPointer.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static LiveRoomFinishBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the tree is detached and the root's
        // XML layout params are not applied; the caller must add the root to a container itself. A
        // view missing from the layout fails inside bind.
        return bind(inflater.inflate(R.layout.fragment_live_room_finish, null, false));
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout the binding was built from.
        return rootView;
    }
}
