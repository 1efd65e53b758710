/*
 * Fills TopUpHelperAdapter with two agents parsed by Gson: one with nick, phone and online set,
 * and one with only its number. It lays them out through Rows and checks what each row shows or
 * hides.
 */
package com.caltevio.mobile.ui.me.wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Rows;
import com.google.gson.Gson;
import com.pelridor.xchat_core.pay.bean.AgentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The coin agents list: nick, ID and phone shown when given, hidden (with the flag and dot) when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopUpHelperAdapterTest {

    @Test
    public void agentRowsShowWhatTheAgentHas() {
        Gson gson = new Gson();
        // The layout comes from the constructor, so every agent row uses item_top_up_helper.
        TopUpHelperAdapter adapter = new TopUpHelperAdapter(R.layout.item_top_up_helper);
        // Fields missing from the second JSON keep their unset values, which makes it the bare
        // case.
        adapter.setNewData(Arrays.asList(
                gson.fromJson("{\"erbanNo\":1234,\"nick\":\"Ann\",\"phone\":\"555\",\"online\":true}", AgentInfo.class),
                gson.fromJson("{\"erbanNo\":99}", AgentInfo.class)));
        RecyclerView list = Rows.laidOut(adapter);

        View full = Rows.row(list, 0);
        assertEquals("Ann", ((TextView) full.findViewById(R.id.tv_nick)).getText().toString());
        // The account reads "ID:" followed by erbanNo, with no space, in both rows.
        assertEquals("ID:1234", ((TextView) full.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(View.VISIBLE, full.findViewById(R.id.online_view).getVisibility());

        View bare = Rows.row(list, 1);
        assertEquals("ID:99", ((TextView) bare.findViewById(R.id.tv_account)).getText().toString());
        // Each optional view must be GONE rather than INVISIBLE, so the bare row takes no space
        // for the parts it lacks.
        for (int id : new int[]{R.id.tv_nick, R.id.tv_phone, R.id.iv_phone, R.id.iv_country, R.id.online_view}) {
            assertEquals(View.GONE, bare.findViewById(id).getVisibility());
        }
    }
}
