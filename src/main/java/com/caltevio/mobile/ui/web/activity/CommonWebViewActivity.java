/*
 * General-purpose web screen opened by start with a URL. The constructor gives the base class its
 * handler and defaults. Setup turns off DOM storage, caching and file access, themes the toolbar
 * from the titleType and clickType extras, and runs a timed progress bar until the page reports
 * 100. On a failed host lookup it reloads the page on another H5 domain, and it acts as the share
 * sheet's delegate for the share info the page supplied. The back key and the toolbar back step
 * through the page's history before closing.
 */
package com.caltevio.mobile.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qualerix.androidx.international.share.Platform;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.caltevio.mobile.ui.web.js.JSInterface;
import com.caltevio.mobile.utils.SocialChatLauncher;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.user.IUserCore;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import unnamed.CacheHolder;
import unnamed.ChargeBillsPresenter;
import unnamed.ChargeView;
import unnamed.ColorUtils;
import unnamed.HeadwearLoader;
import unnamed.JsCallback;
import unnamed.ServiceLocator;
import unnamed.ShareCallback;
import unnamed.ShareBottomSheetDialog;

@CreatePresenter(ChargeBillsPresenter.class)
public class CommonWebViewActivity extends BaseWebViewActivity<ChargeView, ChargeBillsPresenter> implements
        ShareCallback {
    /**
     * 10001 makes the right button open customer service, 10002 the withdrawal records, and any
     * other value sharing.
     */
    public int clickType;

    public static final int NO_TYPE = 0;
    public AppToolBar toolbar;
    public ProgressBar progressBar;
    /**
     * Filled on the first lookup failure from the client configuration's comma-separated H5
     * domain, then used up one entry per failure from the front. Once empty it is not refilled, so
     * later failures use the fixed host chain.
     */
    public ArrayList h5Domains;
    public int reserved;
    /**
     * Holds the position extra plus one, so a missing extra gives 1; it is passed to the JS
     * bridge.
     */
    public int tabPosition;

    public CommonWebViewActivity() {
        // The no-argument Handler binds to the looper of the constructing thread. It must exist
        // before onCreate, since setupWebView posts to it during onCreate.
        handler = new Handler();
        shareInfo = null;
        // 1 routes upload results to the image chooser until something sets 2.
        uploadType = 1;
        uploadTag = "";
    }

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view;
    }    

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        tabPosition = intent.getIntExtra("position", NO_TYPE) + 1;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Runs after super has looked the WebView up, so these settings apply to it.
        webView.getSettings().setDomStorageEnabled(false);
        StorageUtil.getDirectoryByDirType(StorageType.TYPE_APPLICATION_CACHE);
        //关掉app缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(false);
        String ua = webView.getSettings().getUserAgentString() + " " + "DemoAppAndroid";
        webView.getSettings().setUserAgentString(ua);
        // The toolbar is looked up here, before initToolbarListeners and the first page callbacks
        // use it.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar.getIvRight() != null) {
            HeadwearLoader.show(toolbar.getIvRight());
        }

        int titleType = getIntent().getIntExtra("titleType", 0);//0:黑色字体title,1:白色字体title
        clickType = getIntent().getIntExtra("clickType", NO_TYPE);
        if (titleType == 1) {
            toolbar.setBackgroundColor(0xFF7F47F8);
            toolbar.setLeftImgRes(R.drawable.arrow_left_white);
            toolbar.setTitleColor(ColorUtils.getColor(this, R.color.white));
            toolbar.setRightBtnImage(R.drawable.ic_share_white);
            toolbar.setLineBackgroundColor(0xFF7F47F8);
        }
        // Applied after the white theme, so with titleType 1 and clickType 10001 the
        // customer-service icon replaces the white share icon.
        if (clickType == 10001) {
            toolbar.setRightBtnImage(R.drawable.icon_customer_black);
        } else if (clickType == 10002) {
            toolbar.setRightBtnTitle(getString(R.string.withdraw_record));
        }

        progressBar = findViewById(R.id.progress_bar);
        // Only Boolean true shows the button; false, null or anything else hides it.
        FlowBus.getInstance().with("KEY_OPERATE_RIGHT_BTN")
                .observe(this, status -> {
                    // The page shows or hides the toolbar's right button.
                    toolbar.setRightImageBtnVisibility(Boolean.TRUE.equals(status) ? View.VISIBLE : View.GONE);
                    return Unit.INSTANCE;
                });

    }

    @Override
    public final void setupWebView() {
        // Starts the timed progress before the base configures the WebView and loads the page. The
        // first step runs on the next pass of the handler's looper.
        handler.post(retryRunnable);
        super.setupWebView();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceError error) {
        LogUtil.i(TAG, "->onReceivedError->code=" + error.getErrorCode() + "->msg=" + error.getDescription() + "->url=" + currentUrl);
        // Only a failed host lookup, found in the error's description text, is acted on. Because
        // the base forwards errors for every resource, a lookup failure on any resource of the
        // page can start a domain switch.
        if (error.getDescription() != null && error.getDescription()
                .toString()
                .contains("ERR_NAME_NOT_RESOLVED")) {
            //dns解析失败，需要替换域名
            try {
                ArrayMap coreMap = CacheHolder.cache;
                ClientConfigure clientConfigure =
                        ((IUserCore) ServiceLocator.get(IUserCore.class)).getClientConfigure();
                if (h5Domains == null) {
                    if (clientConfigure != null) {
                        if (!TextUtils.isEmpty(clientConfigure.getH5Domain())) {
                            h5Domains = new ArrayList(Arrays.asList(clientConfigure.getH5Domain()
                                    .split(",")));
                            LogUtil.i(TAG, " H5Domain->" + clientConfigure.getH5Domain());
                        }
                    }
                }
                if (h5Domains != null && h5Domains.size() > 0) {
                    // For example, with "a,b" the first failure loads on a, the second on b, and
                    // the third falls to the host chain.
                    String newDomain = (String) h5Domains.remove(0);
                    Uri uri = Uri.parse(currentUrl);
                    uri.getAuthority();
                    if (uri.getAuthority() != null) {
                        // String.replace swaps every occurrence of the old authority in the URL,
                        // the query included. With no authority nothing reloads, yet the domain is
                        // still used up.
                        currentUrl = currentUrl.replace(uri.getAuthority(), newDomain);
                        view.loadUrl(currentUrl);
                    }
                    LogUtil.i(TAG, " try change host->" + currentUrl);
                } else {
                    // Steps from host1 to host2 to host3, also rewriting the shared
                    // JAVA_WEB_H5_URL so URLs built from it later use the new host. A URL on host3
                    // or on any other host is not retried.
                    if (currentUrl.contains(UriProvider.h5Host1())) {
                        currentUrl = currentUrl.replace(UriProvider.h5Host1(), UriProvider.h5Host2());
                        UriProvider.JAVA_WEB_H5_URL = UriProvider.JAVA_WEB_H5_URL.replace(UriProvider
                                .h5Host1(), UriProvider.h5Host2());
                        view.loadUrl(currentUrl);
                    } else if (currentUrl.contains(UriProvider.h5Host2())) {
                        currentUrl = currentUrl.replace(UriProvider.h5Host2(), UriProvider.h5Host3());
                        UriProvider.JAVA_WEB_H5_URL = UriProvider.JAVA_WEB_H5_URL.replace(UriProvider
                                .h5Host2(), UriProvider.h5Host3());
                        view.loadUrl(currentUrl);
                    }
                }
                LogUtil.i(TAG, " final url->" + currentUrl);
            } catch (Exception e) {
                // Any exception, such as one from a null currentUrl, is only logged.
                LogUtil.i(TAG, " error->" + e.getMessage());
            }
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public final void removeHandlerCallbacks(Handler handler) {
        // Removes a pending progress step so none runs after destroy.
        handler.removeCallbacks(retryRunnable);
    }

    public final Runnable retryRunnable = () -> {
        // Progress rises by 3 every 10 ms until it reaches at least 96. From 0 that takes 32
        // steps, about 320 ms, and ends exactly at 96.
        if (reserved < 96) {
            reserved = reserved + 3;
            progressBar.setProgress(reserved);
            // Reposts itself through the same handler until the check fails.
            handler.postDelayed(this.retryRunnable, 10L);
        }
    };

    @Override
    public final void bindJsInterface(JSInterface jsInterface) {
        // Runs before the bridge is exposed, so pages already see this position.
        jsInterface.position = tabPosition;
    }

    @Override
    public final void initToolbarListeners() {
        // The toolbar's back goes back in the page's history first, as the back key does.
        toolbar.setOnBackBtnListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // The right button is what its clickType made it: customer service, the withdrawal
        // records, or (by default) sharing the page.
        toolbar.setOnRightBtnClickListener(v -> {
            if (clickType == 10001) {
                SocialChatLauncher.openCustomerService(this, 1);
            } else if (clickType == 10002) {
                start(this, UriProvider.withdrawRecord());
            } else {
                showShareSheet();
            }
        });
    }

    /** The share sheet for the page's share info (none before the page gave it). */
    public final void showShareSheet() {
        // Without share info from the page, the sheet is not shown.
        if (shareInfo == null) return;
        ShareBottomSheetDialog shareDialog = new ShareBottomSheetDialog(this, shareInfo.getTitle(), false);
        shareDialog.setDelegate(this);
        shareDialog.show();
    }

    @Override
    public final void onPurchaseJsResult(String type) {
        // type is inserted as written, without quotes, so it must be a valid JavaScript
        // expression, such as 1 to make openChargePageResult(1).
        String exec = "openChargePageResult(" + type + ")";
        webView.evaluateJavascript(exec, new JsCallback(2));
    }

    @Override
    public final void shareToContacts() {
        // Nothing is shared unless the page's share info has a show URL.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getShowUrl())) {
            return;
        }
        String title = shareInfo.getTitle();
        String icon = shareInfo.getImgUrl();
        String text = shareInfo.getDesc();
        String inAppUrl = shareInfo.getInAppUrl();
        String activityIdentifier = shareInfo.getActivityIdentifier();
        ShareToContactsActivity.SharePayload payload = new ShareToContactsActivity.SharePayload(
                0, 2,
                null, null, null, null,
                title, icon, text, inAppUrl, activityIdentifier);
        Intent intent = new Intent(this, ShareToContactsActivity.class);
        intent.putExtra("KEY_SHARE_PAYLOAD", payload);
        startActivity(intent);
    }

    @Override
    public final void shareToPlatform(Platform platform) {
        if (shareInfo == null) {
            return;
        }
        ArrayMap coreMap = CacheHolder.cache;
        ((IShareCore) ServiceLocator.get(IShareCore.class))
                .shareH5(this, shareInfo, platform);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the same order as the toolbar back: page history first, then the default key
            // handling.
            if (!webView.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            }
            webView.goBack();   //返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();

        String execResume = "onWebViewWillAppear()";
        // jsInterface was made in onCreate's setupWebView, which precedes every onResume, so it is
        // set here. The page is told each time the screen resumes.
        jsInterface.webView.evaluateJavascript(execResume, new JsCallback(0));
    }

    @Override
    public void showLoading(View view) {}

    @Override
    public final WebView createWebView() {
        return findViewById(R.id.webview);
    }

    @Override
    public final AppToolBar getToolBar() {
        return toolbar;
    }

    @Override
    public final void hideProgressBar() {
        // Sets 100 before hiding, since the timed progress tops out at 96.
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
    }
}
