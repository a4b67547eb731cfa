/*
 * Observer base for requests that show no progress dialog: subclasses implement onSuccess, and
 * every other callback does nothing.
 */
package com.jalvovex.utils.rxhttpUtil;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DefaultNoDialogObserver<T> implements Observer<T> {

    public DefaultNoDialogObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * The manager argument is neither stored nor used.
     */
    public DefaultNoDialogObserver(FragmentManager manager) {

    }

    @Override
    public void onNext(@NonNull T bean) {
        // Exceptions from onSuccess are printed and swallowed, so they never reach onError.
        try {
            onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(@NonNull T bean);

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
