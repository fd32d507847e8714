/*
 * Presenter contract with start and destroy methods.
 */
package net.cytabex.weixiaobao.common.base.presenter;

public interface IBasePresenter {
    public void start();

    public void destroy();
}
