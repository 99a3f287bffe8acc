/*
 * Passes messages between parts of the app through one PublishSubject per integer code, created on
 * first use by either publish or subscribe. Each subscription's disposable is filed under a
 * lifecycle key supplied by the caller. Calling unregister with that same key disposes all of that
 * caller's subscriptions at once. Because these are PublishSubjects, a message reaches only the
 * consumers subscribed at the moment it is published.
 */
package com.peltebex.truetv.Rx

import android.util.SparseArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

/**
 * These are the codes meant for publish and subscribe, but any other Int also gets its own
 * subject.
 */
const val SUBJECT_MY_SUBJECT = 0
const val SUBJECT_ANOTHER_SUBJECT = 1

class RxBus {
    /**
     * Subjects stay for the life of the bus; unregister removes disposables but never subjects.
     */
    private val sSubjectMap = SparseArray<PublishSubject<Any>>()
    private val sSubscriptionsMap = HashMap<Any, CompositeDisposable>()

    @Retention(AnnotationRetention.SOURCE)
    annotation class Subject

    private fun getSubject(subjectCode: Int): PublishSubject<Any> {
        var subject: PublishSubject<Any>? = sSubjectMap.get(subjectCode)
        if (subject == null) {
            subject = PublishSubject.create()
            subject.subscribeOn(AndroidSchedulers.mainThread())
            sSubjectMap.put(subjectCode, subject)
        }
        return subject
    }

    private fun getCompositeDisposable(lifecycle: Any): CompositeDisposable {
        var compositeDisposable: CompositeDisposable? = sSubscriptionsMap[lifecycle]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            sSubscriptionsMap.put(lifecycle, compositeDisposable)
        }
        return compositeDisposable
    }

    fun subscribe(@Subject subject: Int, lifecycle: Any, action: Consumer<Any>) {
        val disposable = getSubject(subject).subscribe(action)
        getCompositeDisposable(lifecycle).add(disposable)
    }


    fun unregister(lifecycle: Any) {
        val compositeDisposable = sSubscriptionsMap.remove(lifecycle)
        compositeDisposable?.dispose()
    }

    fun publish(@Subject subject: Int, message: Any) {
        getSubject(subject).onNext(message)
    }

    companion object {

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        internal var instance: RxBus? = null

        fun getInstance(): RxBus {
            if (instance == null)
                instance = RxBus()

            return instance as RxBus
        }
    }
}
