/*
 * Handles member changes for one group on behalf of the member screen. loadAddMembers fetches
 * users who may be added, while addMembers and removeMembers turn a chosen user list into a JSON
 * array string and post it through the repository. Each request follows the same order: check the
 * inputs, open a progress dialog, send the request with the logged-in user's token, then report a
 * tip, a success callback or a login redirect, with loadEnd closing the dialog. The presenter
 * stores only the view and the repository, so any record of the chosen users stays with the
 * caller.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import java.util.List;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.validate.ValidateHelper;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;
import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMembersPresenter implements IGroupMembersContract.Presenter {

    private CommunionRepository mCommunionRepository;
    private IGroupMembersContract.View mView;

    @Inject
    public GroupMembersPresenter(IGroupMembersContract.View view, CommunionRepository repository) {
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
    public void loadAddMembers(String group_id, String user_type) {
        if (!ValidateHelper.isEmpty(group_id)) {
            mView.openDialog(R.string.getting_add_members);
            // user_type is passed on unchecked, so whatever the view supplies, including null,
            // reaches the repository as given.
            mCommunionRepository.findAddGroupMembers(MyApplication.user.getToken(), group_id, user_type)
                    .subscribe(new UserRxSubscriber<List<User>>() {

                        @Override
                        public void onSuccess(List<User> users) {
                            // An empty result only shows a tip and does not call showBeans, so the
                            // list the view already has is not replaced.
                            if (users.size() == 0) {
                                mView.showTip(R.string.not_find_add_member);
                            } else {
                                mView.showBeans(users);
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
                            mView.cancelDialog();
                        }
                    });
        } else {
            mView.showTip(R.string.param_error);
        }
    }

    @Override
    public void addMembers(String group_id, List<User> users) {
        if (!ValidateHelper.isEmpty(group_id)) {
            // An empty selection is turned away with a prompt before any JSON is built; users must
            // not be null, because size() is called on it directly.
            if (users.size() > 0) {
                JSONArray array = null;
                // Each user becomes an object holding user_id and username at its own index, so
                // users with ids 5 and 9 give a two-element array whose objects carry those ids
                // and their usernames at indexes 0 and 1.
                try {
                    array = new JSONArray();
                    for (int i = 0; i < users.size(); i++) {
                        JSONObject obj = new JSONObject();
                        obj.put("user_id", users.get(i).getUser_id());
                        obj.put("username", users.get(i).getUsername());
                        array.put(i, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    array = null;
                }
                // A null array means building failed; this is reported as a parameter error and no
                // network call is made.
                if (array != null) {
                    mView.openDialog(R.string.adding_members);
                    mCommunionRepository.addGroupMembers(MyApplication.user.getToken(), group_id, array.toString())
                            .subscribe(new UserRxSubscriber<BaseHttpResult>() {

                                @Override
                                public void onSuccess(BaseHttpResult baseHttpResult) {
                                    // The server result is ignored on success, and the view
                                    // receives the same list it submitted.
                                    mView.addSuccess(users);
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
                                    // Closes the dialog opened before the add request.
                                    mView.cancelDialog();
                                }
                            });
                } else {
                    mView.showTip(R.string.param_error);
                }
            } else {
                mView.showTip(R.string.please_check_add_members);
            }
        } else {
            mView.showTip(R.string.param_error);
        }
    }

    @Override
    public void removeMembers(String group_id, List<User> users) {
        if (!ValidateHelper.isEmpty(group_id)) {
            // Uses the same checks and the same JSON encoding as addMembers; only the prompt, the
            // dialog text and the repository call differ.
            if (users.size() > 0) {
                JSONArray array = null;
                try {
                    array = new JSONArray();
                    for (int i = 0; i < users.size(); i++) {
                        JSONObject obj = new JSONObject();
                        obj.put("user_id", users.get(i).getUser_id());
                        obj.put("username", users.get(i).getUsername());
                        array.put(i, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    array = null;
                }
                if (array != null) {
                    mView.openDialog(R.string.removing_members);
                    mCommunionRepository.removeGroupMembers(MyApplication.user.getToken(), group_id, array.toString())
                            .subscribe(new UserRxSubscriber<BaseHttpResult>() {

                                @Override
                                public void onSuccess(BaseHttpResult baseHttpResult) {
                                    // Unlike addMembers, success here passes no list, so the view
                                    // must know which users it asked to remove.
                                    mView.removeSuccess();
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
                                    // Closes the dialog opened before the remove request.
                                    mView.cancelDialog();
                                }
                            });
                } else {
                    mView.showTip(R.string.param_error);
                }
            } else {
                mView.showTip(R.string.please_check_remove_members);
            }
        } else {
            mView.showTip(R.string.param_error);
        }
    }
}
