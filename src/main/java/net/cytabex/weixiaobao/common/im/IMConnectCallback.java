/*
 * Rong connect callback that redeclares its three outcomes abstract, so every subclass must handle
 * each.
 */
package net.cytabex.weixiaobao.common.im;

import io.rong.imlib.RongIMClient;

/**
 * 自定义连接回调
 */
public abstract class IMConnectCallback extends RongIMClient.ConnectCallback {
    @Override
    public abstract void onTokenIncorrect();

    @Override
    public abstract void onSuccess(String s);

    @Override
    public abstract void onError(RongIMClient.ErrorCode errorCode);
}
