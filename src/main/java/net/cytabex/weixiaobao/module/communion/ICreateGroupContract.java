/*
 * Pairs the group-creation screen with its presenter: the view calls createGroup with a name and
 * learns through createSuccess that the group was made.
 */
package net.cytabex.weixiaobao.module.communion;

import net.cytabex.weixiaobao.common.base.presenter.IBasePresenter;
import net.cytabex.weixiaobao.common.base.view.IBaseView;

public interface ICreateGroupContract {
    interface View extends IBaseView<Presenter> {
        // 创建成功
        void createSuccess();
    }

    interface Presenter extends IBasePresenter {
        // 创建讨论组
        void createGroup(String group_name);
    }
}
