/*
 * Runs the add-quick-reply dialog against the server for the signed-in account. The dialog is
 * shown over a bare activity, text is typed and the add button is clicked, and the test waits
 * until the dialog's listener receives the saved reply. It then fetches the account's list through
 * PersonalChatModel and matches the listed entry against what the listener got, by text and by id.
 * With the looper paused, posted work such as the fragment transaction runs only when the test
 * idles the main looper.
 */
package com.netease.nim.uikit.session.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.ui.me.SignedIn;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.model.PersonalChatModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo;
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The quick reply edit of the private chat: the text typed in the dialog is saved on the server for
 * the logged-in account, handed to the chat, and listed with the account's quick replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuickReplyEditTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void typedReplyIsSavedHandedToTheChatAndListed() throws Exception {
        // The theme is set before setup so that the activity, and the dialog shown over it,
        // inflate under the app theme.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        List<QuickReplyInfo> added = new ArrayList<>();
        QuickReplyEditDialog dialog = QuickReplyEditDialog.newInstance().setAddQuickGreetingListener(added::add);
        dialog.show(activity.getSupportFragmentManager(), QuickReplyEditDialog.TAG);
        // show commits its transaction asynchronously; idling the looper runs it so that
        // requireView has a view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.requireView().findViewById(R.id.edt_greeting);
        input.setText("See you tonight");
        dialog.requireView().findViewById(R.id.tv_add_quick_reply).performClick();
        // The save is a network round trip, and the listener is called only once it completes.
        SignedIn.waitFor(() -> !added.isEmpty());

        assertEquals("See you tonight", added.get(0).getMsg());
        // After a successful add, the dialog is expected to have removed itself.
        assertFalse(dialog.isAdded());
        List<QuickReplyListInfo> listed = new ArrayList<>();
        new PersonalChatModel().getQuickReplyList(new HttpRequestCallBack<QuickReplyListInfo>() {
            @Override
            public void onSuccess(String msg, QuickReplyListInfo response) {
                listed.add(response);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        SignedIn.waitFor(() -> !listed.isEmpty());
        // Exactly one entry is expected, so the account must start with no quick replies.
        assertEquals(1, listed.get(0).getMsgList().size());
        assertEquals("See you tonight", listed.get(0).getMsgList().get(0).getMsg());
        // The id the chat received must be the one the server lists.
        assertEquals(added.get(0).getId(), listed.get(0).getMsgList().get(0).getId());
    }
}
