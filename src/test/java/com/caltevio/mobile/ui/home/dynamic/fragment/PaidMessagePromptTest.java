package com.caltevio.mobile.ui.home.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceLocator;

/** The paid-message prompt that a woman's messages tab offers while she has no auto-reply paid message. */
@RunWith(RobolectricTestRunner.class)
public class PaidMessagePromptTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000190");

    /** Its panel draws a solid colour behind its words, so the chat rows beneath don't show through it. */
    @Test
    public void thePromptOverTheMessagesTabDrawsAnOpaquePanel() throws Exception {
        IAuthCore app = ServiceLocator.getCore(IAuthCore.class);
        post("/user/v4/update", "uid", String.valueOf(app.getCurrentUid()), "ticket", app.getTicket(), "gender", "2");
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(app.getCurrentUid());
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().isGril());
        MainActivity main = AppStart.mainScreen();
        Drawn.tap(main.get_binding().mainTabLayout.getBinding().tabItemFour);
        SignedIn.waitFor(() -> promptTitle() != null);
        shadowOf(Looper.getMainLooper()).idle();
        View title = promptTitle();
        Drawn.assertShows(title);
        View panel = (View) title.getParent(); // the root of the prompt's layout, over the dimmed screen
        assertTrue(panel.getBackground() instanceof ColorDrawable);
        assertEquals(255, ((ColorDrawable) panel.getBackground()).getAlpha());
    }

    /** The prompt's title among the dialogs shown (another dialog of the main screen may show after it). */
    private static View promptTitle() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.isShowing() ? dialog.findViewById(R.id.tvPaidMsgTitle) : null;
            if (title != null) return title;
        }
        return null;
    }
}
