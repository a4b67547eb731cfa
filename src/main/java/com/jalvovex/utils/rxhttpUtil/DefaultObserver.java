/*
 * Observer base that shows a progress dialog from onSubscribe and dismisses it on error or
 * completion, leaving subclasses to handle each item in onSuccess.
 */
package com.jalvovex.utils.rxhttpUtil;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.load.DialogTool;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DefaultObserver<T> implements Observer<T> {
    /**
     * Null when built with the no-argument constructor, and passed as is to showProgressDialog.
     */
    public FragmentManager fragmentManager;

    public DefaultObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        DialogTool.showProgressDialog(fragmentManager);
    }

    public DefaultObserver(FragmentManager manager){
        this.fragmentManager = manager;
    }

    @Override
    public void onNext(@NonNull T bean) {
        // Exceptions from onSuccess are printed and swallowed, so the stream still completes and
        // the dialog is dismissed.
        try {
            onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(@NonNull T bean);

    @Override
    public void onError(@NonNull Throwable e) {
        DialogTool.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogTool.dismissProgressDialog();
    }

}
