/*
 * Shows short Snackbar tips. The last Snackbar is kept in a static field and dismissed before the
 * next one is shown, so only one tip is visible at a time.
 */
package net.cytabex.weixiaobao.common.helper;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class TipsHelper {
    private static Snackbar snackbar;
    private static Toast toast;

    /**
     * 显示Snackbar提示语
     */
    public static void showTip(View layout, int resId){
        if(snackbar != null){
            snackbar.dismiss();
        }
        // The layout only serves as an anchor; Snackbar finds its parent by walking up from it.
        snackbar = Snackbar.make(layout,resId, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
    public static void showTip(View layout, String tip){
        if(snackbar != null){
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(layout,tip, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
