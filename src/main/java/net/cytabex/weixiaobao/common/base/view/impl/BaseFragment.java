/*
 * Base for fragments that act as views for a presenter of type T. onCreateView stores the host
 * activity and the ApplicationComponent, inflates getLayoutId, enables options menus and then
 * calls setupView with the inflated root and the fragment arguments. The root is kept so that
 * initTitleLayout can find its toolbar later. The dialog, tip and login methods of IBaseView work
 * through the host activity.
 */
package net.cytabex.weixiaobao.common.base.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.common.base.view.IBaseView;
import net.cytabex.weixiaobao.common.helper.TipsHelper;
import net.cytabex.weixiaobao.customview.LoadingDialog;
import net.cytabex.weixiaobao.inject.component.ApplicationComponent;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;

public abstract class BaseFragment<T> extends Fragment implements IBaseView<T> {

    protected ApplicationComponent applicationComponent;
    protected Activity mContext;
    private View mParent;
    private LoadingDialog dialog;
    /**
     * Presenter reference kept for subclasses; this class never assigns it, so their setPresenter
     * implementations are expected to.
     */
    protected T mPresenter;

    /**抽象方法**/
    protected abstract int getLayoutId();
    public abstract void setupView(View parent, Bundle arguments);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        applicationComponent = ((MyApplication) mContext.getApplicationContext()).getComponent();
        // Inflated without a parent; the root kept in mParent is what initTitleLayout searches, so
        // that method may only be called from setupView or later.
        mParent = inflater.inflate(getLayoutId(),null);
        setHasOptionsMenu(true);
        setupView(mParent, getArguments());
        return mParent;
    }
    /**
     * 初始化TitleBar
     */
    protected final Toolbar initTitleLayout(Integer titleId, Integer menuId, Integer iconId,
                                            View.OnClickListener listener,
                                            Toolbar.OnMenuItemClickListener menuItemClickListener) {
        Toolbar toolbar = (Toolbar) mParent.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        if(toolbar == null){
            return null;
        }
        //menu
        if(menuId != null){
            // The menu and its click listener are put on this toolbar directly, not through the
            // activity's action bar.
            toolbar.inflateMenu(menuId);
            if(menuItemClickListener != null){
                toolbar.setOnMenuItemClickListener(menuItemClickListener);
            }
        }
        //返回按钮事件
        if (iconId != null) {
            toolbar.setNavigationIcon(iconId);
            // The navigation listener is attached only when an icon is also given; unlike
            // BaseActivity, nothing calls finish by default.
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener);
            }
        }
        //标题
        if(titleId != null){
            toolbar.setTitle(titleId);
        }
        return toolbar;
    }

    /**
     * 开启全屏加载框
     */
    @Override
    public void openDialog(int id) {
        // One LoadingDialog is created on first use and then reused, so cancelDialog closes
        // whichever message was shown last.
        if(dialog == null){
            dialog = new LoadingDialog(mContext,R.style.MyDialogStyle);
        }
        dialog.show(id);
    }
    /**
     * 开启全屏加载框
     */
    @Override
    public void openDialog(String message) {
        if(dialog == null){
            dialog = new LoadingDialog(mContext,R.style.MyDialogStyle);
        }
        dialog.show(message);
    }
    @Override
    public void cancelDialog() {
        // Does nothing if openDialog has never been called.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void finishPage() {
    }

    /**
     * 提示语
     * @param text
     */
    @Override
    public void showTip(int text) {
        // The Snackbar is anchored to the host activity's content view, so it covers the whole
        // screen rather than only this fragment.
        TipsHelper.showTip(mContext.getWindow().getDecorView().findViewById(android.R.id.content),text);
    }

    @Override
    public void showTip(String text) {
        TipsHelper.showTip(mContext.getWindow().getDecorView().findViewById(android.R.id.content),text);
    }

    @Override
    public void goLogin(){
        Intent intent = new Intent(mContext, MainActivity.class);
        // Opens MainActivity with the extra login_flag set to true; how that flag is handled is
        // decided by MainActivity.
        intent.putExtra("login_flag",true);
        mContext.startActivity(intent);
    }
}
