/*
 * Holds the login view, set through the chaining setLoginView, and provides it for injection.
 * providesLoginView returns null when no view was set.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.Provides;

import net.cytabex.weixiaobao.module.user.ILoginContract;

@dagger.Module
public class UserModule {
    private ILoginContract.View loginView;

    public UserModule() {
    }

    public UserModule setLoginView(ILoginContract.View loginView) {
        this.loginView = loginView;
        return this;
    }

    @Provides
    public ILoginContract.View providesLoginView() {
        return loginView;
    }
}
