/*
 * On clearing, runs the base cleanup first, then looks up the ComponentProvider for holder through
 * RoomHelper and releases the component held in its componentRef.
 */
package unnamed;

public final class ViewModelCleanup extends BaseComponent {
    public final ComponentHolder holder;
    public final Clock repository;

    public ViewModelCleanup(ComponentHolder imViewModel, Clock imRepository) {
        this.holder = imViewModel;
        this.repository = imRepository;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        ComponentHolder componentHolder = (ComponentHolder) (ComponentProvider) RoomHelper.resolveComponent(ComponentProvider.class, this.holder);
        ((ReleasableComponent) componentHolder.componentRef.get()).release();
    }
}
