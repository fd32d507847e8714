/*
 * Supplies a member's name inside a group to the Rong IM kit, fetched from the server's IM user
 * endpoint with the logged-in user's token. getGroupUserInfo starts the request, returns null at
 * once, and on success writes a GroupUserInfo into the kit's group-member cache. The group id only
 * goes into that cache entry; the request does not send it, so the name shown is the user's
 * general username.
 */
package net.cytabex.weixiaobao.common.im;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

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
 * 开发者可以通过 RongIM.setGroupUserInfoProvider() 方法，提供群组成员信息的提供者，清除缓存，请调用
 * refreshGroupUserInfoCache() 方法。
 */
public class IMGroupUserInfoProvider implements RongIM.GroupUserInfoProvider {
    private Api mApi;

    public IMGroupUserInfoProvider(Api api) {
        this.mApi = api;
    }

    /**
     * 群组成员信息由此方法请求需要的provider，可以提供对应群组ID在群组中的信息(比如在群组中的名字或头像)在UI中使用到的地方会调用此方法。
     *
     * @param group_id 群组id
     * @param user_id  用户id
     * @return GroupUserInfo
     */
    @Override
    public GroupUserInfo getGroupUserInfo(final String group_id, final String user_id) {
        getImUserInfo(user_id).subscribe(new UserRxSubscriber<User>() {
            @Override
            public void onSuccess(User imUserInfo) {
                LogHelper.e(imUserInfo.toString());
                // Entry keyed by the group and user ids the kit asked for, with the fetched
                // username as the name.
                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(group_id, user_id, imUserInfo.getUsername()));
            }

            @Override
            public void notLogin() {

            }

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
        // A missing reply, a non-success status or missing data becomes an RxException, and the
        // request runs on the IO scheduler.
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
