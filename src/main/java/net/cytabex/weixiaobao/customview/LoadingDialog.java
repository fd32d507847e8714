/*
 * Non-cancelable loading dialog that shows the dialog_loading layout, widened to 80% of the
 * display width and centered. The constructor must set the content view before iniView looks up
 * tv_loading, because findViewById searches that layout. show(String) keeps the previous text when
 * tips is null, while show(int) always replaces it.
 */
package net.cytabex.weixiaobao.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.cytabex.weixiaobao.R;

public class LoadingDialog extends Dialog {

    private TextView tv_loading;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        init();
        iniView();
    }

    private void iniView() {
        tv_loading = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * 初始化
     */
    private void init() {
        WindowManager windowManager = getWindow().getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080 px wide display gives round(1080 * 0.8) = 864 px.
        lp.width = Math.round((float) (width * 0.8));
        lp.gravity = Gravity.CENTER;
        // Neither the back key nor an outside touch dismisses it, so the caller has to dismiss it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public void show(String tips) {
        if (tips != null) {
            tv_loading.setText(tips);
        }
        show();
    }

    public void show(int res) {
        tv_loading.setText(res);
        show();
    }

}
