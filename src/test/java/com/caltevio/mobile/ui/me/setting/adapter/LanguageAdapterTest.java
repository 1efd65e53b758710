/*
 * Binds three LanguageItems in a LanguageAdapter, shows them in a list through Rows, and checks
 * each row by index against two parallel arrays: one for the expected name, one for the check
 * mark's visibility.
 */
package com.caltevio.mobile.ui.me.setting.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.LanguageItem;

/** The language setting's list: each language by name, the check mark only on the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageAdapterTest {

    @Test
    public void languagesShowByNameWithTheCurrentOneChecked() {
        LanguageAdapter adapter = new LanguageAdapter(R.layout.item_language_list);
        adapter.setNewData(Arrays.asList(new LanguageItem("en", "English", false),
                new LanguageItem("ar", "العربية", true), new LanguageItem("hi", "हिन्दी", false)));
        RecyclerView list = Rows.laidOut(adapter);

        String[] names = {"English", "العربية", "हिन्दी"};
        // Only index 1, the item made with true, shows its mark; the others are GONE rather than
        // INVISIBLE.
        int[] marks = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < names.length; i++) {
            View row = Rows.row(list, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_language)).getText().toString());
            // The "row i" message names which row failed.
            assertEquals("row " + i, marks[i], row.findViewById(R.id.iv_select_icon).getVisibility());
        }
    }
}
