/*
 * Tests the post detail screen on top of BackendFirst, which supplies post, postForList, server
 * and the signedIn rule. Each test pushes a moment over HTTP, then opens its detail the way a user
 * would, by clicking the post's text in the main screen's square feed. Posts by another author are
 * deleted in finally blocks, because all of the class's tests share one feed. The comment test
 * expects exactly one post in that feed, and openPost looks up a moment by its id there. Comments,
 * likes, deletion, reporting and the avatar link are each checked on screen and by asking the
 * server.
 */
package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragment;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragmentTest;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.dynamic.PlayerInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import unnamed.ServiceLocator;

/**
 * A post's detail (DynamicDetailActivity), opened from the feed tab's square: the post and its comments from the
 * server; a comment typed and sent reaches the server and shows in the screen's list, and the square's row counts it; the like button likes the post
 * on the server, with no error told, and the square's row shows it; the author deletes his post from its menu; his
 * avatar opens his page.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends BackendFirst {
    /**
     * The rule signs this account in around every test, so a post pushed with its uid and ticket
     * is the signed-in user's own.
     */
    @Rule
    public final TestRule account = signedIn("8613800000082");

    /**
     * True when any loaded comment row's text equals the given text; rows are PlayerInfo, and
     * getContext holds a comment's text.
     */
    private static boolean hasComment(DynamicDetailActivity page, String text) {
        for (Object row : page.adapter.getData()) {
            if (text.equals(((PlayerInfo) row).getContext())) return true;
        }
        return false;
    }

    /** The author's menu on his post's detail deletes it, once confirmed: the page closes, the feed lists it no more. */
    @Test
    public void theAuthorDeletesHisPostFromItsMenu() throws Exception {
        IAuthCore me = ServiceLocator.getCore(IAuthCore.class);
        // The id in the push answer is the moment's id, used to find, open and check the post.
        long momentId = post("/user/moment/push", "uid", String.valueOf(me.getCurrentUid()), "ticket", me.getTicket(),
                "context", "to be taken down", "layoutType", "0").getLong("id");
        MainActivity main = AppStart.mainScreen();
        DynamicListFragment square = DynamicListFragmentTest.square(main);
        DynamicDetailActivity page = openPost(main, square, momentId);

        // For the author, the toolbar's right icon is the post's menu.
        assertTrue(page.get_binding().toolbar.getIvRight().isShown());
        page.get_binding().toolbar.getIvRight().performClick(); // the post's menu: delete
        // Item 0 of the menu dialog is delete; a confirmation dialog follows, and its positive
        // button commits the delete.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page finishing shows the delete's answer was handled; only then are the feed and the
        // server checked.
        SignedIn.waitFor(page::isFinishing);
        assertTrue(square.adapter.getData().stream().noneMatch(row -> ((DynamicItemInfo) row).getId() == momentId));
        // The server lists none of this user's posts when asked with his own uid as queryUid, so
        // the delete reached it.
        assertEquals(0, postForList("/user/moment/list", "uid", String.valueOf(me.getCurrentUid()), "ticket", me.getTicket(),
                "type", "2", "queryUid", String.valueOf(me.getCurrentUid())).length());
    }

    /** Another user's post is reported from its detail page's menu, with the reason chosen. */
    @Test
    public void anotherUsersPostIsReportedFromItsMenu() throws Exception {
        String[] author = DynamicListFragmentTest.signIn("8613800000083");
        long momentId = post("/user/moment/push", "uid", author[0], "ticket", author[1],
                "context", "buy now", "layoutType", "0").getLong("id");
        try {
            // A null square makes openPost take the main screen's square itself.
            DynamicDetailActivity page = openPost(AppStart.mainScreen(), null, momentId);
            page.get_binding().toolbar.getIvRight().performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // report
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3); // advertising
            SignedIn.waitFor(() -> ShadowToast.showedToast(page.getString(R.string.s_report_successful)));
            // The stored report holds the reporter's uid, the author's uid and reason index 3, the
            // fourth item clicked.
            String[] report = server.state().reports().get(0);
            assertEquals(List.of(String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()), author[0], "3"), List.of(report));
        } finally { // the class's other tests list the feed's posts
            post("/user/moment/delMoment", "uid", author[0], "ticket", author[1], "momentId", String.valueOf(momentId));
        }
    }

    /** The author's avatar on his post's detail opens his page. */
    @Test
    public void theAuthorsAvatarOpensHisPage() throws Exception {
        String[] author = DynamicListFragmentTest.signIn("8613800000084");
        long momentId = post("/user/moment/push", "uid", author[0], "ticket", author[1],
                "context", "hills at dawn", "layoutType", "0").getLong("id");
        try {
            DynamicDetailActivity page = openPost(AppStart.mainScreen(), null, momentId);
            // The detail's list is laid out so row 0, the post itself, has a view holder to click.
            SignedIn.layOut(page.recyclerView);
            // Earlier starts are cleared so that the next started activity is the one the avatar
            // opens.
            shadowOf(page).clearNextStartedActivities();
            page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dov_view).performClick();
            Intent profile = shadowOf(page).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
            // The USER_ID extra carries the author's uid; 0 is only the default for a missing
            // extra.
            assertEquals(Long.parseLong(author[0]), profile.getLongExtra("USER_ID", 0));
        } finally { // the class's other tests list the feed's posts
            post("/user/moment/delMoment", "uid", author[0], "ticket", author[1], "momentId", String.valueOf(momentId));
        }
    }

    /** The post opened from the feed tab's square (the main screen's, when none is given): its detail, loaded. */
    private static DynamicDetailActivity openPost(MainActivity main, DynamicListFragment shown, long momentId) throws Exception {
        DynamicListFragment square = shown != null ? shown : DynamicListFragmentTest.square(main);
        List<Long> ids = new ArrayList<>();
        // Polls until the square's adapter holds the moment. ids is rebuilt on each pass, so its
        // order matches the data at the moment the wait ends.
        SignedIn.waitFor(() -> {
            ids.clear();
            if (square.adapter != null) square.adapter.getData().forEach(row -> ids.add(((DynamicItemInfo) row).getId()));
            return ids.contains(momentId);
        });
        SignedIn.layOut(square.recyclerView);
        shadowOf(main).clearNextStartedActivities();
        // Adapter positions count header views before data rows: with one header and the moment at
        // data index 2, row is 3.
        int row = square.adapter.getHeaderLayoutCount() + ids.indexOf(momentId);
        // Scrolling and then laying out again gives the row a view holder even if it started off
        // screen.
        square.recyclerView.scrollToPosition(row);
        SignedIn.layOut(square.recyclerView);
        View content = square.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_content);
        Drawn.assertShows(content);
        content.performClick();
        // The click records a start on the main activity, and SignedIn.open builds the detail
        // screen from that Intent.
        DynamicDetailActivity page = SignedIn.open(DynamicDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The post's info loads asynchronously; once it is set, the page is ready for the callers'
        // steps.
        SignedIn.waitFor(() -> page.adapter.getDynamicInfo() != null);
        return page;
    }

    @Test
    public void aCommentAndALikeAreSentAndShown() throws Exception {
        String[] author = DynamicListFragmentTest.signIn("8613800000081");
        long momentId = post("/user/moment/push", "uid", author[0], "ticket", author[1],
                "context", "a walk by the sea", "layoutType", "0").getLong("id");
        IAuthCore me = ServiceLocator.getCore(IAuthCore.class);

        MainActivity main = AppStart.mainScreen();
        DynamicListFragment square = DynamicListFragmentTest.square(main);
        // The author's post is then the only one in the square, so the first row after the headers
        // is it.
        SignedIn.waitFor(() -> square.adapter != null && square.adapter.getData().size() == 1);
        SignedIn.layOut(square.recyclerView);
        shadowOf(main).clearNextStartedActivities();
        square.recyclerView.findViewHolderForAdapterPosition(square.adapter.getHeaderLayoutCount()).itemView
                .findViewById(R.id.tv_content).performClick();
        DynamicDetailActivity page = SignedIn.open(DynamicDetailActivity.class, shadowOf(main).getNextStartedActivity());
        SignedIn.waitFor(() -> page.adapter.getDynamicInfo() != null);
        assertEquals("a walk by the sea", page.adapter.getDynamicInfo().getContext());

        page.get_binding().etContent.setText("lovely light");
        page.get_binding().btnPublishComment.performClick();
        // Sending must show the comment in the detail's list, and the square row's comment count
        // must reach 1.
        SignedIn.waitFor(() -> hasComment(page, "lovely light"));
        SignedIn.waitFor(() -> ((DynamicItemInfo) square.adapter.getData().get(0)).getPlayerNum() == 1); // the square's row counts it

        RecyclerView list = page.findViewById(R.id.rv_base_list); // the list the screen shows
        // measure(0, 0) and a fixed 1080 by 1920 layout make the RecyclerView create child views.
        // The comment's text is then read from what the screen draws, not only from the adapter.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null) rows.add(text.getText().toString());
        }
        assertTrue(rows.contains("lovely light"));
        // Row 0 is the post's own row, whose like button is clicked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_like).performClick();
        Field client = OkHttpManager.class.getDeclaredField("client"); // the like's request goes through it
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(OkHttpManager.getInstance());
        // Waits until the HTTP client has no call running and the server reports the post liked
        // for this user. Checked exceptions from post are rethrown unchecked because the lambda
        // cannot throw them.
        SignedIn.waitFor(() -> {
            try {
                return http.dispatcher().runningCallsCount() == 0 && post("/user/moment/info", "uid", String.valueOf(
                        me.getCurrentUid()), "ticket", me.getTicket(), "momentId", String.valueOf(momentId))
                        .getJSONObject("dynamicInfo").getBoolean("isLike");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle(); // the like's answer handled
        // No network-error toast was shown for the like.
        assertFalse(ShadowToast.showedToast(page.getString(R.string.network_error_please_change_net)));
        // Read as the author: the post has one like and one comment.
        JSONObject post = post("/user/moment/info", "uid", author[0], "ticket", author[1],
                "momentId", String.valueOf(momentId)).getJSONObject("dynamicInfo");
        assertEquals(1, post.getInt("likeNum"));
        assertEquals(1, post.getInt("playerNum"));
        assertTrue(page.adapter.getDynamicInfo().isLike());
        SignedIn.waitFor(() -> ((DynamicItemInfo) square.adapter.getData().get(0)).isLike()); // the square's row, which opened the page
    }
}
