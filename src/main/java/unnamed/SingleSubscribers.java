package unnamed;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SingleSubscribers {
    public static final LooperScheduler scheduler = SchedulerHolder.getMainThreadScheduler();
    public static final ModelFactory defaultSupplier;

    static {
        AppSchedulers.ioScheduler.getClass();
        defaultSupplier = new ModelFactory(15);
    }

    /**
     * Bit 4 of the mask selects the default supplier instead of the one passed in, as Kotlin
     * default arguments do.
     */
    public static ConsumerSingleObserver subscribe(AbstractObservable abstractObservable, Function1 onSuccess, Function1 onFoundBlackContact, Function0 function0, int i) {
        Function0 supplier;
        if ((i & 4) == 0) {
            supplier = function0;
        } else {
            supplier = defaultSupplier;
        }
        Intrinsics.checkNotNullParameter(abstractObservable, "<this>");
        Intrinsics.checkNotNullParameter(supplier, "supplier");
        LooperScheduler mainScheduler = scheduler;
        NullChecks.requireNonNull(mainScheduler, "scheduler is null");
        // Results are observed on the main scheduler while subscription happens on the io
        // scheduler wrapped around it.
        io.reactivex.internal.operators.single.b mainSingle = new io.reactivex.internal.operators.single.b(abstractObservable, mainScheduler, 0);
        Scheduler2 ioScheduler = AppSchedulers.ioScheduler;
        NullChecks.requireNonNull(ioScheduler, "scheduler is null");
        io.reactivex.internal.operators.single.b ioSingle = new io.reactivex.internal.operators.single.b(mainSingle, ioScheduler, 1);
        // The supplier runs through a runnable handed to the adapter alongside the observer.
        InvokeRunnable invokeRunnable = new InvokeRunnable(supplier);
        FunctionConsumer successConsumer = new FunctionConsumer(6, onSuccess);
        FunctionConsumer errorConsumer = new FunctionConsumer(7, onFoundBlackContact);
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(successConsumer, errorConsumer);
        try {
            ioSingle.subscribe(new SingleObserverAdapter(consumerSingleObserver, invokeRunnable));
            return consumerSingleObserver;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            RoomNavigator.reportError(e);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(e);
            throw nullPointerException;
        }
    }
}
