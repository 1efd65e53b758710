/*
 * Binds the views of the dialog_singer_room_member layout to typed fields. inflate builds the
 * layout without a parent and passes its root to bind. bind looks up each required child by ID in
 * turn. Only when every one is found does it build the binding, with the root cast to
 * ConstraintLayout. If a lookup returns null, the search stops and SdkToggleTask.throwNullPointer
 * is called with the resource name of that first absent ID.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.ruffian.library.widget.RTextView;

public final class SingerMemberBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; the public fields are views found beneath
     * it.
     */
    private final ConstraintLayout root_;

    /**
     * Each field holds a child found by bind, so all of them are non-null when the binding comes
     * from bind.
     */
    public final ImageView backButton;
    public final ConstraintLayout vipLayout;
    public final ImageView backgroundImage;
    public final LinearLayout indicatorLayout;
    public final LinearLayout vipLinearLayout;
    public final MagicIndicator magicIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RTextView confirmButton;
    public final TextView memberText;
    public final TextView onlineText;
    public final TextView titleText;
    public final TextView vipUserTitleText;
    public final RtlViewPager memberPager;

    /**
     * Takes the views already found by bind; it does no lookups or null checks of its own.
     */
    public SingerMemberBinding(ConstraintLayout rootView, ImageView back, ConstraintLayout cl_vip_layout, ImageView iv_bg, LinearLayout ll_indicator, LinearLayout ll_vip_layout, MagicIndicator magic_indicator, RecyclerView recycler_view, SwipeRefreshLayout refresh_layout, RTextView tv_confirm, TextView tv_member, TextView tv_online, TextView tv_title, TextView tv_vip_user_title, RtlViewPager vp_member) {
        this.root_ = rootView;
        this.backButton = back;
        this.vipLayout = cl_vip_layout;
        this.backgroundImage = iv_bg;
        this.indicatorLayout = ll_indicator;
        this.vipLinearLayout = ll_vip_layout;
        this.magicIndicator = magic_indicator;
        this.recyclerView = recycler_view;
        this.refreshLayout = refresh_layout;
        this.confirmButton = tv_confirm;
        this.memberText = tv_member;
        this.onlineText = tv_online;
        this.titleText = tv_title;
        this.vipUserTitleText = tv_vip_user_title;
        this.memberPager = vp_member;
    }

    @NonNull
    public static SingerMemberBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so after a failed lookup it names the absent
        // view. For example, if back is found but cl_vip_layout is not, the message uses the
        // resource name of R.id.cl_vip_layout.
        int i = R.id.back;
        // Each lookup nests inside the previous success, so later views are never searched for
        // once an earlier one is absent.
        ImageView back = (ImageView) CollectionUtils.findChildViewById(R.id.back, view);
        if (back != null) {
            i = R.id.cl_vip_layout;
            ConstraintLayout cl_vip_layout = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.cl_vip_layout, view);
            if (cl_vip_layout != null) {
                i = R.id.iv_bg;
                ImageView iv_bg = (ImageView) CollectionUtils.findChildViewById(R.id.iv_bg, view);
                if (iv_bg != null) {
                    i = R.id.ll_indicator;
                    LinearLayout ll_indicator = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_indicator, view);
                    if (ll_indicator != null) {
                        i = R.id.ll_vip_layout;
                        LinearLayout ll_vip_layout = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_vip_layout, view);
                        if (ll_vip_layout != null) {
                            i = R.id.magic_indicator;
                            MagicIndicator magic_indicator = (MagicIndicator) CollectionUtils.findChildViewById(R.id.magic_indicator, view);
                            if (magic_indicator != null) {
                                i = R.id.recycler_view;
                                RecyclerView recycler_view = (RecyclerView) CollectionUtils.findChildViewById(R.id.recycler_view, view);
                                if (recycler_view != null) {
                                    i = R.id.refresh_layout;
                                    SwipeRefreshLayout refresh_layout = (SwipeRefreshLayout) CollectionUtils.findChildViewById(R.id.refresh_layout, view);
                                    if (refresh_layout != null) {
                                        // The root itself is cast here, so a layout whose root is
                                        // not a ConstraintLayout fails with ClassCastException
                                        // rather than the absent-view message.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        i = R.id.tv_become_vip;
                                        // tv_become_vip must be present for bind to succeed, but
                                        // it is not passed to the constructor and no field keeps
                                        // it.
                                        TextView tv_become_vip = (TextView) CollectionUtils.findChildViewById(R.id.tv_become_vip, view);
                                        if (tv_become_vip != null) {
                                            i = R.id.tv_confirm;
                                            RTextView tv_confirm = (RTextView) CollectionUtils.findChildViewById(R.id.tv_confirm, view);
                                            if (tv_confirm != null) {
                                                i = R.id.tv_member;
                                                TextView tv_member = (TextView) CollectionUtils.findChildViewById(R.id.tv_member, view);
                                                if (tv_member != null) {
                                                    i = R.id.tv_online;
                                                    TextView tv_online = (TextView) CollectionUtils.findChildViewById(R.id.tv_online, view);
                                                    if (tv_online != null) {
                                                        i = R.id.tv_title;
                                                        TextView tv_title = (TextView) CollectionUtils.findChildViewById(R.id.tv_title, view);
                                                        if (tv_title != null) {
                                                            i = R.id.tv_vip_user_title;
                                                            TextView tv_vip_user_title = (TextView) CollectionUtils.findChildViewById(R.id.tv_vip_user_title, view);
                                                            if (tv_vip_user_title != null) {
                                                                i = R.id.vp_member;
                                                                RtlViewPager vp_member = (RtlViewPager) CollectionUtils.findChildViewById(R.id.vp_member, view);
                                                                if (vp_member != null) {
                                                                    // Reached only when all fifteen child lookups
                                                                    // returned non-null views.
                                                                    return new SingerMemberBinding(root, back, cl_vip_layout, iv_bg, ll_indicator, ll_vip_layout, magic_indicator, recycler_view, refresh_layout, tv_confirm, tv_member, tv_online, tv_title, tv_vip_user_title, vp_member);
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
        // getResourceName turns the numeric ID held in i into its resource name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static SingerMemberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent and attachToRoot false, so no parent layout params are
        // generated for the root; the caller attaches it.
        return bind(layoutInflater.inflate(R.layout.dialog_singer_room_member, null, false));
    }

    @Override
    public View getRoot() {
        // Returns the view passed as rootView, which bind sets to the view it was given.
        return root_;
    }
}
