/*
 * View binding for a multi-show room layout. bind looks up six child views by id under the given
 * root, in a fixed order, and stops at the first one missing. Five of them are kept in final
 * fields along with the root. The guideline is only checked for presence and is not stored. When a
 * view is missing, the code calls SdkToggleTask.throwNullPointer with the resource name of the id
 * it was looking up.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowAdminMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowBossMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowMicroListView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MultiShowLayoutBinding implements ViewBinding {
    public final MultiShowAdminMicroView adminMicroView;
    public final MultiShowBossMicroView bossMicroView;
    public final RConstraintLayout bossRechargeLayout;
    public final MultiShowMicroListView normalMicroContainer;
    public final TextView bossRechargeTime;

    /**
     * The view passed to bind, which getRoot returns.
     */
    private final View rootView;

    public MultiShowLayoutBinding(View view, MultiShowAdminMicroView multiShowAdminMicroView, MultiShowBossMicroView multiShowBossMicroView, RConstraintLayout rConstraintLayout, MultiShowMicroListView multiShowMicroListView, TextView textView) {
        this.rootView = view;
        this.adminMicroView = multiShowAdminMicroView;
        this.bossMicroView = multiShowBossMicroView;
        this.bossRechargeLayout = rConstraintLayout;
        this.normalMicroContainer = multiShowMicroListView;
        this.bossRechargeTime = textView;
    }

    @NonNull
    public static MultiShowLayoutBinding bind(View view) {
        // i always holds the id currently being looked up. If bossMicroView is absent, i is
        // R.id.bossMicroView when the nested checks fall through, so the message names that view.
        int i = R.id.adminMicroView;
        MultiShowAdminMicroView multiShowAdminMicroView = (MultiShowAdminMicroView) CollectionUtils.findChildViewById(R.id.adminMicroView, view);
        if (multiShowAdminMicroView != null) {
            i = R.id.bossMicroView;
            MultiShowBossMicroView multiShowBossMicroView = (MultiShowBossMicroView) CollectionUtils.findChildViewById(R.id.bossMicroView, view);
            if (multiShowBossMicroView != null) {
                i = R.id.centerGuideLine;
                // The layout must contain this guideline, but the binding keeps no reference to
                // it.
                if (((Guideline) CollectionUtils.findChildViewById(R.id.centerGuideLine, view)) != null) {
                    i = R.id.layoutBossRechargeRemind;
                    RConstraintLayout rConstraintLayout = (RConstraintLayout) CollectionUtils.findChildViewById(R.id.layoutBossRechargeRemind, view);
                    if (rConstraintLayout != null) {
                        i = R.id.micro_normal_container;
                        MultiShowMicroListView multiShowMicroListView = (MultiShowMicroListView) CollectionUtils.findChildViewById(R.id.micro_normal_container, view);
                        if (multiShowMicroListView != null) {
                            i = R.id.tvBossRechargeTime;
                            TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tvBossRechargeTime, view);
                            if (textView != null) {
                                return new MultiShowLayoutBinding(view, multiShowAdminMicroView, multiShowBossMicroView, rConstraintLayout, multiShowMicroListView, textView);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. If throwNullPointer returns
        // instead of throwing, bind returns null.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
