package unnamed;

import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

/**
 * The part of Clock.kt that the MVP bases call: the presenter factory read from a screen's
 * {@link CreatePresenter}. Clock.kt (a grab-bag of library internals) stays out of the build.
 */
public final class Clock {

    private Clock() {
    }

    /**
     * The factory for the presenter named by viewClass's @CreatePresenter (inherited from a
     * superclass), or null when the class names none. Each call of the factory makes a new
     * presenter through its no-argument constructor.
     */
    public static <P> PresenterHolder.Factory<P> createPresenterFactory(Class<?> viewClass) {
        CreatePresenter annotation = viewClass.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        Class<?> presenterClass = annotation.value();
        return () -> {
            try {
                @SuppressWarnings("unchecked")
                P presenter = (P) presenterClass.getDeclaredConstructor().newInstance();
                return presenter;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Presenter creation failed: " + presenterClass.getName(), e);
            }
        };
    }
}
