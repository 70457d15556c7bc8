package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Replacement for RxLife's RxLife (com.rxjava.rxlife), written for this project: a converter for
 * Observable.to(...) that delivers on the main thread and drops the subscription when the owner
 * (an activity or fragment) is destroyed.
 */
public final class RxLife {

    private RxLife() {
    }

    /** Results on the main thread, disposed at the owner's ON_DESTROY. */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
