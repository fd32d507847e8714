/*
 * Adapts an RxJava Subscriber to three callbacks: each onNext and onError first calls loadEnd,
 * then onSuccess or onFailue. Any error that is not an RxException is logged and replaced by a
 * default RxException, so onFailue always receives that type.
 */
package net.cytabex.weixiaobao.common.rxjava;

import net.cytabex.weixiaobao.common.helper.LogHelper;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {


    /**
     * Completion does nothing, so loadEnd runs only through onNext or onError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        loadEnd();
        LogHelper.e(e.toString());
        if (e instanceof RxException) {
            onFailue((RxException) e);
        } else {
            onFailue(new RxException());
        }
    }

    @Override
    public void onNext(T t) {
        loadEnd();
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailue(RxException ex);

    public abstract void loadEnd();

}
