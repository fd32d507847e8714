/*
 * Wraps the IM client helper as RxJava streams for connecting and disconnecting. loginIM turns the
 * callback-based connect into an Observable that emits the same User it was given: unchanged, with
 * its IM token cleared after a rejected token, or as an error for a failed manual login. Callers
 * then check the token to decide the next step.
 */
package net.cytabex.weixiaobao.repository;

import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.im.IMConnectCallback;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.common.rxjava.RxException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class IMRepository {
    private IMHelper mImHelper;
    @Inject
    public IMRepository(IMHelper imHelper) {
        mImHelper = imHelper;
    }

    public void logout() {
        mImHelper.logout();
    }

    /**
     * isAuto picks how connection errors are reported: true swallows them so automatic login can
     * continue, false turns them into an error.
     */
    public Observable<User> loginIM(final User user, final boolean isAuto) {
        // Each subscription starts a new connect with the user's stored IM token, and the
        // observeOn below moves emissions to the io scheduler.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(final Subscriber<? super User> subscriber) {
                LogHelper.e(user.getIm_token());
                mImHelper.connect(user.getIm_token(), new IMConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        LogHelper.e(Thread.currentThread().getName());
                        mImHelper.logout();
                        // A null token is the signal UserRepository checks before it requests a
                        // new token and fails the login.
                        user.setIm_token(null);
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onSuccess(String userid) {
                        LogHelper.e(Thread.currentThread().getName());
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogHelper.e(errorCode.getMessage() + "=" + errorCode.getValue());
                        if (!isAuto) {
                            mImHelper.logout();
                            subscriber.onError(new RxException(errorCode.getMessage()));
                        } else {
                            subscriber.onNext(user);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io());
    }
}
