/*
 * Vertical tab cell with an icon above a text label, built in code rather than from XML. Every
 * size is kept in dp and converted to pixels with dip2px, so the cell looks the same across screen
 * densities. How the cell looks comes entirely from a BottomTabStatus. initDrawableRes must run
 * before setSelectStatus, because status is null until it is set. Selecting writes the flag back
 * into that status and redraws the icon, title and title color from its resource ids.
 */
package net.cytabex.weixiaobao.customview.bottomtab;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomTab extends LinearLayout {
    private ImageView iv;
    private TextView tv;
    private Context mContext;
    private int ivDpWidth = 25;
    private int ivDpHeight = 25;
    private int marginDp = 5;
    /**
     * Passed to setTextSize in pixels after dp conversion, so the label is 12 dp on every screen.
     */
    private int textSizeDp = 12;

    private BottomTabStatus status;

    public BottomTab(Context context) {
        super(context);
        setupView(context);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView(context);
    }

    private void setupView(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // At density 2.0 the margin is 10 px, the icon 50 x 50 px and the text 24 px.
        int marginPx = dip2px(context, marginDp);
        int ivPxWidth = dip2px(context, ivDpWidth);
        int ivPxHeight = dip2px(context, ivDpHeight);
        int textSizePx = dip2px(context, textSizeDp);

        //配置图标
        iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lpIv = new LayoutParams(ivPxWidth, ivPxHeight);
        lpIv.gravity = Gravity.CENTER_HORIZONTAL;
        // A fixed 3 dp gap separates the icon from the label, while marginPx pads the top of the
        // cell.
        lpIv.setMargins(0, marginPx, 0, dip2px(context, 3));
        iv.setLayoutParams(lpIv);
        addView(iv, lpIv);

        //配置文字
        tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        LayoutParams lpTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTv.gravity = Gravity.CENTER_HORIZONTAL;
        lpTv.setMargins(0, 0, 0, marginPx);
        addView(tv, lpTv);
    }

    public BottomTab initDrawableRes(BottomTabStatus status) {
        this.status = status;
        // Sends the status's initial select flag through setSelectStatus, so the icon, color and
        // title are drawn right away.
        setSelectStatus(status.isSelect());
        return this;
    }

    public void setSelectStatus(boolean select) {
        // The status object is updated before drawing so it matches what is shown. The title is
        // set in both branches, so only the icon and the color differ.
        status.setSelect(select);
        if (select) {
            iv.setImageDrawable(getResources().getDrawable(status.getSelectedRes()));
            tv.setTextColor(mContext.getResources().getColor(status.getSelectTitleRes()));
            tv.setText(status.getTitle());
        } else {
            iv.setImageDrawable(getResources().getDrawable(status.getUnSelectedRes()));
            tv.setTextColor(mContext.getResources().getColor(status.getUnSelectTitleRes()));
            tv.setText(status.getTitle());
        }
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 25 dp at density
        // 1.5 gives 37.5 + 0.5 = 38 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public BottomTabStatus getStatus() {
        return status;
    }

    public void setStatus(BottomTabStatus status) {
        // Only the reference changes; nothing is redrawn until setSelectStatus or initDrawableRes
        // runs.
        this.status = status;
    }
}
