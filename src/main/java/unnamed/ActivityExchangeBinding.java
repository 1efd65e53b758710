/*
 * Binds the views of the activity_exchange layout to typed fields so callers reach them without
 * repeated lookups. inflate builds the layout and hands it to bind. bind looks up each required id
 * under the root in a fixed order and stops at the first one not found. Only when every lookup
 * succeeds is the binding built, with the root cast to ConstraintLayout and nine views kept as
 * fields, and getRoot returns that root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class ActivityExchangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout groupReplace;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvMyBeans;
    @NonNull
    public final TextView tvName;

    /**
     * Stores the views as given and checks none of them; bind is the path that tests each for null
     * before calling this.
     */
    public ActivityExchangeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout groupReplace, @NonNull ImageView ivAvatar, @NonNull RecyclerView rvList, @NonNull AppToolBar toolbar, @NonNull TextView tvExchange, @NonNull TextView tvId, @NonNull TextView tvMyBeans, @NonNull TextView tvName) {
        this.root = root;
        this.groupReplace = groupReplace;
        this.ivAvatar = ivAvatar;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvExchange = tvExchange;
        this.tvId = tvId;
        this.tvMyBeans = tvMyBeans;
        this.tvName = tvName;
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_exchange, null, false));
    }

    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View rootView) {
        // id always holds the resource of the lookup being tried, so when one fails the message
        // below names that first missing view; for example, if every view up to tv_rule1 is found
        // but tv_rule1 is not, the message names tv_rule1 and tv_rule2 is never looked up.
        int id = R.id.group_replace;
        ConstraintLayout groupReplace = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.group_replace, rootView);
        if (groupReplace != null) {
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, rootView);
            if (ivAvatar != null) {
                // iv_replace, iv_top, tv_replace, tv_rule1 and tv_rule2 must be present for bind
                // to succeed, even though the binding keeps no field for them.
                id = R.id.iv_replace;
                ImageView ivReplace = (ImageView) CollectionUtils.findChildViewById(R.id.iv_replace, rootView);
                if (ivReplace != null) {
                    id = R.id.iv_top;
                    ImageView ivTop = (ImageView) CollectionUtils.findChildViewById(R.id.iv_top, rootView);
                    if (ivTop != null) {
                        id = R.id.rv_list;
                        RecyclerView rvList = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_list, rootView);
                        if (rvList != null) {
                            id = R.id.toolbar;
                            AppToolBar toolbar = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, rootView);
                            if (toolbar != null) {
                                id = R.id.tv_exchange;
                                TextView tvExchange = (TextView) CollectionUtils.findChildViewById(R.id.tv_exchange, rootView);
                                if (tvExchange != null) {
                                    id = R.id.tv_id;
                                    TextView tvId = (TextView) CollectionUtils.findChildViewById(R.id.tv_id, rootView);
                                    if (tvId != null) {
                                        id = R.id.tv_my_beans;
                                        TextView tvMyBeans = (TextView) CollectionUtils.findChildViewById(R.id.tv_my_beans, rootView);
                                        if (tvMyBeans != null) {
                                            id = R.id.tv_name;
                                            TextView tvName = (TextView) CollectionUtils.findChildViewById(R.id.tv_name, rootView);
                                            if (tvName != null) {
                                                id = R.id.tv_replace;
                                                TextView tvReplace = (TextView) CollectionUtils.findChildViewById(R.id.tv_replace, rootView);
                                                if (tvReplace != null) {
                                                    id = R.id.tv_rule1;
                                                    TextView tvRule1 = (TextView) CollectionUtils.findChildViewById(R.id.tv_rule1, rootView);
                                                    if (tvRule1 != null) {
                                                        id = R.id.tv_rule2;
                                                        TextView tvRule2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_rule2, rootView);
                                                        if (tvRule2 != null) {
                                                            return new ActivityExchangeBinding((ConstraintLayout) rootView, groupReplace, ivAvatar, rvList, toolbar, tvExchange, tvId, tvMyBeans, tvName);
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
        // This is reached only after a lookup returned null; getResourceName expands the numeric
        // id into its full resource name for the message passed to SdkToggleTask.throwNullPointer.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
