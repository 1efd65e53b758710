/*
 * Two callbacks: onClose, which carries no data, and onGiftSelected, which carries an int position
 * and the chosen GiftInfo.
 */
package unnamed;

import com.pelridor.xchat_core.gift.GiftInfo;

public interface GiftActionListener {
    void onClose();

    void onGiftSelected(int pos, GiftInfo info);
}
