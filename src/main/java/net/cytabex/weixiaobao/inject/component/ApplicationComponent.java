/*
 * Declares the root Dagger component built from ApplicationModule. It hands the SQLite helper,
 * shared preferences, IM helper, application context and Api to the components that depend on it,
 * and it injects MyApplication.
 */
package net.cytabex.weixiaobao.inject.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Component;

import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.common.db.SQLiteHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.inject.module.ApplicationModule;

@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    SQLiteHelper sqliteHelper();

    SharedPreferences sp();

    IMHelper imHelper();

    Context context();

    Api api();

    void inject(MyApplication application);
}
