/*
 * View binding for the activity_face_retrie layout, whose root is a NestedScrollView. inflate
 * creates the layout without a parent and passes it to bind. bind checks that each required child
 * exists before it builds the binding. Only the RecyclerView and the toolbar are kept as fields;
 * the tv1 text view is checked for presence but not stored.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class FaceRetrieBinding implements ViewBinding {
    public final RecyclerView backsList;
    public final AppToolBar titleBar;
    public final NestedScrollView rootView;

    @NonNull
    public static FaceRetrieBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_face_retrie, null, false));
    }

    @NonNull
    public static FaceRetrieBinding bind(View view) {
        // i always holds the id being looked up, so when a lookup fails the error message names
        // the first missing view.
        int i = R.id.rv_backs;
        RecyclerView recyclerView = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_backs, view);
        if (recyclerView != null) {
            i = R.id.title_bar;
            AppToolBar appToolBar = (AppToolBar) CollectionUtils.findChildViewById(R.id.title_bar, view);
            if (appToolBar != null) {
                i = R.id.tv1;
                if (((TextView) CollectionUtils.findChildViewById(R.id.tv1, view)) != null) {
                    return new FaceRetrieBinding((NestedScrollView) view, recyclerView, appToolBar);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into a
        // readable resource name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public FaceRetrieBinding(NestedScrollView nestedScrollView, RecyclerView recyclerView, AppToolBar appToolBar) {
        this.rootView = nestedScrollView;
        this.backsList = recyclerView;
        this.titleBar = appToolBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
