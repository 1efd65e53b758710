/*
 * Holds the toolbar and title views of the about-screen layout and creates the binding either from
 * an existing view or by inflating that layout. Both factory paths hand the layout id to
 * BaseViewDataBinding and cast what it returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class AboutActivityBinding extends BaseViewDataBinding {
    public final AppToolBar toolbar;
    public final AppCompatTextView title;

    public AboutActivityBinding(View view, AppToolBar toolbar, AppCompatTextView title) {
        super(view, 0, null);
        this.toolbar = toolbar;
        this.title = title;
    }

    public static AboutActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        // The cast only works when the about layout is mapped to an AboutActivityBinding subclass;
        // any other result throws ClassCastException.
        return (AboutActivityBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_about);
    }

    @NonNull
    public static AboutActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        // The null parent and false attach flag mean the caller must add the returned root view to
        // a hierarchy itself.
        return (AboutActivityBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, null);
    }
}
