/*
 * Pairs the group-detail screen with its presenter: the presenter loads a group by id, then pushes
 * its picture and name, followed by its member list, back to the view.
 */
package net.cytabex.weixiaobao.module.communion;

import java.util.List;

import net.cytabex.weixiaobao.common.base.presenter.IBasePresenter;
import net.cytabex.weixiaobao.common.base.view.IBaseView;

public interface IGroupDetailContract {
    /**
     * B is the member item type; the presenter calls showGroupOwnerBeans when the current user
     * owns the group and showBeans otherwise.
     */
    interface View<B> extends IBaseView<Presenter> {
        // 显示群信息
        void showGroupInfo(String groupPic, String groupName);
        // 显示群成员
        void showBeans(List<B> beans);
        // 显示群成员(群主)
        void showGroupOwnerBeans(List<B> beans, boolean isOwner);
    }

    interface Presenter extends IBasePresenter {
        // 加载群信息
        void loadGroupInfo(String group_id);
    }
}
