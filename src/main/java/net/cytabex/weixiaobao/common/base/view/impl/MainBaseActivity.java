/*
 * Activity base that fulfils IBaseView itself. It reuses a lazily created LoadingDialog for
 * openDialog and cancelDialog, shows tips as Snackbars on its content view, and leaves
 * setPresenter, finishPage and goLogin empty.
 */
package net.cytabex.weixiaobao.common.base.view.impl;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.IBaseView;
import net.cytabex.weixiaobao.common.helper.TipsHelper;
import net.cytabex.weixiaobao.customview.LoadingDialog;

public abstract class MainBaseActivity extends BaseActivity implements IBaseView{
    private LoadingDialog dialog;
    /**
     * 开启全屏加载框
     */
    @Override
    public void openDialog(int id){
        if(dialog == null){
            // Uses mContext, which BaseActivity sets in onCreate, so a dialog can be opened only
            // after onCreate.
            dialog = new LoadingDialog(mContext,R.style.MyDialogStyle);
        }
        dialog.show(id);
    }
    /**
     * 开启全屏加载框
     */
    @Override
    public void openDialog(String message){
        if(dialog == null){
            dialog = new LoadingDialog(mContext,R.style.MyDialogStyle);
        }
        dialog.show(message);
    }

    /**
     * 取消全屏加载框
     */
    @Override
    public void cancelDialog(){
        // Does nothing if no dialog was ever opened.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * 提示
     * @param text
     */
    @Override
    public void showTip(int text) {
        // TipsHelper dismisses any earlier Snackbar first, so only the newest tip stays visible.
        TipsHelper.showTip(getWindow().getDecorView().findViewById(android.R.id.content),text);
    }

    @Override
    public void showTip(String text) {
        TipsHelper.showTip(getWindow().getDecorView().findViewById(android.R.id.content),text);
    }

    /**空方法**/
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void finishPage() {

    }

    @Override
    public void goLogin(){

    }
}
