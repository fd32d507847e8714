/*
 * Login form view. It reads a username, a password and a chosen role, shows the password field
 * only for the client manager role, and hands the input to its presenter when the login button is
 * pressed. The presenter must be set before the view is built, because initView ends by calling
 * start(). start() may call back into showUsername to restore a saved username and role. On
 * success the fragment opens the main screen and finishes its host.
 */
package net.cytabex.weixiaobao.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseFragment;
import net.cytabex.weixiaobao.common.consts.Consts;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.user.ILoginContract;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment<ILoginContract.Presenter> implements ILoginContract.View, View.OnClickListener {
    private EditText username_et;
    private EditText psw_et;
    private RadioGroup user_type_rg;
    private RadioButton producer_rb, client_rb,client_manager_rb;

    //用于记录用户选择的角色
    private int user_type = Consts.UserType.CLIENT;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void setPresenter(ILoginContract.Presenter presenter) {
        // Called from the presenter's constructor during injection.
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_login;
    }

    @Override
    public void setupView(View parent, Bundle bundle) {
        initView(parent);
    }

    public void initView(View parent) {
        TextInputLayout username_til = (TextInputLayout) parent.findViewById(R.id.username_til);
        final TextInputLayout psw_til = (TextInputLayout) parent.findViewById(R.id.psw_til);
        username_et = username_til.getEditText();
        psw_et= psw_til.getEditText();
        parent.findViewById(R.id.login_bt).setOnClickListener(this);
        user_type_rg = (RadioGroup) parent.findViewById(R.id.user_type_rg);
        // Each role sets user_type, and only client manager shows the password field.
        user_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogHelper.e();
                if (checkedId == R.id.client_rb) {
                    user_type = Consts.UserType.CLIENT;
                    psw_til.setVisibility(View.GONE);
                } else if (checkedId == R.id.producer_rb) {
                    user_type = Consts.UserType.PRODUCER;
                    psw_til.setVisibility(View.GONE);
                } else if (checkedId == R.id.client_manager_rb) {
                    user_type = Consts.UserType.CLIENT_MANAGER;
                    psw_til.setVisibility(View.VISIBLE);
                }
            }
        });
        // Looked up before start() runs, because showUsername checks one of these buttons.
        client_rb = (RadioButton) parent.findViewById(R.id.client_rb);
        producer_rb = (RadioButton) parent.findViewById(R.id.producer_rb);
        client_manager_rb = (RadioButton) parent.findViewById(R.id.client_manager_rb);
        // Must stay last: start() may call showUsername, which needs the fields and buttons found
        // above.
        mPresenter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt:
                // The password is read even while its field is hidden; the presenter decides by
                // role whether it matters.
                mPresenter.login(username_et.getText().toString(), user_type, psw_et.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing the host removes the login screen, so going back does not return to it.
        mContext.finish();
    }

    @Override
    public void showUsername(String username, int user_type) {
        username_et.setText(username);
        //光标默认移至最后
        username_et.setSelection(username.length());
        // Checking a button below also fires the change listener, which sets user_type again and
        // shows or hides the password field to match the role.
        this.user_type = user_type;
        // Any value other than producer or client manager selects client.
        if (user_type == Consts.UserType.CLIENT_MANAGER) {
            client_manager_rb.setChecked(true);
        } else if (user_type == Consts.UserType.PRODUCER) {
            producer_rb.setChecked(true);
        }
        else {
            client_rb.setChecked(true);
        }
    }
}
