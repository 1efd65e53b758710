/*
 * Data binding for the activity_ranking_chat_list layout, exposing its title, subtitle, toolbar
 * and view pager views. bind attaches to an existing view and inflate creates the view tree, both
 * going through the base ViewDataBinding with that layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class RankingChatListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RtlViewPager viewPager;

    public RankingChatListBinding(View view, TextView titleView, AppToolBar toolbar, TextView subtitleView,
                                  RtlViewPager viewPager) {
        super(view, 0, null);
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }

    public static RankingChatListBinding bind(View view) {
        // Reading BinderMapper.mapper forces the BinderMapper class to initialize before binding
        // starts.
        DataBinderMapperImpl dataBinderMapperImpl = BinderMapper.mapper;
        return (RankingChatListBinding) ViewDataBinding.bind(null, view, R.layout.activity_ranking_chat_list);
    }

    @NonNull
    public static RankingChatListBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = BinderMapper.mapper;
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // root view itself.
        return (RankingChatListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_ranking_chat_list, null, false, null);
    }
}
