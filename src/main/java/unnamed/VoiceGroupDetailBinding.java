/*
 * View binding for a voice group detail screen. It holds a toolbar, an edit text, a
 * publish-comment text view, a list and a swipe refresh layout, all under a RelativeLayout root.
 * bind looks up each required child by id in a fixed order and builds the binding only when all of
 * them are found. The first lookup that fails ends the search and raises an error naming that id's
 * resource. inflate inflates the layout without a parent and passes it to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.view.NestedScrollSwipeRefreshLayout;

public final class VoiceGroupDetailBinding implements ViewBinding {

    @NonNull
    public final AppToolBar app_tool_bar;
    @NonNull
    public final EditText et_content;
    @NonNull
    public final DrawableTextView dt_publish_comment;
    @NonNull
    public final RecyclerView recycler_view;

    @NonNull
    public final NestedScrollSwipeRefreshLayout swipe_refresh;
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The parameter order differs from the field order: root, toolbar, publish text, edit text,
     * list, refresh layout.
     */
    public VoiceGroupDetailBinding(@NonNull final RelativeLayout rootView,
                                    @NonNull final AppToolBar appToolBar,
                                    @NonNull final DrawableTextView dtPublishComment,
                                    @NonNull final EditText et_content,
                                    @NonNull final RecyclerView recyclerView,
                                    @NonNull final NestedScrollSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.app_tool_bar = appToolBar;
        this.dt_publish_comment = dtPublishComment;
        this.et_content = et_content;
        this.recycler_view = recyclerView;
        this.swipe_refresh = swipeRefreshLayout;
    }

    @NonNull
    public static VoiceGroupDetailBinding bind(@NonNull final View view) {
        // id always holds the id currently being searched, so when a lookup fails it still names
        // the missing view.
        int id = R.id.app_tool_bar;
        final AppToolBar toolBar = (AppToolBar) CollectionUtils.findChildViewById(id, view);

        if (toolBar != null) {
            id = R.id.dt_publish_comment;
            final DrawableTextView publishComment = (DrawableTextView) CollectionUtils.findChildViewById(id, view);

            if (publishComment != null) {
                id = R.id.et_content;
                final EditText editText = (EditText) CollectionUtils.findChildViewById(id, view);

                if (editText != null) {
                    // The ll view must exist, but it is not kept in the binding.
                    id = R.id.ll;
                    if (CollectionUtils.findChildViewById(id, view) != null) {
                        id = R.id.recycler_view;
                        final RecyclerView recyclerView =
                                (RecyclerView) CollectionUtils.findChildViewById(id, view);

                        if (recyclerView != null) {
                            id = R.id.swipe_refresh;
                            final NestedScrollSwipeRefreshLayout swipeRefreshLayout =
                                    (NestedScrollSwipeRefreshLayout) CollectionUtils.findChildViewById(id, view);

                            if (swipeRefreshLayout != null) {
                                // The root is cast to RelativeLayout; a view of any other type
                                // throws ClassCastException.
                                return new VoiceGroupDetailBinding(
                                        (RelativeLayout) view,
                                        toolBar,
                                        publishComment,
                                        editText,
                                        recyclerView,
                                        swipeRefreshLayout
                                );
                            }
                        }
                    }
                }
            }
        }

        // Reached on the first null lookup; for example, if the toolbar is found but
        // dt_publish_comment is not, id still equals R.id.dt_publish_comment and that resource
        // name is reported.
        String missingId = "Missing required view with ID: ";
        SdkToggleTask.throwNullPointer(missingId + view.getResources().getResourceName(id));
        return null;
    }

    @NonNull
    public static VoiceGroupDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root gets no layout params from a
        // parent.
        final View view = inflater.inflate(R.layout.activity_voice_group_detail, null, false);
        return bind(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
