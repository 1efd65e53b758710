/*
 * Checks the rank-rules page that opens over the rank list, working through a Backend rule that
 * gives each test a fresh backend to sign in against. The gift-box click only records an intent,
 * so each test takes that intent from the list's shadow and builds the page from it, so the page
 * gets the same extras the list put in. The first test checks the loaded URL and that a tap on the
 * empty holder finishes the page. The second calls the JavaScript bridge the page registers as
 * "androidJsObj" and polls until the page's web view is handed the reply.
 */
package com.caltevio.mobile.ui.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.web.js.JSInterface;
import com.pelridor.xchat_core.constant.BaseUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The half-height H5 page (FloatTransparentActivity) over the rank list: it loads the rank rules; the empty area above closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatTransparentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void theRankRulesOpenOverTheListAndTheEmptyAreaClosesThem() throws Exception {
        backend.signInAsMe("8613800000181");
        RankContributeListActivity ranks = Robolectric.buildActivity(RankContributeListActivity.class).setup().get();
        Drawn.assertShows(ranks.findViewById(R.id.iv_gift_box));
        ranks.findViewById(R.id.iv_gift_box).performClick();
        // Robolectric does not launch the started activity; this returns the intent the click
        // recorded.
        Intent opened = shadowOf(ranks).getNextStartedActivity();
        assertEquals(FloatTransparentActivity.class.getName(), opened.getComponent().getClassName());

        FloatTransparentActivity page = Robolectric.buildActivity(FloatTransparentActivity.class, opened).setup().get();
        // The page must load exactly the URL that BaseUrl.buildRankListRule(true) builds, compared
        // as strings.
        assertEquals(BaseUrl.buildRankListRule(true), shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.empty_holder).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageGetsTheAnswerOfARequestItAsksTheAppToSend() throws Exception {
        // The sign-in returns the account's fields; the first is used as the uid to query and to
        // find in the reply.
        String[] me = backend.signInAsMe("8613800000182");
        RankContributeListActivity ranks = Robolectric.buildActivity(RankContributeListActivity.class).setup().get();
        ranks.findViewById(R.id.iv_gift_box).performClick();
        FloatTransparentActivity page = Robolectric.buildActivity(FloatTransparentActivity.class, shadowOf(ranks).getNextStartedActivity()).setup().get();
        JSInterface js = (JSInterface) shadowOf(page.webView).getJavascriptInterface("androidJsObj");
        js.httpRequest(0, "/user/v7/get", "{\"queryUid\":\"" + me[0] + "\"}", "{}");
        // String.valueOf turns a null (nothing evaluated yet) into "null", so startsWith can be
        // called before the first script arrives.
        Backend.waitFor(() -> String.valueOf(shadowOf(page.webView).getLastEvaluatedJavascript()).startsWith("onHttpResponse"));
        String answer = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The reply body sits inside the script as an escaped string, so the uid field carries
        // backslash-escaped quotes; the script is the failure message, so a failing run shows it.
        assertTrue(answer, answer.contains("\"requestError\":false") && answer.contains("\\\"uid\\\":" + me[0]));
    }
}
