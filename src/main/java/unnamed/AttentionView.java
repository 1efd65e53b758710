package unnamed;

import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

/** The view of the home lists and their helpers' presenter (LazyHelperPresenter). */
public interface AttentionView extends MvpView {
    /** A page of rooms (null when the request failed); the list screens that load through a callback get it here. */
    default void showRoomList(List<HomeRoom> rooms) {
    }
}
