package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Replacement for RxLife's ObservableLife, written for this project: what RxLife.toMain makes of
 * an Observable; its subscription ends when the lifecycle owner is destroyed. Subscribe on the main
 * thread.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes unless the owner is already destroyed; disposed at ON_DESTROY. */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposable.disposed();
        }
        Disposable[] subscription = new Disposable[1];
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && subscription[0] != null) {
                subscription[0].dispose();
            }
        };
        lifecycle.addObserver(observer);
        subscription[0] = upstream.doFinally(() -> lifecycle.removeObserver(observer)).subscribe(onNext, onError);
        return subscription[0];
    }
}
