// Stand-in for the RxLife library, written from the app's calls: Observable.to(RxLife.to(owner))
// gives an ObservableLife whose subscription is disposed when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return (Observable<T> upstream) -> new ObservableLife<>(upstream, owner);
    }
}
