package unnamed;

public final class LazyHolder extends BaseViewModel {
    /**
     * Built from ObjectFactory(12) on first access, then reused.
     */
    public final LazyValue delegate = kotlin.LazyKt.lazy(new ObjectFactory(12));
}
