/*
 * Holds the main screen's view, set through the chaining setMainView, and provides it for
 * injection. providesMainView returns null if no view was set.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.Provides;

import net.cytabex.weixiaobao.module.common.IMainContract;

@dagger.Module
public class CommonModule {
    private IMainContract.View mainView;

    public CommonModule() {
    }

    public CommonModule setMainView(IMainContract.View mainView) {
        this.mainView = mainView;
        return this;
    }

    @Provides
    public IMainContract.View providesMainView() {
        return mainView;
    }
}
