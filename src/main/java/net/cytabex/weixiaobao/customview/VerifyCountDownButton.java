/*
 * Button that locks itself for a 60-second countdown after startCountDown. An inner CountDownTimer
 * ticks once a second. Each tick rewrites the text as the remaining seconds, switches to the gray
 * background and disables clicks. When the timer finishes or cancelCountDown is called, the
 * original label, themed background and clickability come back and the counter resets. The number
 * shown comes from the helper's own counter, not from the timer's remaining milliseconds.
 */
package net.cytabex.weixiaobao.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import net.cytabex.weixiaobao.R;

public class VerifyCountDownButton extends Button {

    private VerifyCountDownHelper countDownHelper;

    public VerifyCountDownButton(Context context) {
        super(context);
        init();
    }

    public VerifyCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyCountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerifyCountDownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The timer runs 60*1000 ms in 1000 ms steps. By argument order, selector_theme_bt is the
        // idle background and gray_bt the running one.
        countDownHelper = new VerifyCountDownHelper(60*1000, 1000, this, R.drawable.selector_theme_bt, R.drawable.gray_bt);
    }

    public void startCountDown(){
        countDownHelper.start();
    }

    public void cancelCountDown(){
        countDownHelper.cancelCountDown();
    }

    private class VerifyCountDownHelper extends CountDownTimer{
        private int stop_res_bg;
        private int ing_res_bg;
        private Button verify_bt;
        private int show_time = 60;

        public VerifyCountDownHelper(long millisInFuture, long countDownInterval, Button verify_bt, int stop_res_bg, int ing_res_bg) {
            super(millisInFuture, countDownInterval);
            this.verify_bt = verify_bt;
            this.stop_res_bg = stop_res_bg;
            this.ing_res_bg = ing_res_bg;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The counter drops once per tick and never below 0, so the first tick shows 59.
            // Because millisUntilFinished is ignored, a late or skipped tick makes the label drift
            // from the real remaining time.
            if(show_time > 0) {
                show_time--;
            }
            verify_bt.setText(show_time + "秒");
            verify_bt.setBackgroundResource(ing_res_bg);
            verify_bt.setClickable(false);
        }

        @Override
        public void onFinish() {
            cancelCountDown();
        }

        public void cancelCountDown(){
            verify_bt.setText(R.string.get_identity_code);
            verify_bt.setBackgroundResource(stop_res_bg);
            verify_bt.setClickable(true);
            // Resetting to 60 makes the next startCountDown count from 60 again. Calling cancel()
            // after the button is restored stops pending ticks when this runs mid-countdown.
            show_time = 60;
            cancel();
        }
    }


}
