/*
 * Unwraps server response envelopes into data or errors. Each handler throws RxException for a
 * null envelope or a failing status, and marks the no-user status as not-logged-in so callers can
 * tell it apart. Repositories call these inside Rx map steps, so a thrown exception ends the
 * stream with an error.
 */
package net.cytabex.weixiaobao.repository;

import java.util.ArrayList;
import java.util.List;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.http.HttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;

/**
 * 该类主要是用来处理网络请求的respone的公共逻辑
 */
public class BaseRepository {

    /**
     * 处理 HttpResult<T>，判断是否成功并拿到数据 T
     *
     * @param httpResult
     * @return
     */
    public <T> T handleBean(HttpResult<T> httpResult) {
        if (null == httpResult)
            throw new RxException();
        String message = httpResult.getMessage();
        // A success with null data is still an error and carries the server message. For a User
        // payload, the token from the envelope is copied onto the user, because it arrives outside
        // the data.
        if (httpResult.getStatus() == Api.SUCCESS_STATUS) {
            T t = httpResult.getData();
            if (null == t)
                throw new RxException(message);
            if (t instanceof User) {
                ((User) t).setToken(httpResult.getToken());
            }
            return t;
        } else if (httpResult.getStatus() == Api.NO_USER_STATUS) {
            throw new RxException(message).setNOT_LOGIN(true);
        } else {
            throw new RxException(message);
        }
    }

    /***
     * 处理HttpResult<List<T>> 有可能没有数据
     *
     * @param httpResult
     * @param <T>
     * @return
     */
    public <T> List<T> handleBeans(HttpResult<List<T>> httpResult) {
        if (httpResult == null)
            throw new RxException();
        String msg = httpResult.getMessage();
        List<T> list;
        if (httpResult.getStatus() == Api.SUCCESS_STATUS) {
            list = httpResult.getData();
            if (list == null)
                throw new RxException(msg);
        } else if (httpResult.getStatus() == Api.LIST_EMPTY) {
            list = new ArrayList<>();
        } else if (httpResult.getStatus() == Api.NO_USER_STATUS) {
            throw new RxException(msg).setNOT_LOGIN(true);
        } else {
            throw new RxException(msg);
        }

        return list;
    }

    /**
     * 当返回没有数据时，服务器返回用户信息，获取内容
     * @param baseHttpResult
     * @return
     */
    public BaseHttpResult handleBaseResult(BaseHttpResult  baseHttpResult) {
        if (baseHttpResult == null)
            throw new RxException();
        LogHelper.e(baseHttpResult.toString());
        String msg = baseHttpResult.getMessage();
        if (baseHttpResult.getStatus() == Api.SUCCESS_STATUS) {
            // Returns the envelope itself, for calls whose success carries no payload.
            return baseHttpResult;
        } else if (baseHttpResult.getStatus() == Api.NO_USER_STATUS) {
            throw new RxException(msg).setNOT_LOGIN(true);
        } else {
            throw new RxException(msg);
        }
    }
}
