/*
 * Mutable settings for one bottom tab: icon drawable ids for the selected and unselected states, a
 * title, title color ids for each state, and the select flag. Every setter returns this, so a tab
 * can be configured in one chained expression. The constructor starts unselected, with an empty
 * title and default colors. The two drawable ids stay 0 unless set.
 */
package net.cytabex.weixiaobao.customview.bottomtab;

import net.cytabex.weixiaobao.R;

public class BottomTabStatus {
    /**
     * BottomTab.setSelectStatus writes this flag back, so it follows the tab's current state.
     */
    private boolean select;
    private int selectedRes;
    private int unSelectedRes;
    private String title;
    private int unSelectTitleRes;
    private int selectTitleRes;

    public BottomTabStatus() {
        select = false;
        title = "";
        unSelectTitleRes = R.color.unSelectColor;
        selectTitleRes = R.color.colorAccent;
    }

    public int getUnSelectTitleRes() {
        return unSelectTitleRes;
    }

    public BottomTabStatus setUnSelectTitleRes(int unSelectTitleRes) {
        this.unSelectTitleRes = unSelectTitleRes;
        return this;
    }

    public int getSelectTitleRes() {
        return selectTitleRes;
    }

    public BottomTabStatus setSelectTitleRes(int selectTitleRes) {
        this.selectTitleRes = selectTitleRes;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BottomTabStatus setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public BottomTabStatus setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public BottomTabStatus setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
        return this;
    }

    public int getUnSelectedRes() {
        return unSelectedRes;
    }

    public BottomTabStatus setUnSelectedRes(int unSelectedRes) {
        this.unSelectedRes = unSelectedRes;
        return this;
    }
}
