package unnamed;

import java.util.List;

/**
 * Both callbacks default to no-ops, so implementers override only the ones they use.
 */
public interface LoginView extends BaseView, AccountCheckView {
    default void onModeChanged(int mode) {
    }

    default void onItemsChanged(List list) {
    }
}
