/*
 * Drives QuickReplyAdapter in a real RecyclerView with two replies bound, and checks the second
 * row's text and delete view. It then switches edit mode on, rebinds the rows, and expects a click
 * on the delete view to reach the item-child listener with the row's position. The list is
 * measured and laid out after each data change, because a RecyclerView creates no rows before
 * layout and getViewByPosition would then find nothing.
 */
package com.netease.nim.uikit.session.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.R;
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The quick replies of a private chat: each row shows its text; only the edit mode offers delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyAdapterTest {
    @Test
    public void rowsShowTheReplyAndDeleteOnlyInEditMode() {
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), com.caltevio.mobile.R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        QuickReplyAdapter adapter = new QuickReplyAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(new QuickReplyInfo("hello there", 1), new QuickReplyInfo("bye", 2))));
        List<Integer> deleted = new ArrayList<>();
        // Records each position that a child click reports; the delete view of the second reply is
        // expected to send position 1.
        adapter.setOnItemChildClickListener((a, view, position) -> deleted.add(position));
        list.setAdapter(adapter);
        layout(list);
        assertEquals("bye", ((TextView) adapter.getViewByPosition(list, 1, R.id.tvReplyContent)).getText().toString());
        assertEquals(View.GONE, adapter.getViewByPosition(list, 1, R.id.tvReplyDelete).getVisibility());

        adapter.setEditMode(true);
        // Rebinding the rows and laying out again lets the delete view's visibility follow the new
        // mode.
        adapter.notifyDataSetChanged();
        layout(list);
        View delete = adapter.getViewByPosition(list, 1, R.id.tvReplyDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(Arrays.asList(1), deleted);
    }

    /**
     * Exact 1080 by 1920 specs give the list room for both rows, so both rows get views.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
