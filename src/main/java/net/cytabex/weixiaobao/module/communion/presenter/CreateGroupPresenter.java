/*
 * Creates a discussion group for the logged-in user. The constructor registers the presenter with
 * the view, after which the view can call createGroup. A name that passes validation opens a
 * progress dialog and is sent with the session token through the repository. The server outcome
 * comes back to the view as a tip, a success callback or a login redirect. start and destroy do
 * nothing, and the subscription returned by subscribe is not kept.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.common.helper.validate.ValidateHelper;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;
import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

public class CreateGroupPresenter implements ICreateGroupContract.Presenter {

    private ICreateGroupContract.View mView;
    private CommunionRepository mCommunionRepository;

    @Inject
    public CreateGroupPresenter(ICreateGroupContract.View view, CommunionRepository repository) {
        mCommunionRepository = repository;
        mView = view;
        // Registration comes after both fields are set, so the view receives a presenter that can
        // already reach the repository.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void createGroup(String group_name) {
        // Names that ValidateHelper.isEmpty rejects do not reach the repository; the user is
        // prompted for a group name instead.
        if (!ValidateHelper.isEmpty(group_name)) {
            mView.openDialog(R.string.creating_group);
            // MyApplication.user must be set before this call, because its token is read here for
            // every request.
            mCommunionRepository.createGroup(MyApplication.user.getToken(), group_name)
                    .subscribe(new UserRxSubscriber<BaseHttpResult>() {

                        @Override
                        public void onSuccess(BaseHttpResult baseHttpResult) {
                            // The server's own message is shown as the tip before the view is told
                            // the group exists.
                            mView.showTip(baseHttpResult.getMessage());
                            mView.createSuccess();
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
                            // This is the only place that dismisses the dialog opened before the
                            // request.
                            mView.cancelDialog();
                        }
                    });
        } else {
            mView.showTip(R.string.input_group_name);
        }
    }
}
