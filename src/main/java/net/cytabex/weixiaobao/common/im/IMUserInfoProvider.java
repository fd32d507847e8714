/*
 * Supplies user names and avatars to the Rong IM kit. getImUserInfo posts getImUserInfo with the
 * logged-in user's token and turns the reply into a User or an RxException; getUserInfo subscribes
 * and writes the result into the kit's user cache. getUserInfo returns null immediately, so the
 * data reaches the kit only through refreshUserInfoCache once the request finishes.
 * MyApplication.user must be set before any lookup.
 */
package net.cytabex.weixiaobao.common.im;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.HttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
 * <p>
 * 开发者可以通过 RongIM.setUserInfoProvider() 方法，提供用户信息的提供者，更改用户信息提供者，可调用 getUserInfo() 方法,
 * 清除缓存，请调用 RongContext.getInstance().getUserInfoCache().clear;
 */
public class IMUserInfoProvider implements RongIM.UserInfoProvider {
    private Api mApi;

    public IMUserInfoProvider(Api api) {
        this.mApi = api;
    }

    /**
     * 根据用户ID获取List <Message>列表中发送此消息ID的用户消息
     *
     * @param userId 用户ID
     * @return UserInfo
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        getImUserInfo(userId).subscribe(new UserRxSubscriber<User>() {
            @Override
            public void onSuccess(User imUserInfo) {
                LogHelper.e(imUserInfo.toString());
                // The cache id comes from the fetched user_id, converted with + "", not from the
                // userId the kit asked for; the avatar is Api.IP plus the relative picture path.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                        imUserInfo.getUser_id() + "",
                        imUserInfo.getUsername(),
                        Uri.parse(Api.IP + imUserInfo.getUser_pic())
                ));
            }

            @Override
            public void notLogin() {

            }

            // Errors, missing login and completion do nothing, so a failed lookup writes no cache
            // entry.
            @Override
            public void onFailue(RxException e) {

            }

            @Override
            public void loadEnd() {

            }
        });
        return null;
    }

    /**
     * 获取融云IM用户信息
     *
     * @param userId 融云IM用户id
     * @return User
     */
    public Observable<User> getImUserInfo(String userId) {
        LogHelper.e(userId);
        // The token is read at call time; a null reply, a non-success status or null data each
        // become an RxException, and the request runs on the IO scheduler.
        return mApi.getImUserInfo(MyApplication.user.getToken(), userId)
                .map(new Func1<HttpResult<User>, User>() {
                    @Override
                    public User call(HttpResult<User> imUserInfoHttpResult) {
                        if (imUserInfoHttpResult == null) {
                            throw new RxException();
                        }
                        String message = imUserInfoHttpResult.getMessage();
                        if (imUserInfoHttpResult.getStatus() != Api.SUCCESS_STATUS) {
                            throw new RxException(message);
                        }
                        User user = imUserInfoHttpResult.getData();
                        if (user == null) {
                            throw new RxException(message);
                        }
                        return user;
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
