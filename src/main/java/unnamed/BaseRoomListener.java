package unnamed;

import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import java.util.List;

/**
 * The view of the room screens and their lucky-bag pages; each callback does nothing unless the
 * screen shows it.
 */
public interface BaseRoomListener extends MvpView {
    /** The lucky-bag records of the room. */
    default void showRecords(List<LuckyBagInfo> records) {
    }
}
