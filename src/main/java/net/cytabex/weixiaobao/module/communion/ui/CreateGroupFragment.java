/*
 * Collects a group name and passes it to the presenter when the toolbar's confirm item is chosen.
 * When the presenter reports success through createSuccess, the host activity is closed. The
 * presenter arrives through setPresenter rather than being built here.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseFragment;
import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;

public class CreateGroupFragment extends BaseFragment<ICreateGroupContract.Presenter> implements ICreateGroupContract.View{
    public static CreateGroupFragment newInstance(){
        return new CreateGroupFragment();
    }

    private EditText group_name_et;
    @Override
    protected int getLayoutId() {
        return R.layout.view_create_group;
    }

    @Override
    public void setupView(View parent, Bundle bundle) {
        TextInputLayout group_name_til = (TextInputLayout)parent.findViewById(R.id.group_name_til);
        // The field is taken from the TextInputLayout wrapper, so group_name_til must hold an
        // EditText for the confirm action to read.
        group_name_et = group_name_til.getEditText();
    }

    @Override
    public void createSuccess() {
        mContext.finish();
    }

    @Override
    public void setPresenter(ICreateGroupContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items are also reported as handled, because the method returns true for every
        // item.
        if (item.getItemId() == R.id.action_confirm){
            mPresenter.createGroup(group_name_et.getText().toString());
        }
        return true;
    }

}
