/*
 * RxJava helpers that move upstream work onto the io scheduler, deliver results on the Android
 * main thread, and register subscriptions for later disposal.
 */
package com.peltebex.truetv.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn picks the io thread for the source, and observeOn switches downstream callbacks to
 * the main thread.
 */
fun <T> Observable<T>.subscribeMainThread() : Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeMainThread() : Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Returns the receiver so the call can end a subscribe chain; a null composite leaves the
 * disposable unregistered.
 */
fun <T : Disposable> T.addToCompositeDisposable(compositeDisposable : CompositeDisposable?) : T {
    compositeDisposable?.add(this)
    return this
}
