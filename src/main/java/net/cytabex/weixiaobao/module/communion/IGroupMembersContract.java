/*
 * Pairs the member-management screen with its presenter, which finds users who may join a group
 * and adds or removes chosen users, reporting each outcome to the view.
 */
package net.cytabex.weixiaobao.module.communion;

import java.util.List;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.base.presenter.IBasePresenter;
import net.cytabex.weixiaobao.common.base.view.IListBaseView;

public interface IGroupMembersContract {
    /**
     * showBeans, which the presenter uses for candidate users, comes from the base view types;
     * addSuccess gets back the same list that was submitted.
     */
    interface View<B> extends IListBaseView<Presenter, B> {
        // 添加成功
        void addSuccess(List<User> beans);
        // 删除成功
        void removeSuccess();
    }

    interface Presenter extends IBasePresenter {
        // 查找可添加的成员
        void loadAddMembers(String group_id, String user_type);
        // 添加成员
        void addMembers(String group_id, List<User> users);
        // 删除成员
        void removeMembers(String group_id, List<User> users);
    }
}
