/*
 * Keeps the DressUpMallActivity passed at construction in a final field for later use.
 */
package unnamed;

import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;

public final class DressUpMallHolder {

    public final DressUpMallActivity dressUpMallActivity;

    public DressUpMallHolder(DressUpMallActivity dressUpMallActivity) {
        this.dressUpMallActivity = dressUpMallActivity;
    }
}
