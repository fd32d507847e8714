/*
 * Builds the application-wide dependency graph when the process starts, injects the IM helper into
 * this Application and initializes it. getComponent hands that graph to the child components built
 * from it.
 */
package net.cytabex.weixiaobao.app;

import android.app.Application;

import javax.inject.Inject;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.inject.component.ApplicationComponent;
import net.cytabex.weixiaobao.inject.component.DaggerApplicationComponent;
import net.cytabex.weixiaobao.inject.module.ApplicationModule;

/**
 * 应用入口：建立全局依赖图并初始化IM
 */
public class MyApplication extends Application {
    /**
     * 当前登录的用户
     */
    public static User user;

    @Inject
    IMHelper mImHelper;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
        // inject(this) must run first, because mImHelper stays null until the component fills it,
        // and init() would then throw.
        mImHelper.init();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }
}
