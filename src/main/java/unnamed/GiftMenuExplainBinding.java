/*
 * View binding for the gift menu explanation layout. inflate builds the layout without a parent
 * and passes it to bind. bind looks up the back button, title and web view by id and wraps the
 * root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class GiftMenuExplainBinding implements ViewBinding {
    private final ConstraintLayout root_;

    public final ImageView ivBack;
    public final WebView webview;

    public GiftMenuExplainBinding(ConstraintLayout rootView, ImageView ivBack, WebView webview) {
        this.root_ = rootView;
        this.ivBack = ivBack;
        this.webview = webview;
    }

    @NonNull
    public static GiftMenuExplainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_gift_menu_explain, null, false));
    }

    @NonNull
    public static GiftMenuExplainBinding bind(@NonNull View rootView) {
        // i tracks the id being checked so the error names the first missing view; with the back
        // button present but no title, for example, it names tvTitle.
        int i = R.id.ivBack;
        ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.ivBack, rootView);
        if (imageView != null) {
            i = R.id.tvTitle;
            // The title view is required here but is not kept in the binding.
            if (((TextView) CollectionUtils.findChildViewById(R.id.tvTitle, rootView)) != null) {
                i = R.id.webview;
                WebView webView = (WebView) CollectionUtils.findChildViewById(R.id.webview, rootView);
                if (webView != null) {
                    // The root is cast to ConstraintLayout, so bind needs a view of that type as
                    // its root.
                    return new GiftMenuExplainBinding((ConstraintLayout) rootView, imageView, webView);
                }
            }
        }
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
