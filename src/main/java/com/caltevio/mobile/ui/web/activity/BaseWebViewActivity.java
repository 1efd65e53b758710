/*
 * Base screen that shows a web page in a WebView and lets the page talk to the app through a
 * JavaScript bridge. onCreate runs a fixed order: inflate the subclass layout, hook a layout
 * adjuster to its root, read the URL, get the WebView, wire the toolbar, configure the WebView and
 * load the page. Subclasses supply the layout, WebView and toolbar and may override the no-op
 * hooks. They also own handler, which the base only posts to and clears. Navigation goes through
 * shouldOverrideUrl, and purchases, charges, uploads and screen returns are reported back into the
 * page by evaluating JavaScript.
 */
package com.caltevio.mobile.ui.web.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.qualerix.androidx.international.utils.LocaleUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;
import com.caltevio.mobile.ui.web.js.JSInterface;
import com.pelridor.xchat_core.count.IChargeClient;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityUtils;
import kotlin.Unit;

import unnamed.MvpView;
import unnamed.ContentLayoutAdjuster;
import unnamed.CoreEvent;
import unnamed.JsCallback;
import unnamed.RechargeOrderPresenter;
import unnamed.ServiceLocator;
import unnamed.ShareInfoCallback;
import unnamed.ToastUtils;

public abstract class BaseWebViewActivity<V extends MvpView, P extends RechargeOrderPresenter<V>> extends BaseMvpBillingActivity<V, P> {

    /**
     * Only these schemes stay in the WebView. Any other scheme, and a URL with no scheme (null is
     * not in the list), is handed to openInBrowser.
     */
    public static final List HTTP_SCHEMES = Arrays.asList("http", "https");
    
    /**
     * Never assigned here, so a subclass must set it. While it is null, the posts in chargeAction
     * and onStart throw and are caught.
     */
    public Handler handler;
    public WebView webView;
    /**
     * A value of 2 sends upload results to the audio chooser together with uploadTag; any other
     * value sends them to the image chooser.
     */
    public int uploadType;
    public String uploadTag;
    public JSInterface jsInterface;
    public WebViewInfo shareInfo;
    public String currentUrl;
    /**
     * Holds the page's fullscreen view while it is attached to the decor view, and is null
     * otherwise.
     */
    public View customView;

	    public abstract int getLayoutId();

    /**
     * Called by initWebView after setContentView, so it can look the view up in the inflated
     * layout.
     */
    public abstract WebView createWebView();

    public abstract AppToolBar getToolBar();

    public void bindJsInterface(JSInterface jsInterface) {}

    public void initToolbarListeners() {}

    public void setToolbarTitle(String title) {}

    /**
     * Called from onDestroy while the handler is still set, right before the base drops it.
     */
    public void removeHandlerCallbacks(Handler handler) {}

