package unnamed;

/** The view of the home lists and their helpers' presenter (LazyHelperPresenter): reports nothing of its own. */
public interface AttentionView extends MvpView {
}
