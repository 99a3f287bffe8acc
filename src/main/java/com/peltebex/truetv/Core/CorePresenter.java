package com.peltebex.truetv.Core;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view as listener. When the observed lifecycle is destroyed, the pending Rx work is
 * disposed and the listener dropped, so late results reach no dead view.
 */
public abstract class CorePresenter<V> implements LifecycleObserver {

    /**
     * Null after ON_DESTROY. Subclasses must check it before calling back into the view.
     */
    protected V listener;

    /**
     * One container per presenter. All Rx work added through addToDisposable is ended together on
     * destroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CorePresenter(V listener) {
        this.listener = listener;
    }

    public V getListener() {
        return listener;
    }

    /**
     * Returns the same disposable, so a call chain can keep it.
     */
    protected Disposable addToDisposable(Disposable disposable) {
        // Adding after destroy is accepted, because clear() leaves the container open. Such work
        // is not disposed until clear runs again.
        compositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * Runs only if the presenter was registered with a Lifecycle, for example through
     * addLifeCycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifeCycleDestroy() {
        // clear() disposes the pending work but keeps the container usable. dispose() would
        // instead make it dispose every later addition at once.
        compositeDisposable.clear();
        listener = null;
    }
}
