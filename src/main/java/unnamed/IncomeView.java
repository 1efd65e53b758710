package unnamed;

import com.pelridor.xchat_core.withdraw.bean.IncomeInfo;

import java.util.List;

/**
 * The view of the income list's presenter (IncomePresenter): a pay screen's view that shows one page
 * of income bills (null when the request failed: an empty page).
 */
public interface IncomeView extends PayView {

    void showIncomeBills(List<IncomeInfo> bills);
}
