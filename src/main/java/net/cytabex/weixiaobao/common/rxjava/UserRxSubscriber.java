/*
 * Splits callbacks the same way as RxSubscriber, with one extra branch: an RxException whose
 * NOT_LOGIN flag is true goes to notLogin instead of onFailue. loadEnd still runs first on each
 * onNext and onError. Errors of any other type are logged and become a default RxException, which
 * always reaches onFailue and never notLogin.
 */
package net.cytabex.weixiaobao.common.rxjava;

import net.cytabex.weixiaobao.common.helper.LogHelper;

import rx.Subscriber;

public abstract class UserRxSubscriber<T> extends Subscriber<T> {


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        loadEnd();
        LogHelper.e(e.toString());
        if (e instanceof RxException) {
            if(((RxException) e).isNOT_LOGIN()){
                notLogin();
            }else{
                onFailue((RxException) e);
            }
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

    public abstract void notLogin();

    public abstract void loadEnd();

}
