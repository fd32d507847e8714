/*
 * Drives the login screen. It checks the input according to the role, calls the user repository's
 * login, and reports the outcome back to the view through tips, a progress dialog and a success
 * callback. start() fills the view from a user saved in local storage. A successful login stores
 * the returned user in the application-wide MyApplication.user field before telling the view.
 */
package net.cytabex.weixiaobao.module.user.presenter;

import android.content.Context;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.consts.Consts;
import net.cytabex.weixiaobao.common.helper.Helper;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.helper.validate.ValidateHelper;
import net.cytabex.weixiaobao.common.helper.validate.ValidateResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.RxSubscriber;
import net.cytabex.weixiaobao.module.user.ILoginContract;
import net.cytabex.weixiaobao.repository.UserRepository;

/**
 * 登录
 */
public class LoginPresenter implements ILoginContract.Presenter {
    private ILoginContract.View mView;
    private UserRepository mModel;
    private Context mContext;

    @Inject
    public LoginPresenter(Context context, ILoginContract.View view, UserRepository model) {
        mModel = model;
        mView = view;
        // The presenter hands itself to its view here, so constructing it is what gives the view a
        // presenter to call.
        mView.setPresenter(this);
        mContext = context;

    }

    @Override
    public void login(String username,int user_type, String password) {
        LogHelper.e(user_type + "");
        if (ValidateHelper.isEmpty(username)) {
            mView.showTip(R.string.input_username);
        } else {

            // Stays null for the client manager role, which logs in with a password. Other roles
            // send the device id instead, and the password string is passed along in every case.
            String deviceId = null;
            // 客户经理需要密码，其他角色使用设备号登录
            if (user_type == Consts.UserType.CLIENT_MANAGER) {
                ValidateResult pswResult = ValidateHelper.validatePsw(password);
                if (!pswResult.isPass()) {
                    mView.showTip(pswResult.getMessage());
                    return ;
                }
            } else {
                deviceId = Helper.getDeviceId(mContext);
                LogHelper.e(deviceId);
                if (ValidateHelper.isEmpty(deviceId)) {
                    mView.showTip(R.string.login_failue);
                    return ;
                }
            }


            // Opened only after every local check passes, so the early returns above never leave a
            // dialog showing; loadEnd is what closes it.
            mView.openDialog(R.string.loging);
            // The role travels as its decimal string; for example, a user_type of 2 is sent as
            // "2".
            mModel.login(deviceId, username, ""+user_type, password).subscribe(new RxSubscriber<User>() {
                @Override
                public void onFailue(RxException e) {
                    LogHelper.e(Thread.currentThread().getName());
                    mView.showTip(e.getMessage());
                }

                @Override
                public void onSuccess(User user) {
                    // Stored on the application object before loginSuccess runs, so the user is in
                    // place when the view moves on.
                    MyApplication.user = user;
                    mView.showTip(R.string.login_success);
                    mView.loginSuccess();
                }

                @Override
                public void loadEnd() {
                    mView.cancelDialog();
                }
            });

        }
    }

    @Override
    public void start() {
        // Only a user found in local storage is shown; with none saved, the view keeps its
        // defaults.
        User user = mModel.getUserFromSp();
        if (user != null) {
            mView.showUsername(user.getUsername(),user.getUser_type());
        }
    }

    @Override
    public void destroy() {

    }
}
