package net.cytabex.weixiaobao.common.base.view;

import java.util.List;

/**
 * Contract for list screens: T is the presenter type, B the item type each list call carries.
 */
public interface IListBaseView<T,B> extends IBaseView<T>{
    /**
     * 显示所有内容
     * @param data
     */
    void showBeans(List<B> data);
    /**
     * 新增内容
     * @param bean
     */
    void addBean(B bean);
    /**
     * 移除内容
     * @param index
     */
    void removeBean(int index);
}
