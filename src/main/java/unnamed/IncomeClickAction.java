/*
 * No-argument Kotlin function object that opens one of three pages from the income screen, chosen
 * by the action code given at construction. Codes 0 and 1 open the shared web view activity with a
 * page URL and a click type. Any other code opens the exchange activity directly. Every branch
 * returns Unit, so the object fits a Kotlin () -> Unit slot.
 */
package unnamed;

import android.content.Intent;

import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IncomeClickAction implements Function0 {
    public final int action;
    public final MyIncomeActivity activity;

    public IncomeClickAction(MyIncomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        MyIncomeActivity activity = this.activity;
        // Example: action 1 opens the withdraw page with clickType 10002, while action 5 falls
        // through to the default branch and opens the exchange screen.
        switch (action) {
            case 0:
                {
                    // Opens the anchor record page in the web view
                    int flags = MyIncomeActivity.flags;
                    String url = BaseUrl.ANCHOR_RECORD;
                    int webFlags = CommonWebViewActivity.flags;
                    Intent intent = new Intent(activity, CommonWebViewActivity.class);
                    // The web view activity gets the page through the "url" extra and a
                    // "clickType" extra, which is 10001 here to mark the anchor record entry.
                    intent.putExtra("url", url);
                    intent.putExtra("clickType", 10001);
                    activity.startActivity(intent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Opens the withdraw page in the web view
                    int flags = MyIncomeActivity.flags;
                    String url = BaseUrl.WITHDRAW_PAGE;
                    int webFlags = CommonWebViewActivity.flags;
                    Intent intent = new Intent(activity, CommonWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("clickType", 10002);
                    activity.startActivity(intent);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = MyIncomeActivity.flags;
                    activity.startActivity(new Intent(activity, ExchangeActivity.class));
                    return Unit.INSTANCE;
                }
        }
    }
}