    public void parseIntent(Intent intent) {
        currentUrl = intent.getStringExtra("url");
    }

    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setUseWideViewPort(true);//wap适应屏幕
        // 关键设置：允许媒体自动播放（无需用户手势）
        WebSettings settings = webView.getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Text zoom is fixed at 100 percent so page text keeps its own size.
        settings.setTextZoom(100);
        // The bridge is built before bindJsInterface and exposed as androidJsObj only after it, so
        // a subclass can prepare it before any page can call it.
        jsInterface = new JSInterface(webView, this);
        bindJsInterface(jsInterface);
        webView.addJavascriptInterface(jsInterface, "androidJsObj");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A failure here, such as a missing toolbar, is printed and leaves the page
                // loaded.
                try {
                    // A url asking for "hideNav" hides the toolbar; then the page's share info is read.
                    getToolBar().setVisibility(url.contains("hideNav") ? View.GONE : View.VISIBLE);
                    webView.evaluateJavascript("shareInfo()", new ShareInfoCallback(BaseWebViewActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The test is a plain substring match, so hideNav anywhere in the URL, in the path
                // or the query, hides the toolbar. It also runs at page start so the toolbar
                // changes before content shows.
                getToolBar().setVisibility(url.contains("hideNav") ? View.GONE : View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            // A certificate error asks the user whether to go on anyway; with the screen gone the load is cancelled.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BaseWebViewActivity.this);
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid);
                dialogBuilder.setPositiveButton(view.getContext().getResources().getString(R.string.continue_to), (dialog, which) -> handler.proceed());
                dialogBuilder.setNegativeButton(view.getContext().getResources().getString(R.string.cancel), (dialog, which) -> handler.cancel());
                AlertDialog create = dialogBuilder.create();
                if (ActivityUtils.isActivityAlive(BaseWebViewActivity.this)) {
                    create.show();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=" + url);
                // Returns true only when shouldOverrideUrl handled the URL itself; otherwise the
                // default WebView behaviour decides.
                return shouldOverrideUrl(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or URL becomes an empty string, which shouldOverrideUrl never
                // handles.
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=" + url);
                return shouldOverrideUrl(view, url) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The hook gets errors for every resource the page loads, not only the main
                // document.
                BaseWebViewActivity.this.onReceivedError(view, error);
            }
        });
        // The page's title goes to the toolbar, the progress bar goes once the page is loaded, and
        // a page's fullscreen view (a video) is shown over the window until the page ends it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    hideProgressBar();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The view is added over the whole window, and the decor view is cast to
                // FrameLayout for that.
                customView = view;
                ((FrameLayout) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                if (customView != null) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                    customView = null;
                }
            }
        });
        // The suffix is appended with no separator. CommonWebViewActivity's initWebView runs
        // first, so there the agent ends in " DemoAppAndroid" followed directly by
        // "sampleAppAndroid".
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "sampleAppAndroid");

    }


	    @Override
    public void showLoading(View target) {
    }

    /**
     * No-op here; it is called once loading progress reaches 100.
     */
    public void hideProgressBar() {

    }

    @Override
    public final void onPurchaseCompleted() {
        if (jsInterface != null) {
            // WebView methods must run on its UI thread, and this can be reached from the wallet
            // flow and from charge events, so the call is posted there. Before setupWebView,
            // jsInterface is null and nothing happens.
            jsInterface.activity.runOnUiThread(() -> jsInterface.webView.evaluateJavascript("onGooglePaySuccess()", new JsCallback(0)));
        }
    }

    public void initWebView() {
        webView = createWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleUtils.applyLocale(this);
        // The registration is undone by removeClient in onDestroy.
        ServiceLocator.addClient(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 监听内容区域的布局变化
        ContentLayoutAdjuster adjuster = new ContentLayoutAdjuster();
        View content = findViewById(android.R.id.content);
        View childAt = ((FrameLayout) content).getChildAt(0);
        adjuster.contentView = childAt;
        childAt.getViewTreeObserver().addOnGlobalLayoutListener(adjuster::onGlobalLayout);
        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
        // The cast holds because the parent is the content FrameLayout.
        adjuster.contentLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        parseIntent(getIntent());
        initWebView();
        initToolbarListeners();
        // The URL is read before setupWebView, so only parseIntent decides what loads first.
        // setupWebView runs before loadUrl, so the first page already goes through the clients and
        // the bridge.
        String url = currentUrl;
        setupWebView();
        webView.loadUrl(url);
        // A wallet change elsewhere is passed on to the page as a completed purchase.
        FlowBus.getInstance().with("KEY_NOTIFY_H5_USER_WALLET_CHANGE").observe(this, changed -> {
            onPurchaseCompleted();
            return Unit.INSTANCE;
        });
    }

    public void onReceivedError(WebView view, WebResourceError error) {
    }

    public final boolean shouldOverrideUrl(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (null != uri) {
                if ("intent".equals(uri.getScheme())) {
                    try {
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // With the component and selector cleared and the browsable category
                            // added, the page can't name a target directly, and only activities
                            // that accept browsable links match.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                startActivity(intent);
                                return true;
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (!TextUtils.isEmpty(fallbackUrl)) {
                                    // 跳转到商店
                                    if (fallbackUrl.startsWith("market://")) {
                                        openInAppStore(this, fallbackUrl);
                                        return true;
                                    } else {
                                        // 跳转到打开的页面
                                        view.loadUrl(fallbackUrl);
                                        return true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure also falls through to the scheme check.
                        e.printStackTrace();
                    }
                }

                if (!HTTP_SCHEMES.contains(uri.getScheme())) {
                    openInBrowser(this, url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * value is not used; only the fact that a charge happened matters.
     */
    @CoreEvent(coreClientClass = IChargeClient.class)
    public void chargeAction(String value) {
        try {
            // A charge made elsewhere reaches the page as a completed purchase.
            handler.post(this::onPurchaseCompleted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // The page refreshes the user's data each time the screen comes back.
            handler.post(() -> {
                if (webView != null) webView.evaluateJavascript("refreshUserData()", new JsCallback(0));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending callbacks are removed through the subclass hook before the handler is dropped.
        Handler currentHandler = handler;
        if (currentHandler != null) {
            removeHandlerCallbacks(currentHandler);
            handler = null;
        }
        ServiceLocator.removeClient(this);
        super.onDestroy();
    }

    // 优先用应用商店打开链接，失败时交给浏览器
    public static void openInAppStore(BaseMvpBillingActivity activity, String fallbackUrl) {
        // Among the activities that handle the link, the one from the com.android.vending package
        // is picked if present; otherwise the system chooses. On any failure, such as no handler
        // at all, the same URL goes to openInBrowser.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
            final List<ResolveInfo> otherApps = activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo otherApp : otherApps) {
                if (otherApp.activityInfo.packageName.equals("com.android.vending")) {
                    intent.setPackage(otherApp.activityInfo.packageName);
                    break;
                }
            }
            // NEW_TASK lets the target start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                openInBrowser(activity, fallbackUrl);
            } catch (Exception ignored) {
            }
        }
    }

    public static void openInBrowser(BaseMvpBillingActivity activity, String fallbackUrl) {
        // An empty URL does nothing. The VIEW intent reaches any app that handles the URI, not
        // only browsers, and a failure to start is printed.
        if (!TextUtils.isEmpty(fallbackUrl)) {
            try {
                Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the upload dialog and returns the uploaded file's URL to the page through the chooser
     * that matches uploadType.
     */
    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        getDialogManager().dismissDialog();
        if (uploadType == 2) {
            jsInterface.sendAudioChooserResult(url, uploadTag);
        } else {
            jsInterface.sendImageChooserResult(url);
        }
    }

    /**
     * Uses the same routing as onUpload but with an empty URL, then shows a failure toast.
     */
    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        getDialogManager().dismissDialog();
        if (uploadType == 2) {
            jsInterface.sendAudioChooserResult("", uploadTag);
        } else {
            jsInterface.sendImageChooserResult("");
        }
        ToastUtils.showToast(0, getString(R.string.upload_failed));
    }
}
