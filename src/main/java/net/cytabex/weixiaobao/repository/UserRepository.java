/*
 * Coordinates login, automatic login and logout across the HTTP Api, the local database,
 * SharedPreferences and the IM connection. Manual login runs the server login, then the IM
 * connect, then saves the user to SharedPreferences and the database. Automatic login reads the
 * last username, loads that user from the database and reconnects IM. When IM rejects a token,
 * both flows request a new token and then fail with a localized message. Logout removes the local
 * user first, disconnects IM and only then calls the server.
 */
package net.cytabex.weixiaobao.repository;

import android.content.Context;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.Helper;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.http.HttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户的网络请求
 */

public class UserRepository extends BaseRepository{

    public Api mApi;
    private DBRepository mDbRepository;
    private IMRepository mImRepository;
    private SPRepository mSpRepository;
    private Context mContext;

    @Inject
    public UserRepository(
            Context context,
            Api api,
            DBRepository dbRepository,
            IMRepository imRepository,
            SPRepository spRepository) {
        this.mContext = context;
        this.mApi = api;
        this.mImRepository = imRepository;
        this.mDbRepository = dbRepository;
        this.mSpRepository = spRepository;
    }

    /**
     * 登录
     * @param device_id 手机唯一识别码
     * @param username 用户名
     * @param user_type 用户类型
     * @param password 密码
     */
    public Observable<User> login(
            String device_id,
            String username,
            String user_type,
            String password) {
        // Each step runs on io and results are delivered on the Android main thread. Any
        // RxException thrown inside a step ends the stream with that error.
        return mApi.login(device_id, username, user_type, password)
                .flatMap(new Func1<HttpResult<User>, Observable<User>>() {
                    @Override
                    public Observable<User> call(HttpResult<User> userHttpResult) {
                        LogHelper.e(userHttpResult.toString());
                        // handleBean extracts the User from the server reply. This IM connect is
                        // manual, so connection errors end the stream.
                        return mImRepository.loginIM(handleBean(userHttpResult), false);
                    }
                }).flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        LogHelper.e(Thread.currentThread().getName());
                        Observable observable = null;
                        // A null IM token means IM rejected the token the server issued.
                        if (user.getIm_token() == null) {
                            observable = mApi.getImToken(user.getToken()).map(new Func1<BaseHttpResult, User>() {
                                @Override
                                public User call(BaseHttpResult result) {
                                    // The new-token response is discarded: whatever it returns,
                                    // the map throws, so the login fails with the token-incorrect
                                    // message once the request completes.
                                    throw new RxException(Helper.getStringWithId(mContext, R.string.im_token_incorrect));
                                }
                            });
                        } else {

                            LogHelper.e("putRecentUserInfo");
                            // The user is saved to SharedPreferences before the database write so
                            // that autoLogin can later find this username.
                            if (!mSpRepository.putRecentUserInfo(user)) {
                                mImRepository.logout();
                                throw new RxException();
                            }
                            observable = mDbRepository.addUser(user);
                        }
                        return observable;
                    }
                }).map(new Func1<User, User>() {
                    @Override
                    public User call(User user) {
                        LogHelper.e(Thread.currentThread().getName());
                        // A null user from the database step counts as failure. IM is disconnected
                        // so no half-logged-in connection remains.
                        if (user == null) {
                            mImRepository.logout();
                            throw new RxException();
                        }
                        return user;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 自动登录   先从SP中获取最新的用户名  再通过用户名在数据库中查询到用户实体
     */
    public Observable<User> autoLogin() {
        // The name is read once when autoLogin is called, not at subscription, and an empty name
        // is passed straight to findUser.
        String username = mSpRepository.getRecentUsername();
        return mDbRepository.findUser(username).flatMap(new Func1<User, Observable<User>>() {
            @Override
            public Observable<User> call(User user) {
                if (user == null) {
                    // If no user is stored under the last name, automatic login ends with an
                    // error.
                    throw new RxException();
                }

                // Auto mode keeps the user even when the connection fails, so only a rejected
                // token stops this flow.
                return mImRepository.loginIM(user, true);
            }
        }).flatMap(new Func1<User, Observable<User>>() {
            @Override
            public Observable<User> call(User user) {

                LogHelper.e(Thread.currentThread().getName());
                // Uses the same token recovery as login: request a new token, then fail with the
                // token-incorrect message.
                return user.getIm_token() == null ? mApi.getImToken(user.getToken())
                        .map(new Func1<BaseHttpResult, User>() {
                            @Override
                            public User call(BaseHttpResult result) {
                                throw new RxException(Helper.getStringWithId(mContext, R.string.im_token_incorrect));
                            }
                        }) : Observable.just(user);
            }
        });
    }

    /**
     * Returns only the name and type, or null when no username is stored.
     */
    public User getUserFromSp() {
        return mSpRepository.getRecentUserInfo();
    }

    /**
     * 退出登录的网络请求
     * @param token token
     */
    public Observable<BaseHttpResult> exit(final String token) {
        // Local deletion must succeed before anything else. If it fails, IM stays connected and
        // the server is not called.
        return mDbRepository.deleteUser(token).flatMap(new Func1<Boolean, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> call(Boolean aBoolean) {
                if (!aBoolean) {
                    throw new RxException(Helper.getStringWithId(mContext, R.string.exit_failue));
                }
                mImRepository.logout();
                return mApi.exit(token);
            }
        }).map(new Func1<BaseHttpResult, BaseHttpResult>() {
            @Override
            public BaseHttpResult call(BaseHttpResult baseHttpResult) {
                // BaseRepository's handleBaseResult checks the server reply before it reaches the
                // caller.
                return handleBaseResult(baseHttpResult);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
