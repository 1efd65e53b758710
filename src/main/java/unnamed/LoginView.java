package unnamed;

import com.pelridor.xchat_core.home.CountryInfo;

import java.util.List;

/**
 * Both callbacks default to no-ops, so implementers override only the ones they use.
 */
public interface LoginView extends BaseView, AccountCheckView {
    /** errno is 1 when the phone number has a password, 0 otherwise. */
    default void onCheckResult(int errno) {
    }

    default void showCountryList(List<CountryInfo> list) {
    }
}
