/*
 * Builds one title row and two language rows, hands them to SecondLanguageSelectAdapter with a
 * layout for each item type, and lays the list out through Rows. It then reads back each row's
 * text and the visibility of its select mark. The item helper fills every field the adapter can
 * read, and text pulls a TextView's string from a row by id.
 */
package com.caltevio.mobile.ui.me.user.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Rows;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.user.bean.LanguageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The second-language list: section titles, "name(language)" rows and the mark on the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecondLanguageSelectAdapterTest {

    /**
     * Title rows get a null name and language, and language rows get a null title, so each row is
     * built only from the fields its own type fills.
     */
    private static LanguageInfo item(int type, String title, String name, String language, boolean selected) {
        LanguageInfo info = new LanguageInfo();
        info.setItemType(type);
        info.setTitle(title);
        info.setName(name);
        info.setLanguage(language);
        info.setSelect(selected);
        return info;
    }

    /**
     * The cast means the id must name a TextView in that row's layout.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void titlesAndLanguagesShowWithTheChosenOneMarked() {
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(item(LanguageInfo.ITEM_TYPE_TITLE, "Popular", null, null, false));
        items.add(item(LanguageInfo.ITEM_TYPE_LANGUAGE, null, "Hindi", "हिन्दी", true));
        // The language is empty here, and the row below is expected to read plain "English" with
        // no empty parentheses after the name.
        items.add(item(LanguageInfo.ITEM_TYPE_LANGUAGE, null, "English", "", false));
        SecondLanguageSelectAdapter adapter = new SecondLanguageSelectAdapter(items);
        // Both types are mapped to layouts before Rows.laidOut inflates the rows, because each
        // row's layout is chosen by its item type.
        adapter.addItemType(LanguageInfo.ITEM_TYPE_LANGUAGE, R.layout.item_user_second_language_content);
        adapter.addItemType(LanguageInfo.ITEM_TYPE_TITLE, R.layout.item_user_second_language_title);
        RecyclerView list = Rows.laidOut(adapter);

        assertEquals("Popular", text(Rows.row(list, 0), R.id.tv_title));
        View hindi = Rows.row(list, 1);
        assertEquals("Hindi(हिन्दी)", text(hindi, R.id.tv_language));
        // The unchosen row's mark is INVISIBLE, not GONE, so the mark keeps its space in every
        // row.
        assertEquals(View.VISIBLE, hindi.findViewById(R.id.iv_select).getVisibility());
        View english = Rows.row(list, 2);
        assertEquals("English", text(english, R.id.tv_language));
        assertEquals(View.INVISIBLE, english.findViewById(R.id.iv_select).getVisibility());
    }
}
