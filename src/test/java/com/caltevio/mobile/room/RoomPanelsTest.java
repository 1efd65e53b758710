/*
 * Opens the gift panel of a voice room entered as the guest through the RoomBackend rule and
 * checks how the panel draws. Behind the panel and behind its count popup lies an opaque
 * ColorDrawable. The count text has enough contrast on its row, and words side by side do not
 * touch. assertApart and word measure the first line of each TextView from its Layout in window
 * coordinates; RoomScreenJobsTest uses assertApart too.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.Drawn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's panels draw a solid background, so the room beneath does not show through their words, and their words read apart. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000251", "8613800000252");

    @Test
    public void giftPanelOpenedFromTheRoomBarCoversTheRoomBeneathIt() throws Exception {
        // The guest is made the rule's user before connect, so the room is entered as him.
        backend.user = backend.guest;
        backend.connect();
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        Drawn.tap(activity.findViewById(R.id.room_bottom_gift));
        View panel = ((GiftPagerSelector) activity.findViewById(R.id.giftSelector)).findViewById(R.id.gift_panel);
        waitFor(() -> panel.isShown() && panel.getHeight() > 0);
        Drawable background = panel.getBackground();
        assertTrue("the gift panel draws nothing behind its gifts", background instanceof ColorDrawable);
        // Alpha 255 is fully opaque; any lower value would let the room behind show through.
        assertEquals(255, ((ColorDrawable) background).getAlpha());
    }

    @Test
    public void giftPanelsCountsAndItsGiftsNamesAndPricesReadApart() throws Exception {
        backend.user = backend.guest;
        backend.connect();
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.tap(activity.findViewById(R.id.room_bottom_gift));
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        RecyclerView counts = panel.findViewById(R.id.gift_number_rv);
        // Waits for at least three count rows and a laid-out price text, since word needs a Layout
        // and the checks below read the first three rows.
        waitFor(() -> counts.getChildCount() > 2 && panel.findViewById(R.id.tv_gift_price) != null
                && ((TextView) panel.findViewById(R.id.tv_gift_price)).getLayout() != null);
        String[] first = {"1", "7", "17"};
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], ((TextView) counts.getChildAt(i).findViewById(R.id.tv_gift_number)).getText().toString());
        }
        // Each count is checked only against its neighbour, starting from the second child, so n
        // rows give n - 1 checks.
        for (int i = 1; i < counts.getChildCount(); i++) {
            assertApart(counts.getChildAt(i - 1).findViewById(R.id.tv_gift_number), counts.getChildAt(i).findViewById(R.id.tv_gift_number));
        }
        int unselected = ((TextView) counts.getChildAt(1).findViewById(R.id.tv_gift_number)).getCurrentTextColor();
        // Child 1's colour stands for a count that is not picked; 4.5 is the minimum contrast
        // ratio that WCAG sets for normal text.
        assertTrue("the counts do not read on their row", ColorUtils.calculateContrast(unselected, ((ColorDrawable) counts.getBackground()).getColor()) >= 4.5);
        TextView name = panel.findViewById(R.id.tv_gift_price), price = panel.findViewById(R.id.tv_gift_price_icon); // the first gift's
        assertEquals("Rose", name.getText().toString());
        assertEquals("1", price.getText().toString());
        assertApart(name, price);
        TextView balance = panel.findViewById(R.id.text_gold);
        waitFor(() -> balance.length() > 0 && balance.getLayout() != null);
        assertApart(balance, panel.findViewById(R.id.tv_top_up));
        Drawn.tap(panel.findViewById(R.id.layout_gift_number)); // the count popup drops over the panel
        // Robolectric's shadow of the application records the latest PopupWindow, which is how the
        // count popup is found.
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.isShown());
        Drawable behind = popup.getBackground();
        assertTrue("the count popup draws nothing behind its counts", behind instanceof ColorDrawable && ((ColorDrawable) behind).getAlpha() == 255);
    }

    /** Two words read apart: the boxes they draw, each widened by half a space, do not meet. */
    static void assertApart(TextView a, TextView b) {
        RectF first = word(a), second = word(b);
        // Half a space on each side means two boxes pass only when at least one full space lies
        // between them. With a space 10 px wide, each box grows 5 px at each end, so words 8 px
        // apart now overlap and fail.
        float space = a.getPaint().measureText(" ") / 2;
        first.inset(-space, 0);
        second.inset(-space, 0);
        assertFalse(a.getText() + " and " + b.getText() + " run together", RectF.intersects(first, second));
    }

    /** The box of the word a TextView draws (its first line), in its window. */
    private static RectF word(TextView view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Layout layout = view.getLayout();
        // Left and top add the view's place in the window, its total padding, and the first line's
        // offset inside the Layout. Width is the line's drawn width and height the first line's
        // top-to-bottom span, so unused space in the view is not counted.
        float left = at[0] + view.getTotalPaddingLeft() + layout.getLineLeft(0);
        float top = at[1] + view.getTotalPaddingTop() + layout.getLineTop(0);
        return new RectF(left, top, left + layout.getLineWidth(0), top + layout.getLineBottom(0) - layout.getLineTop(0));
    }
}
