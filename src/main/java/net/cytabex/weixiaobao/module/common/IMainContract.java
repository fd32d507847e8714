/*
 * Contract between the main screen and its presenter: the view shows a user and reacts to logout,
 * and the presenter adds exit.
 */
package net.cytabex.weixiaobao.module.common;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.base.presenter.IBasePresenter;
import net.cytabex.weixiaobao.common.base.view.IBaseView;

public interface IMainContract {

    interface View extends IBaseView{
        void showUserInfo(User user);
        void successExit();
    }

    interface Presenter extends IBasePresenter{
        void exit();
    }

}
