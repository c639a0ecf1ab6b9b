/*
 * An RxJava observer that passes each emitted value to onDownLoadSuccess and any error to
 * onDownLoadFail. Completion does nothing, so a subclass only implements these two methods.
 */
package com.fentevel.app.down;

import io.reactivex.observers.DefaultObserver;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {
    @Override
    public void onNext(T value) {
        onDownLoadSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    /**
     * Left empty; success is reported per value in onNext, not at completion.
     */
    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

}
