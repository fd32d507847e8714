/*
 * Dagger component that injects LoginActivity and SplashActivity using ApplicationComponent's
 * shared objects and the login view held by UserModule.
 */
package net.cytabex.weixiaobao.inject.component;

import dagger.Component;

import net.cytabex.weixiaobao.inject.module.UserModule;
import net.cytabex.weixiaobao.module.common.ui.SplashActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;

@Component(dependencies = ApplicationComponent.class, modules = UserModule.class)
public interface UserComponent {
    void inject(LoginActivity loginActivity);

    void inject(SplashActivity splashActivity);
}
