/*
 * Defines the two sides of the login screen: the presenter checks and submits a username, role and
 * password, and the view reacts to a successful login or shows a remembered username and role.
 */
package net.cytabex.weixiaobao.module.user;

import net.cytabex.weixiaobao.common.base.presenter.IBasePresenter;
import net.cytabex.weixiaobao.common.base.view.IBaseView;

/**
 * 登录界面契约类
 */
public interface ILoginContract {
    interface Presenter extends IBasePresenter {
        /**
         * 登录操作
         */
        void login(String username,int user_type,String password);
    }

    interface View extends IBaseView<Presenter> {
        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 显示用户名
         * @param username
         */
        void showUsername(String username, int user_type);
    }
}
