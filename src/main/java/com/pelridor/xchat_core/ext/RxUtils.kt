/*
 * Extension helpers that connect RxJava streams to schedulers and callbacks. Single and Subject
 * subscriptions deliver results on the main or IO scheduler and can move upstream work to IO.
 * unwrap turns a ServiceResult into its payload or an IOException. addTo and with register
 * subscriptions in a CompositeDisposable so that clearing it cancels them.
 */
package com.pelridor.xchat_core.ext

import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.io.IOException

val MainThread: Scheduler = AndroidSchedulers.mainThread()
val IoThread: Scheduler = Schedulers.io()

val onNextStub: (Any) -> Unit = { }
/**
 * The error is wrapped in OnErrorNotImplementedException and sent to the global RxJavaPlugins
 * handler, so it is not silently dropped.
 */
val onErrorStub: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }
val onTerminateStub: () -> Unit = { }


fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

fun <T> Single<T>.observeOnIoThread(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onTerminate: () -> Unit = onTerminateStub, obserIoThread: Boolean = true): Disposable {
    var obser = observeOn(IoThread)
    // subscribeOn acts on the upstream subscription wherever it sits in the chain, so the source
    // runs on IO when obserIoThread is true.
    if (obserIoThread) obser = obser.subscribeOn(Schedulers.io())

    // doFinally runs onTerminate once, after success, error or disposal.
    return obser
            .doFinally(onTerminate)
            .subscribe({ onSuccess(it) }, { onError(it) })
}

fun <T> Single<T>.observeOnMainThread(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onTerminate: () -> Unit = onTerminateStub, obserIoThread: Boolean = true): Disposable {
    var obser = observeOn(MainThread)
    if (obserIoThread) obser = obser.subscribeOn(Schedulers.io())

    return obser
            .doFinally(onTerminate)
            .subscribe({ onSuccess(it) }, { onError(it) })
}

fun <T> Single<T>.with(disposables:CompositeDisposable): Single<T> {
    // The Disposable is added only when a subscriber actually subscribes.
    return doOnSubscribe {
        disposables.add(it)
    }
}

fun <T> Single<ServiceResult<T>>.unwrap(retry: Boolean = false): Maybe<T> {
    return flatMapMaybe { v ->
        val data = v.data
        // A throw inside flatMapMaybe becomes onError: an IOException with the server message, or
        // a fallback string resource.
        if (!v.isSuccess) throw IOException(v.message ?: BasicConfig.INSTANCE.getStringFromId(R.string.return_data_error))
        // A successful result with null data completes empty instead of emitting.
        if (data == null) Maybe.empty() else Maybe.just(data)
    }
}

fun <T> Single<ServiceResult<T>>.unwrap(retry: Boolean = false, timeoutRetry: Boolean = true): Maybe<T> {
    return flatMapMaybe { v ->
        val data = v.data
        if (!v.isSuccess) throw IOException(v.message ?: BasicConfig.INSTANCE.getStringFromId(R.string.return_data_error))
        if (data == null) Maybe.empty() else Maybe.just(data)
    }
}

fun <T> ServiceResult<T>.unwrap(retry: Boolean = false): T? {
    val data = this.data
    if (!this.isSuccess) throw IOException(this.message ?: BasicConfig.INSTANCE.getStringFromId(R.string.return_data_error))
    return data
}

fun <T> Subject<T>.observeOnMainThread(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onTerminate: () -> Unit = onTerminateStub, obserIoThread: Boolean = true): Disposable {
    var obser = observeOn(MainThread)
    if (obserIoThread) obser = obser.subscribeOn(Schedulers.io())
    return obser
            .subscribe({ onNext(it) }, { onError(it) }) {
                onTerminate()
            }
}
