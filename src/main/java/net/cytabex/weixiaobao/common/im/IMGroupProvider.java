/*
 * Supplies group names and pictures to the Rong IM kit. getGroupAppInfo posts findGroup with the
 * logged-in user's token and turns the reply into a GroupInfo or an RxException; getGroupInfo
 * subscribes to it and pushes the result into the kit's group cache. getGroupInfo returns null at
 * once, so the data reaches the kit only through refreshGroupInfoCache when the request finishes.
 * MyApplication.user must be set before any lookup.
 */
package net.cytabex.weixiaobao.common.im;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.GroupInfo;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.HttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 开发者可以通过 setGroupInfoProvider() 方法，实现不同的群组信息提供者和异步请求机制，更改群组信息提供者，可调用
 * getGroupInfo() 方法，清除缓存，请调用 refreshGroupInfoCache() 方法。
 */
public class IMGroupProvider implements RongIM.GroupInfoProvider {
    private Api mApi;

    public IMGroupProvider(Api api) {
        this.mApi = api;
    }

    /**
     * 从服务器获取群组信息
     *
     * @param group_id 群组id
     * @return 群组
     */
    public Observable<GroupInfo> getGroupAppInfo(String group_id) {
        // The token is read when this method is called, not when the Observable is subscribed.
        return mApi.findGroup(MyApplication.user.getToken(), group_id)
                .map(new Func1<HttpResult<GroupInfo>, GroupInfo>() {
                    @Override
                    public GroupInfo call(HttpResult<GroupInfo> imGroupInfoHttpResult) {
                        // Three cases fail the stream: no reply, a status other than
                        // SUCCESS_STATUS, or a success with no data; the last two carry the
                        // server's message.
                        if (imGroupInfoHttpResult == null) {
                            throw new RxException();
                        }
                        LogHelper.e(imGroupInfoHttpResult.toString());
                        String message = imGroupInfoHttpResult.getMessage();
                        if (imGroupInfoHttpResult.getStatus() != Api.SUCCESS_STATUS) {
                            throw new RxException(message);
                        }
                        GroupInfo group = imGroupInfoHttpResult.getData();
                        if (group == null) {
                            throw new RxException(message);
                        }
                        return group;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 群组外部信息的提供者,实现getGroupInfo方法用来提供Groupid所对应的群组名字和群组头像
     *
     * @param groupID 群组id
     * @return 群组
     */
    @Override
    public Group getGroupInfo(final String groupID) {
        LogHelper.e(groupID);
        getGroupAppInfo(groupID).subscribe(new UserRxSubscriber<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                // The numeric group id becomes a string through + "", and the picture path is
                // prefixed with Api.IP to make an absolute URI.
                RongIM.getInstance().refreshGroupInfoCache(new Group(
                        groupInfo.getGroup_id() + "",
                        groupInfo.getGroup_name(),
                        Uri.parse(Api.IP + groupInfo.getGroup_pic())
                ));
            }

            @Override
            public void notLogin() {

            }

            // Failures are dropped here, so nothing is written to the cache.
            @Override
            public void onFailue(RxException e) {

            }

            @Override
            public void loadEnd() {

            }
        });
        return null;
    }
}
