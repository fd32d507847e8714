/*
 * Drives the main screen from the shared MyApplication.user. start hands that user to the view,
 * and exit sends its token to the repository's logout call. The subscriber callbacks tell the view
 * the outcome. A progress dialog is opened before the call and is closed in loadEnd.
 */
package net.cytabex.weixiaobao.module.common.presenter;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;
import net.cytabex.weixiaobao.module.common.IMainContract;
import net.cytabex.weixiaobao.repository.UserRepository;

public class MainPresenter implements IMainContract.Presenter {

    private IMainContract.View mView;
    private UserRepository mUserRepository;

    @Inject
    public MainPresenter(IMainContract.View view, UserRepository repository){
        this.mView = view;
        this.mUserRepository = repository;
    }

    @Override
    public void start() {
        // MyApplication.user must already be set, because the view dereferences it.
        mView.showUserInfo(MyApplication.user);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void exit() {
        mView.openDialog(R.string.exiting);
        // Needs a non-null MyApplication.user, whose token identifies the session being ended.
        mUserRepository.exit(MyApplication.user.getToken())
                .subscribe(new UserRxSubscriber<BaseHttpResult>() {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        mView.showTip(baseHttpResult.getMessage());
                        mView.successExit();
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
                        // Closes the progress dialog that exit opened before starting the request.
                        mView.cancelDialog();
                    }
                });
    }
}
