package com.caltevio.mobile.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.RxNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import unnamed.ServiceLocator;

/**
 * The messages tab's Intimacy page (NormalContactsListFragment, the fourth page of RecentListFragment) and the private
 * chat's intimacy badge, on the main screen as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalContactsListFragmentTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000093");

    /**
     * The chats the test opened: destroyed after it, as a user leaving them would, so that none goes on answering the
     * chat's call button (a later test's tap would call its partner too).
     */
    private final List<ActivityController<PersonalChatActivity>> chats = new ArrayList<>();

    @After
    public void closeChats() {
        for (ActivityController<PersonalChatActivity> chat : chats) {
            chat.pause().stop().destroy();
        }
    }

    /** The chat the intent starts, themed as the manifest's application is, and resumed. */
    private PersonalChatActivity openChat(android.content.Intent intent) {
        ActivityController<PersonalChatActivity> chat = Robolectric.buildActivity(PersonalChatActivity.class, intent);
        chat.get().setTheme(R.style.AppTheme);
        chats.add(chat);
        return chat.setup().get();
    }

    /**
     * A man sends a woman gifts and calls her (paid): his Intimacy page lists her, and her row opens his chat with her,
     * whose intimacy badge, tapped, tells the coins still needed to the next level; a chat with a user he has no
     * intimacy with shows no badge.
     */
    @Test
    public void theIntimacyPageListsHerAndTheChatsBadgeTellsTheCoinsToTheNextLevel() throws Exception {
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        String me = String.valueOf(auth.getCurrentUid());
        post("/user/v4/update", "uid", me, "ticket", auth.getTicket(), "gender", "1");
        JSONObject her = post("/acc/phone/login", "phone", "8613800000094", "smsCode", "123456");
        String herTicket = post("/oauth/ticket", "access_token", her.getString("access_token"), "issue_type", "multi")
                .getJSONArray("tickets").getJSONObject(0).getString("ticket");
        post("/user/v4/update", "uid", her.getString("uid"), "ticket", herTicket, "nick", "Mira", "gender", "2");
        post("/gift/sendV4", "uid", me, "ticket", auth.getTicket(), "giftId", "2", "giftNum", "2", "targetUid", her.getString("uid"));
        post("/call/start", "uid", me, "ticket", auth.getTicket(), "targetUid", her.getString("uid"));
        post("/call/agree", "uid", her.getString("uid"), "ticket", herTicket, "targetUid", me);
        String room = post("/room/get", "uid", me, "ticket", auth.getTicket(), "roomUid", her.getString("uid")).getString("roomId");
        post("/call/end", "uid", me, "ticket", auth.getTicket(), "roomId", room); // a minute's price: 60, with the 20 of the gifts

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> titles = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(titles, activity.getString(R.string.intimacy), View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        Fragment recents = activity.getSupportFragmentManager().findFragmentByTag("tab_dynamic").getChildFragmentManager().getFragments().get(0);
        NormalContactsListFragment intimacy = (NormalContactsListFragment) recents.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalContactsListFragment).findFirst().get();
        SignedIn.waitFor(() -> intimacy.adapter != null && intimacy.adapter.getData().size() == 1);
        RecyclerView list = intimacy.recyclerView;
        SignedIn.layOut(list);
        View row = list.getChildAt(intimacy.adapter.getHeaderLayoutCount());
        assertEquals("Mira", ((TextView) row.findViewById(R.id.tv_relationship_name)).getText().toString());

        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        PersonalChatActivity chat = openChat(shadowOf(activity).getNextStartedActivity());
        ViewGroup badge = chat.findViewById(R.id.uiv_user_intimacy);
        SignedIn.waitFor(() -> badge.isShown() && ((ProgressBar) badge.getChildAt(2)).getProgress() == 80); // 80 of the level's 100
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView needed = ShadowDialog.getLatestDialog().findViewById(R.id.tvNextIntimacyValue);
        assertEquals("20 more to the next level", needed.getText().toString());

        String stranger = post("/acc/phone/login", "phone", "8613800000095", "smsCode", "123456").getString("uid");
        NimUIKit.startP2PSession(activity, stranger);
        PersonalChatActivity other = openChat(shadowOf(activity).getNextStartedActivity());
        OkHttpClient http = (OkHttpClient) RxNet.init().getNetClient().getRetrofit().callFactory();
        SignedIn.waitFor(() -> http.dispatcher().runningCallsCount() == 0); // the chat's checks answered
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(other.findViewById(R.id.uiv_user_intimacy).isShown());
    }
}
