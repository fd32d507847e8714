/*
 * Wraps the group endpoints. Each method calls one Api method with the user's token and runs the
 * response through a BaseRepository handler to get data or an error. The returned Observable makes
 * its request on the io scheduler and delivers results on the Android main thread. Nothing is sent
 * until a caller subscribes.
 */
package net.cytabex.weixiaobao.repository;

import java.util.List;

import javax.inject.Inject;

import net.cytabex.weixiaobao.bean.GroupInfo;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.http.HttpResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 该类用来连接数据层网络模块。有关网络请求都有改类调用
 */
public class CommunionRepository  extends BaseRepository {
    /**
     * Set once by the constructor; every request in this class goes through it.
     */
    private Api mApi;

    @Inject
    public CommunionRepository(Api api) {
        mApi = api;
    }

    /**
     * 创建组
     * @param token
     * @param group_name
     * @return
     */
    public Observable<BaseHttpResult> createGroup(String token, String group_name) {
        // handleBaseResult turns a failing status into an error, and on success emits the raw
        // envelope. subscribeOn moves the request onto an io thread, and observeOn returns results
        // to the main thread for UI callers.
        return mApi.createGroup(token, group_name)
            .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                @Override
                public BaseHttpResult call(BaseHttpResult baseHttpResult) {
                    return handleBaseResult(baseHttpResult);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取群信息
     * @param token
     * @param group_id
     * @return
     */
    public Observable<GroupInfo> findGroup(String token, String group_id) {
        LogHelper.e(group_id);
        // handleBean treats a success with no group data as an error, so subscribers see either a
        // GroupInfo or an error.
        return mApi.findGroup(token, group_id)
            .map(new Func1<HttpResult<GroupInfo>, GroupInfo>() {
                @Override
                public GroupInfo call(HttpResult<GroupInfo> groupInfoHttpResult) {
                    return handleBean(groupInfoHttpResult);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取加群时能添加的用户
     * @param token
     * @param group_id
     * @param user_type
     * @return
     */
    public Observable<List<User>> findAddGroupMembers(String token, String group_id, String user_type) {
        LogHelper.e(group_id);
        LogHelper.e(user_type);
        // user_type is forwarded as a string filter. handleBeans turns an empty-list status into
        // an empty list rather than an error.
        return mApi.findAddGroupMembers(token, group_id, user_type)
            .map(new Func1<HttpResult<List<User>>, List<User>>() {
                @Override
                public List<User> call(HttpResult<List<User>> usersHttpResult) {
                    return handleBeans(usersHttpResult);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 增加群成员
     * @param token
     * @param group_id
     * @param users
     * @return
     */
    public Observable<BaseHttpResult> addGroupMembers(String token, String group_id, String users) {
        LogHelper.e(group_id);
        LogHelper.e(users);
        // Same flow as createGroup: the users string is forwarded as given, and only the status is
        // checked.
        return mApi.addGroupMembers(token, group_id, users)
            .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                @Override
                public BaseHttpResult call(BaseHttpResult baseHttpResult) {
                    return handleBaseResult(baseHttpResult);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除群成员
     * @param token
     * @param group_id
     * @return
     */
    public Observable<BaseHttpResult> removeGroupMembers(String token, String group_id, String users) {
        LogHelper.e(group_id);
        LogHelper.e(users);
        // Mirrors addGroupMembers: the users string is forwarded as given, and only the status is
        // checked.
        return mApi.removeGroupMembers(token, group_id, users)
            .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                @Override
                public BaseHttpResult call(BaseHttpResult baseHttpResult) {
                    return handleBaseResult(baseHttpResult);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
