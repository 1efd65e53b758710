/*
 * View binding for the web view bottom sheet layout, rooted at a RelativeLayout. bind looks up ten
 * child ids in a fixed order, stops at the first one absent and reports its resource name. Five of
 * those children are kept as fields, and the rest only have to exist. inflate builds the layout
 * without a parent and hands it to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class WebviewBottomSheetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout contentRootRelativeLayout;
    @NonNull
    public final AppCompatImageView ivGameBack;
    @NonNull
    public final AppCompatImageView ivGameClose;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RecyclerView rlGameList;
    @NonNull
    public final RelativeLayout rlLoading;

    /**
     * contentRootRelativeLayout is the fifth parameter, after rlContent, which differs from the
     * field order; bind passes the root there.
     */
    public WebviewBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivGameBack, @NonNull AppCompatImageView ivGameClose, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout contentRootRelativeLayout, @NonNull RecyclerView rlGameList, @NonNull RelativeLayout rlLoading) {
        this.root = rootView;
        this.ivGameBack = ivGameBack;
        this.ivGameClose = ivGameClose;
        this.rlContent = rlContent;
        this.contentRootRelativeLayout = contentRootRelativeLayout;
        this.rlGameList = rlGameList;
        this.rlLoading = rlLoading;
    }

    @NonNull
    public static WebviewBottomSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it names the missing view.
        // If ivGameClose is absent, for example, the message carries its resource name even though
        // gameReward and ivGameBack were found.
        int id = R.id.gameReward;
        if (CollectionUtils.findChildViewById(id, rootView) != null) {
            id = R.id.ivGameBack;
            AppCompatImageView ivGameBack = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivGameBack != null) {
                id = R.id.ivGameClose;
                AppCompatImageView ivGameClose = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                if (ivGameClose != null) {
                    id = R.id.iv_loading_back;
                    if (CollectionUtils.findChildViewById(id, rootView) != null) {
                        id = R.id.pb_loading;
                        if (CollectionUtils.findChildViewById(id, rootView) != null) {
                            id = R.id.rl_content;
                            RelativeLayout rlContent = (RelativeLayout) CollectionUtils.findChildViewById(id, rootView);
                            if (rlContent != null) {
                                // The root is cast once here and used for both root slots of the
                                // binding.
                                RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;
                                id = R.id.rlGameList;
                                RecyclerView rlGameList = (RecyclerView) CollectionUtils.findChildViewById(id, rootView);
                                if (rlGameList != null) {
                                    id = R.id.rl_loading;
                                    RelativeLayout rlLoading = (RelativeLayout) CollectionUtils.findChildViewById(id, rootView);
                                    if (rlLoading != null) {
                                        id = R.id.tv_loading_text;
                                        if (CollectionUtils.findChildViewById(id, rootView) != null) {
                                            id = R.id.webview;
                                            if (CollectionUtils.findChildViewById(id, rootView) != null) {
                                                // Reached only when all ten ids resolved to views.
                                                return new WebviewBottomSheetBinding(rootRelativeLayout, ivGameBack, ivGameClose, rlContent, rootRelativeLayout, rlGameList, rlLoading);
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
        // getResourceName turns the failing id into its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns instead of throwing.
        return null;
    }

    @NonNull
    public static WebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root without attaching it to
        // any container.
        return bind(inflater.inflate(R.layout.layout_webview_bottom_sheet, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
