/*
 * Shows a centred, cancelable dialog with three buttons, each of which picks a user type. A tap
 * closes the dialog and reports the chosen Consts.UserType value to the one registered listener.
 * The constructor sets the content view before it looks up the buttons, because the lookup needs
 * that view in place.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.consts.Consts;

public class UserTypeDialog extends Dialog implements View.OnClickListener{
    private Button client_bt,producer_bt,client_manager_bt;
    private OnSelectUserTypeListener mOnSelectUserTypeListener;
    public UserTypeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_user_type);
        init();
        iniView();
    }

    private void iniView() {
        client_bt = (Button)findViewById(R.id.client_bt);
        producer_bt = (Button)findViewById(R.id.producer_bt);
        client_manager_bt = (Button)findViewById(R.id.client_manager_bt);
        client_bt.setOnClickListener(this);
        producer_bt.setOnClickListener(this);
        client_manager_bt.setOnClickListener(this);
    }

    private void init() {
        WindowManager manager = getWindow().getWindowManager();
        // The width is 80% of the display width, rounded, e.g. a 1080-pixel display gives 864.
        int width = manager.getDefaultDisplay().getWidth();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Math.round((float) (width * 0.8));
        params.gravity =  Gravity.CENTER;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener opens the next screen. A listener must be
        // registered before any button is tapped.
        dismiss();
        if (v.getId() == R.id.client_bt){
            mOnSelectUserTypeListener.onSelectUserType(Consts.UserType.CLIENT);
        }else if (v.getId() == R.id.producer_bt){
            mOnSelectUserTypeListener.onSelectUserType(Consts.UserType.PRODUCER);
        }else if (v.getId() == R.id.client_manager_bt){
            mOnSelectUserTypeListener.onSelectUserType(Consts.UserType.CLIENT_MANAGER);
        }
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setOnSelectUserTypeListener(OnSelectUserTypeListener listener){
        mOnSelectUserTypeListener = listener;
    }
    public interface OnSelectUserTypeListener{
        void onSelectUserType(int userType);
    }
}
