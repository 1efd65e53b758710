/*
 * Builds view models by reflection and decides where the Application comes from. A factory made
 * with an Application hands it to each model it creates. One made with null must get the
 * Application from the extras map under applicationKey. Both paths end in createWithApplication,
 * which calls the public (Application) constructor of ApplicationViewModel subclasses and sends
 * every other class to the parent reflective factory.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AndroidViewModelFactory extends ReflectiveViewModelFactory {

    /**
     * May be null; null selects the extras-only mode, in which create(Class) refuses to work.
     */
    public final Application application;

    /**
     * Creates a {@code AndroidViewModelFactory}.
     *
     * @param application an application to pass in {@link ApplicationViewModel}
     */
    public AndroidViewModelFactory(Application application) {
        this.application = application;
    }

    //region ReflectiveViewModelFactory
    @Override
    public ViewModel create(Class modelClass, LinkedMapCopy extras) {
        // A stored application wins, and the extras are not read at all in that case.
        if (this.application != null) {
            return create(modelClass);
        }
        // The cast fails with ClassCastException if something other than an Application is stored
        // under applicationKey.
        Application application = (Application)
                extras.map.get(applicationKey);
        if (application != null) {
            return createWithApplication(modelClass, application);
        } else {
            // With no Application available, models that need one are rejected, while any other
            // class is built through ViewModelInstantiator.
            if (ApplicationViewModel.class.isAssignableFrom(modelClass)) {
                ThrowHelper.throwIllegalArgument(
                        "CreationExtras must have an application by `APPLICATION_KEY`");
                return null;
            }
            return ViewModelInstantiator.instantiate(modelClass);
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        if (this.application != null) {
            return createWithApplication(modelClass, this.application);
        }
        ThrowHelper.throwUnsupportedOperation(
                "AndroidViewModelFactory constructed with empty constructor works only "
                        + "with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    public ViewModel createWithApplication(Class modelClass, Application app) {
        Constructor constructor;
        // getConstructor finds only a public constructor whose sole parameter is Application; a
        // subclass without one lands in the NoSuchMethodException branch.
        if (ApplicationViewModel.class.isAssignableFrom(modelClass)) {
            try {
                constructor = modelClass.getConstructor(Application.class);
                return (ViewModel) constructor.newInstance(app);
            } catch (NoSuchMethodException e) {
                // Each reflection failure goes to WrappedExceptions.rethrow with a message built
                // from "Cannot create an instance of " and the class.
                WrappedExceptions.rethrow(Messages.prefixed(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (IllegalAccessException e) {
                WrappedExceptions.rethrow(Messages.prefixed(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (InstantiationException e) {
                WrappedExceptions.rethrow(Messages.prefixed(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (InvocationTargetException e) {
                WrappedExceptions.rethrow(Messages.prefixed(modelClass, "Cannot create an instance of "), e);
                return null;
            }
        } else {
            return super.create(modelClass);
        }
    }
    //endregion ReflectiveViewModelFactory
    public static final ErrorListener2 applicationKey = new ErrorListener2();
    public static AndroidViewModelFactory instance;
}
