/*
 * Binds the views of the auto-reply creation layout into typed public fields. inflate inflates the
 * layout with no parent and hands its root to bind. bind looks up each required child by ID in a
 * fixed order and builds the binding only when all ten are found, casting the root to
 * ConstraintLayout. If any lookup returns null, the search stops there and a message naming that
 * resource is passed to SdkToggleTask.throwNullPointer. getRoot returns the view that was given to
 * bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class AdvancedMatchAutoReplyCreateBinding implements ViewBinding {
    /**
     * Root view handed to bind and returned by getRoot; every other field is a child found under
     * it.
     */
    private final ConstraintLayout root_;

    public final RTextView btnSubmit;
    public final REditText etContent;
    public final RConstraintLayout flVideo;
    public final AppCompatImageView ivVideoAdd;
    public final RoundedImageView ivVideoCover;
    public final AppCompatImageView ivVideoDelete;
    public final AppCompatImageView ivVideoPlay;
    public final RecyclerView rvImages;
    public final AppToolBar toolBar;

    /**
     * The three AppCompatImageView arguments share a type, so only their position decides which of
     * ivVideoAdd, ivVideoDelete and ivVideoPlay each one fills, and a swap would still compile.
     */
    public AdvancedMatchAutoReplyCreateBinding(ConstraintLayout constraintLayout, RTextView rTextView, REditText rEditText, RConstraintLayout rConstraintLayout, AppCompatImageView appCompatImageView, RoundedImageView roundedImageView, AppCompatImageView videoDeleteView, AppCompatImageView videoPlayView, RecyclerView recyclerView, AppToolBar appToolBar) {
        this.root_ = constraintLayout;
        this.btnSubmit = rTextView;
        this.etContent = rEditText;
        this.flVideo = rConstraintLayout;
        this.ivVideoAdd = appCompatImageView;
        this.ivVideoCover = roundedImageView;
        this.ivVideoDelete = videoDeleteView;
        this.ivVideoPlay = videoPlayView;
        this.rvImages = recyclerView;
        this.toolBar = appToolBar;
    }

    @NonNull
    public static AdvancedMatchAutoReplyCreateBinding bind(View view) {
        // missingId is set to each ID just before its lookup, so on failure it holds the first ID
        // that was not found. For example, if btn_submit and et_content are found but fl_video is
        // not, the message names fl_video and no later lookups run.
        int missingId = R.id.btn_submit;
        // Each cast assumes the layout declares that ID with a compatible view class; a different
        // class throws ClassCastException here instead of reaching the missing-view message.
        RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.btn_submit, view);
        if (rTextView != null) {
            missingId = R.id.et_content;
            REditText rEditText = (REditText) CollectionUtils.findChildViewById(R.id.et_content, view);
            if (rEditText != null) {
                missingId = R.id.fl_video;
                RConstraintLayout rConstraintLayout = (RConstraintLayout) CollectionUtils.findChildViewById(R.id.fl_video, view);
                if (rConstraintLayout != null) {
                    missingId = R.id.iv_video_add;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_video_add, view);
                    if (appCompatImageView != null) {
                        missingId = R.id.iv_video_cover;
                        RoundedImageView roundedImageView = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_video_cover, view);
                        if (roundedImageView != null) {
                            missingId = R.id.iv_video_delete;
                            AppCompatImageView videoDeleteView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_video_delete, view);
                            if (videoDeleteView != null) {
                                missingId = R.id.iv_video_play;
                                AppCompatImageView videoPlayView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_video_play, view);
                                if (videoPlayView != null) {
                                    missingId = R.id.rv_images;
                                    RecyclerView recyclerView = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_images, view);
                                    if (recyclerView != null) {
                                        missingId = R.id.scroll_view;
                                        // scroll_view must be present for binding to succeed, but
                                        // the view found here is not passed to the constructor or
                                        // kept in a field.
                                        NestedScrollView nestedScrollView = (NestedScrollView) CollectionUtils.findChildViewById(R.id.scroll_view, view);
                                        if (nestedScrollView != null) {
                                            missingId = R.id.tool_bar;
                                            AppToolBar appToolBar = (AppToolBar) CollectionUtils.findChildViewById(R.id.tool_bar, view);
                                            if (appToolBar != null) {
                                                // The root itself is cast to ConstraintLayout, so
                                                // bind only works on a view whose top-level element
                                                // is of that type.
                                                return new AdvancedMatchAutoReplyCreateBinding((ConstraintLayout) view, rTextView, rEditText, rConstraintLayout, appCompatImageView, roundedImageView, videoDeleteView, videoPlayView, recyclerView, appToolBar);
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
        // Runs only when some lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @NonNull
    public static AdvancedMatchAutoReplyCreateBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own unattached
        // root view, which is then bound.
        return bind(layoutInflater.inflate(R.layout.fragment_advanced_match_auto_reply_create, (ViewGroup) null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
