package unnamed;

/**
 * The view of the income list screens (IncomeBaseMvpFragment): IncomePresenter's view, which shows
 * one page of income bills.
 */
public interface ExtendedCallback extends IncomeView
{
}
