/*
 * Horizontal bar of equal-width BottomTab cells. addTab builds each cell from a BottomTabStatus
 * and binds a click to that cell's index. selectTab redraws every cell so only the chosen index
 * shows as selected, then records it in currentPos. The listener hears about each selectTab call,
 * whether it comes from a click or from code. currentPos starts at -1 and ignores any select flag
 * passed to addTab, so such a tab is drawn selected without becoming current.
 */
package net.cytabex.weixiaobao.customview.bottomtab;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout {
    private List<BottomTab> bottomTabs;
    private Context context;
    private int currentPos;
    private OnSelectTabListener onSelectTabListener;


    public BottomTabBar(Context context) {
        super(context);
        this.bottomTabs = new ArrayList<>();
        // -1 means nothing is selected yet, so the first selectTab call with any index redraws the
        // tabs.
        this.currentPos = -1;
        setOrientation(HORIZONTAL);

        this.context = context;
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bottomTabs = new ArrayList<>();
        this.currentPos = -1;
        setOrientation(HORIZONTAL);

        this.context = context;
    }

    public BottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bottomTabs = new ArrayList<>();
        this.currentPos = -1;
        setOrientation(HORIZONTAL);

        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomTabBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.bottomTabs = new ArrayList<>();
        this.currentPos = -1;
        setOrientation(HORIZONTAL);

        this.context = context;
    }

    /**
     * 添加选项
     */
    public BottomTabBar addTab(BottomTabStatus status) {
        final BottomTab view = new BottomTab(context).initDrawableRes(status);
        bottomTabs.add(view);
        // The index is captured before the listener is created. Tabs are only ever appended, so it
        // stays this tab's position in bottomTabs.
        final int pos = bottomTabs.size() - 1;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(pos);
            }
        });
        // Zero width with weight 1 splits the bar's width evenly; with four tabs, each gets a
        // quarter.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(view, lp);
        return this;
    }

    /**
     * 设置选中的Item
     */
    public void selectTab(int pos) {
        // The redraw is skipped when pos is already current, but the listener below still fires,
        // so tapping the selected tab notifies again.
        if (currentPos != pos) {
            for (int i = 0; i < bottomTabs.size(); i++) {
                BottomTab bottomTab = bottomTabs.get(i);
                // A pos outside 0..size-1 deselects every tab and still becomes currentPos.
                if (i == pos) {
                    bottomTab.setSelectStatus(true);
                } else {
                    bottomTab.setSelectStatus(false);
                }
            }
            currentPos = pos;
        }
        if (onSelectTabListener != null) {
            onSelectTabListener.onSelectTab(pos);
        }
    }

    public void setOnSelectTabListener(OnSelectTabListener onSelectTabListener) {
        this.onSelectTabListener = onSelectTabListener;
    }

    public interface OnSelectTabListener {
        void onSelectTab(int pos);
    }
}
