/*
 * Exercises MessageFragment for a one-to-one chat on the NIM SDK. Each test logs in, configures
 * the SDK and attaches the fragment, passing the peer account and the session type as arguments.
 * The first test types and sends a text, then checks the list row, the cleared input and the
 * recent contact. The second test sends a message from the peer's account first, then logs in as
 * the other side and expects the history row and no unread count. Rows are read by binding a fresh
 * view holder, because the list is never laid out.
 */
package com.netease.nim.uikit.session.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The private chat screen: a typed text is sent through the IM service and shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageFragmentTest {

    /**
     * Logging out after each test lets the next test's login start from no session.
     */
    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * The fragment reads the peer from "account" and the session kind from "type". commitNow
     * attaches the fragment at once, so its view exists when this method returns.
     */
    private MessageFragment openChat(String account) {
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, new SDKOptions());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("account", account);
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Binds a fresh holder for the position instead of reading laid-out children; the row's item
     * view must itself be a TextView.
     */
    private static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView).getText().toString();
    }

    @Test
    public void typedTextIsSentAndShownInTheList() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("8101", "a"));
        MessageFragment fragment = openChat("8102");
        EditText input = fragment.requireView().findViewById(R.id.editTextMessage);
        input.setText("hello there");
        fragment.requireView().findViewById(R.id.buttonSendMessage).performClick();
        // Runs posted work, such as the list update after the send, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("hello there", rowText(list, 0));
        assertEquals("", input.getText().toString());
        // The recent contact for the peer must carry the sent text with a success status.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("8102", SessionTypeEnum.P2P);
        assertEquals("hello there", recent.getContent());
        assertEquals(MsgStatusEnum.success, recent.getMsgStatus());
    }

    @Test
    public void openChatShowsHistoryAndIncomingMessagesAsRead() {
        // 8202 sends "earlier" to 8201; after logging in as 8201, opening the chat with 8202 must
        // show that message as history.
        NIMClient.getService(AuthService.class).login(new LoginInfo("8202", "b"));
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("8201", SessionTypeEnum.P2P, "earlier"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo("8201", "a"));
        MessageFragment fragment = openChat("8202");
        RecyclerView list = fragment.requireView().findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("earlier", rowText(list, 0));
        // While the chat is shown its conversation counts as read.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
