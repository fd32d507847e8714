/*
 * Process-wide entry point for the Rong IM SDK. init sets up the SDK and registers the user, group
 * and group-member providers plus the group chat input extras. connect opens the session with a
 * token, and disconnect and logout end it. init and connect check the current process name first,
 * so calls from other processes do nothing.
 */
package net.cytabex.weixiaobao.common.im;

import android.app.ActivityManager;
import android.content.Context;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.FileInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import net.cytabex.weixiaobao.common.http.Api;

/**
 * im的帮助
 */
public class IMHelper {

    private static IMHelper helper;

    private Context mContext;
    private Api mApi;

    private IMHelper(Context mContext, Api mApi) {
        // Only the application context is kept, so the static singleton does not hold on to an
        // Activity passed in.
        this.mContext = mContext.getApplicationContext();
        this.mApi = mApi;
    }

    /**
     * Double-checked creation: the first call's context and Api are used, and the arguments of
     * later calls are ignored.
     */
    public static IMHelper newInstance(Context mContext, Api mApi) {
        if (helper == null) {
            synchronized (IMHelper.class) {
                if (helper == null) {
                    helper = new IMHelper(mContext, mApi);
                }
            }
        }
        return helper;
    }

    public void connect(String token, IMConnectCallback callback) {
        // The main process is the one named exactly like the package; a null name from
        // getCurProcessName fails this test.
        if (mContext.getApplicationInfo().packageName.equals(getCurProcessName(mContext))) {
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, callback);
        }
    }

    public void init() {
        // Unlike connect, this also runs in the "io.rong.push" process, so the providers are
        // registered there as well.
        if (mContext.getApplicationInfo().packageName.equals(getCurProcessName(mContext)) || "io.rong.push".equals(getCurProcessName(mContext))) {
            /**
             * 只在主进程和推送进程中初始化融云SDK
             */

            // 初始化融云sdk
            RongIM.init(mContext);

            // 设置用户信息提供者
            RongIM.setUserInfoProvider(new IMUserInfoProvider(mApi), true);

            // 设置群组信息提供者
            RongIM.setGroupInfoProvider(new IMGroupProvider(mApi), true);

            // 设置群组成员信息提供者
            RongIM.setGroupUserInfoProvider(new IMGroupUserInfoProvider(mApi), true);

            //自定义 Provider。
            InputProvider.ExtendProvider[] provider = {
                    new ImageInputProvider(RongContext.getInstance()),//图片
                    new CameraInputProvider(RongContext.getInstance()),//相机
                    new FileInputProvider(RongContext.getInstance())//文档
            };
            // Replaces the input extras for group conversations only, offering image picking,
            // camera and file sending.
            RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // 断开融云服务
        RongIM.getInstance().disconnect();
    }

    /**
     * 登出
     */
    public void logout() {
        // 登出融云服务
        RongIM.getInstance().logout();
    }

    public String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by matching its pid among the running app processes; returns null
        // when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
