/*
 * Loads one group's details for the group-detail screen. Once the constructor has registered the
 * presenter with the view, loadGroupInfo checks the id, shows a progress dialog and fetches the
 * group using the logged-in user's token. It then sends the name and thumbnail to the view,
 * followed by the member list. Which member callback runs depends on whether the group's owner id
 * matches the current user's id.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.GroupInfo;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.helper.validate.ValidateHelper;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;
import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

public class GroupDetailPresenter implements IGroupDetailContract.Presenter {

    private CommunionRepository mCommunionRepository;
    private IGroupDetailContract.View mView;

    @Inject
    public GroupDetailPresenter(IGroupDetailContract.View view, CommunionRepository repository) {
        mView = view;
        mCommunionRepository = repository;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void loadGroupInfo(String group_id) {
        // An id that ValidateHelper.isEmpty rejects produces a parameter-error tip and no request.
        if (!ValidateHelper.isEmpty(group_id)) {
            mView.openDialog(R.string.getting_group_info);
            mCommunionRepository.findGroup(MyApplication.user.getToken(), group_id)
                    .subscribe(new UserRxSubscriber<GroupInfo>() {

                        @Override
                        public void onSuccess(GroupInfo groupInfo) {
                            // A null group name becomes "" so the view gets a string, while the
                            // thumbnail is passed on unchanged and may be null.
                            String groupName = "";
                            if (groupInfo.getGroup_name() != null) {
                                groupName = groupInfo.getGroup_name();
                            }
                            String groupPic = groupInfo.getGroup_pic_thumb();
                            mView.showGroupInfo(groupPic, groupName);
                            // Writes both ids, joined by '=', through LogHelper.e so that the
                            // owner comparison below can be followed in the log.
                            LogHelper.e(groupInfo.getOwner_id() + "=" + MyApplication.user.getUser_id());
                            // When the ids match, the current user owns the group and the view
                            // receives the members with isOwner set to true; any other user gets
                            // the plain member list.
                            if (groupInfo.getOwner_id() == MyApplication.user.getUser_id()) {
                                // 自己拥有的群
                                mView.showGroupOwnerBeans(groupInfo.getJoinUsers(), true);
                            } else {
                                // 加入的群
                                mView.showBeans(groupInfo.getJoinUsers());
                            }
                        }

                        @Override
                        public void onFailue(RxException e) {
                            mView.showTip(e.getMessage());
                        }

                        @Override
                        public void notLogin() {
                            mView.goLogin();
                        }

                        @Override
                        public void loadEnd() {
                            // Dismisses the dialog opened before the request.
                            mView.cancelDialog();
                        }
                    });
        } else {
            mView.showTip(R.string.param_error);
        }
    }
}
