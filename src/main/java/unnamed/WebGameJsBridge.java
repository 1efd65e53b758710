/*
 * Methods a web game page can call through a JavaScript interface. Each annotated method is
 * exposed to page scripts. Identity values come from the IAuthCore looked up through
 * ServiceLocator, and payment requests open WalletActivity with mode 1 from the game view's
 * context. Several methods are fixed answers or empty handlers.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelridor.xchat_core.auth.IAuthCore;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebGameJsBridge {
    /** The game's web view, or the Ludo game view that holds one. */
    public final View gameView;

    public WebGameJsBridge(View webGameView) {
        this.gameView = webGameView;
    }

    @JavascriptInterface
    @NotNull
    public final String getUid() {
        ArrayMap cores = ServiceLocator.instanceCache;
        // The uid is turned into a string, because the bridge returns strings to JavaScript.
        return String.valueOf(((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid());
    }

    @JavascriptInterface
    @NotNull
    public final String getTicket() {
        ArrayMap cores = ServiceLocator.instanceCache;
        String ticket = ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getTicket();
        return ticket;
    }

    @JavascriptInterface
    @Nullable
    public final Unit openChargePage() {
        Context context = this.gameView.getContext();
        // Uses the view's context, so the activity starts from whatever context hosts the game
        // view.
        WalletActivity.start(context, 1);
        return Unit.INSTANCE;
    }

    @JavascriptInterface
    public final void closeLudoGamePage() {
    }

    @JavascriptInterface
    @NotNull
    public final String canPlayMusic() {
        // A constant "1", so the page always sees music as allowed.
        return "1";
    }

    @JavascriptInterface
    @NotNull
    public final String canClose() {
        return "1";
    }

    @JavascriptInterface
    @Nullable
    public final Unit openPaymentPage() {
        Context context = this.gameView.getContext();
        // Same action as openChargePage; both names open the wallet in mode 1.
        WalletActivity.start(context, 1);
        return Unit.INSTANCE;
    }

    @JavascriptInterface
    @NotNull
    public final String getLanguage() {
        // Read on each call, so a language change is seen by the next script call.
        return LanguageConfig.language;
    }
}
