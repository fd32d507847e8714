package net.cytabex.weixiaobao.common.base.view;

/**
 * View的上层基类，把共同的方法放到这里面
 */
public interface IBaseView<T> {

    /**
     * 设置P
     * @param t
     */
    void setPresenter(T t);
    /**
     * 流程关闭
     */
    void finishPage();
    /**
     * 打开加载框
     */
    void openDialog(int id);
    /**
     * 打开加载框
     */
    void openDialog(String message);

    /**
     * 取消加载框
     */
    void cancelDialog();
    /**
     *  提示
     * @param text
     */
    void showTip(int text);
    /**
     *  提示
     * @param text
     */
    void showTip(String text);

    /**
     * 统一登录跳转
     */
    void goLogin();
}
