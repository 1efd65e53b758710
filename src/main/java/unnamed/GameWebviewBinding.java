/*
 * View binding for a game web-view dialog layout. inflate builds the layout with no parent, and
 * bind checks that each required child exists before keeping references to some of them. bind
 * tries the child IDs in a fixed order and updates id at each step, so on the first missing view
 * the error names exactly that ID. The reward banner, loading back image, loading text and web
 * view are only checked for presence and are not stored.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.view.AppGameRewardBannerView;

public final class GameWebviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView gameBackImage;

    @NonNull
    public final AppCompatImageView gameCloseImage;

    @NonNull
    public final RelativeLayout gameContainer;

    /**
     * Refers to the same view as rootView, since bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final RelativeLayout loadingLayout;

    public GameWebviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView gameBackImage,
            @NonNull AppCompatImageView gameCloseImage,
            @NonNull RelativeLayout gameContainer,
            @NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView gameList,
            @NonNull RelativeLayout loadingLayout) {
        this.rootView = rootView;
        this.gameBackImage = gameBackImage;
        this.gameCloseImage = gameCloseImage;
        this.gameContainer = gameContainer;
        this.rootLayout = rootLayout;
        this.gameList = gameList;
        this.loadingLayout = loadingLayout;
    }

    @NonNull
    public static GameWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root is attached nowhere, so the caller
        // must add getRoot() to a hierarchy itself.
        View root = inflater.inflate(R.layout.dialog_bai_shun_webview, null, false);
        return bind(root);
    }

    @NonNull
    public static GameWebviewBinding bind(@NonNull View root) {
        // id always holds the ID being checked, so a failure at any depth reaches the error below
        // with the right name.
        int id = R.id.gameReward;
        // Presence check only: the banner must exist, but no field keeps it.
        if ((AppGameRewardBannerView) CollectionUtils.findChildViewById(id, root) != null) {
            id = R.id.ivGameBack;
            AppCompatImageView gameBackImage = (AppCompatImageView) CollectionUtils.findChildViewById(id, root);
            if (gameBackImage != null) {
                id = R.id.ivGameClose;
                AppCompatImageView gameCloseImage = (AppCompatImageView) CollectionUtils.findChildViewById(id, root);
                if (gameCloseImage != null) {
                    id = R.id.iv_loading_back;
                    // The loading back image is likewise required but not stored.
                    if ((AppCompatImageView) CollectionUtils.findChildViewById(id, root) != null) {
                        id = R.id.rl_contanier;
                        RelativeLayout gameContainer = (RelativeLayout) CollectionUtils.findChildViewById(id, root);
                        if (gameContainer != null) {
                            // The root itself must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout rootLayout = (RelativeLayout) root;
                            id = R.id.rlGameList;
                            RecyclerView gameList = (RecyclerView) CollectionUtils.findChildViewById(id, root);
                            if (gameList != null) {
                                id = R.id.rl_loading;
                                RelativeLayout loadingLayout = (RelativeLayout) CollectionUtils.findChildViewById(id, root);
                                if (loadingLayout != null) {
                                    id = R.id.tv_loading_text;
                                    // The loading text and the web view below are checked but not
                                    // kept.
                                    if ((TextView) CollectionUtils.findChildViewById(id, root) != null) {
                                        id = R.id.webview;
                                        if ((WebView) CollectionUtils.findChildViewById(id, root) != null) {
                                            // The binding is built only after all nine child
                                            // lookups have succeeded.
                                            return new GameWebviewBinding(
                                                    (RelativeLayout) root,
                                                    gameBackImage,
                                                    gameCloseImage,
                                                    gameContainer,
                                                    rootLayout,
                                                    gameList,
                                                    loadingLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message names the resource of the last ID tried; for example, a layout with no web
        // view reports the resource name of R.id.webview.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // null is returned only if throwNullPointer returns instead of throwing.
        return null;
    }

    @Override
    public RelativeLayout getRoot() {
        // The same RelativeLayout that bind received as root.
        return rootView;
    }
}
