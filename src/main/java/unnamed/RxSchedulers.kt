package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Schedulers of the app's Rx chains. */
object RxSchedulers {
    /** For blocking background work (files, downloads). */
    @JvmStatic
    val background: Scheduler
        get() = Schedulers.io()
}
