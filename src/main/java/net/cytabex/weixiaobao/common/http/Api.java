/*
 * Retrofit description of the server's form-encoded POST endpoints for login, logout, IM user
 * data, IM token and group membership. Each returns an RxJava Observable of the parsed reply:
 * HttpResult wrapping typed data, or BaseHttpResult when no data is read. Callers compare the
 * reply status with the codes below, and every endpoint except login sends the session token in
 * its token field.
 */
package net.cytabex.weixiaobao.common.http;

import java.util.List;

import net.cytabex.weixiaobao.bean.GroupInfo;
import net.cytabex.weixiaobao.bean.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface Api {
    /**
     * 成功
     */
    int SUCCESS_STATUS = 1000;
    /**
     * 失败
     */
    int OTHER_FAILUE_STATUS = 1001;
    /**
     * 没有用户信息
     */
    int NO_USER_STATUS = 1002;
    /**
     * 列表无数据
     */
    int LIST_EMPTY = 1008;
    /**
     * 基站地址(用于拼接图片地址)
     */
    String IP = "http://server.example:25001/weixiaobao/";

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<HttpResult<User>> login(
            @Field("device_id") String device_id,
            @Field("username") String username,
            @Field("user_type") String user_type,
            @Field("password") String password
    );

    /**
     * 用户退出
     */
    @FormUrlEncoded
    @POST("api/user/exit")
    Observable<BaseHttpResult> exit(
            @Field("token") String token
    );

    /**
     * 获取IM用户信息
     */
    @FormUrlEncoded
    @POST("api/user/getImUserInfo")
    Observable<HttpResult<User>> getImUserInfo(
            @Field("token") String token,
            @Field("user_id") String user_id
    );

    /**
     * 获取IM token
     */
    @FormUrlEncoded
    @POST("api/user/getImToken")
    Observable<BaseHttpResult> getImToken(
            @Field("token") String token
    );

    /**
     * 添加组员
     */
    @FormUrlEncoded
    @POST("api/group/addGroupMembers")
    Observable<BaseHttpResult> addGroupMembers(
            @Field("token") String token,
            @Field("group_id") String group_id,
            @Field("users") String users
    );

    /**
     * 删除组员
     */
    @FormUrlEncoded
    @POST("api/group/removeGroupMembers")
    Observable<BaseHttpResult> removeGroupMembers(
            @Field("token") String token,
            @Field("group_id") String group_id,
            @Field("users") String users
    );

    /**
     * 获取可添加的组员列表
     */
    @FormUrlEncoded
    @POST("api/group/findAddGroupMembers")
    Observable<HttpResult<List<User>>> findAddGroupMembers(
            @Field("token") String token,
            @Field("group_id") String group_id,
            @Field("user_type") String user_type
    );

    /**
     * 创建群组
     */
    @FormUrlEncoded
    @POST("api/group/createGroup")
    Observable<BaseHttpResult> createGroup(
            @Field("token") String token,
            @Field("group_name") String group_name
    );

    /**
     * 获取群组信息
     */
    @FormUrlEncoded
    @POST("api/group/findGroup")
    Observable<HttpResult<GroupInfo>> findGroup(
            @Field("token") String token,
            @Field("group_id") String group_id
    );
}
