/*
 * Checks how WeeklyRechargeAdapter binds four weekly offers built by offer(). It checks the texts
 * of the first two rows, the strike-through on the price and which tag is visible, then the
 * picture of each row. Rows.laidOut lays the list out so that Rows.row can fetch bound rows by
 * position.
 */
package com.caltevio.mobile.ui.me.wallet.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Rows;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The wallet's weekly recharge offers: gold with its first-recharge gift, the struck base price, the tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeeklyRechargeAdapterTest {

    /**
     * Builds an offer from its gold amount and passes a tenth of it to the ChargeItemInfo
     * constructor. gift is the first-recharge gold. The test expects tag 1 to show the best badge
     * and tag 2 the popular one.
     */
    private static ChargeItemInfo offer(int gold, int gift, String desc, int tag) {
        ChargeItemInfo info = new ChargeItemInfo(gold / 10);
        info.setChangeGoldRate(gold);
        info.setFirstGiftGoldNum(gift);
        info.setProdDesc(desc);
        info.setTag(tag);
        return info;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void offersShowGoldWithGiftTheStruckBasePriceAndTheirTag() {
        WeeklyRechargeAdapter adapter = new WeeklyRechargeAdapter(R.layout.item_rv_weekly_recharge);
        adapter.setNewData(Arrays.asList(offer(1000, 200, "7 days", 1), offer(500, 0, "3 days", 2),
                offer(300, 50, "1 day", 0), offer(100, 0, "", 0)));
        RecyclerView list = Rows.laidOut(adapter);

        View first = Rows.row(list, 0);
        // Gold plus gift: 1000 + 200 shows as 1200, while the struck price keeps the bare 1000.
        assertEquals("1200", text(first, R.id.tvWeeklyRecharge));
        assertEquals("7 days", text(first, R.id.dtvWeeklyRechargeReal));
        TextView price = first.findViewById(R.id.tvWeeklyRechargePrice);
        assertEquals("1000", price.getText().toString());
        assertTrue((price.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.dtvBestTag).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.dtvPopularTag).getVisibility());

        View second = Rows.row(list, 1);
        // With no gift the amount stays at 500, and tag 2 swaps the best badge for the popular
        // one.
        assertEquals("500", text(second, R.id.tvWeeklyRecharge));
        assertEquals(View.GONE, second.findViewById(R.id.dtvBestTag).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.dtvPopularTag).getVisibility());

        // The expected picture goes by list order, not by gold: the 1000-gold row gets the little
        // one and the 100-gold row gets the many one.
        int[] pictures = {R.mipmap.ic_weekly_recharge_little, R.mipmap.ic_weekly_recharge_medium,
                R.mipmap.ic_weekly_recharge_medium, R.mipmap.ic_weekly_recharge_many};
        for (int i = 0; i < pictures.length; i++) {
            ImageView picture = Rows.row(list, i).findViewById(R.id.ivWeeklyRecharge);
            // getCreatedFromResId reports which resource the drawable came from, and the row index
            // labels a failure.
            assertEquals("row " + i, pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
