/*
 * Supplies app-wide objects from one Context: the application context itself, an Api from
 * HttpTask, an IMHelper built from that context and an Api, the SQLite helper, and the private
 * "weixiaobao_user" preferences file.
 */
package net.cytabex.weixiaobao.inject.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import net.cytabex.weixiaobao.common.db.SQLiteHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.http.HttpTask;
import net.cytabex.weixiaobao.common.im.IMHelper;

@dagger.Module
public class ApplicationModule {

    private Context mContext;

    public ApplicationModule(Context context) {
        // Keeping only the application context means the module never holds on to an Activity
        // passed in as the context.
        mContext = context.getApplicationContext();
    }

    @Provides
    public Context providesContext() {
        return mContext;
    }

    /**
     * The method is unscoped, so each request for Api calls HttpTask.newInstance() again.
     */
    @Provides
    public Api providesApi() {
        return HttpTask.newInstance().getApi();
    }

    @Provides
    public IMHelper providesImHelper(Api api) {
        return IMHelper.newInstance(mContext, api);
    }

    @Provides
    public SQLiteHelper providesSQLiteHelper() {
        return SQLiteHelper.getInstance(mContext.getApplicationContext());
    }

    @Provides
    public SharedPreferences providesSharedPreferences() {
        return mContext.getSharedPreferences("weixiaobao_user", Context.MODE_PRIVATE);
    }
}
