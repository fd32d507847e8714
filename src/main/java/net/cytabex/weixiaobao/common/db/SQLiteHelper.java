/*
 * Opens the app's local SQLite database through one shared helper and creates the tb_user table
 * the first time the database is opened. getInstance is synchronized, so concurrent first calls
 * still create only one helper.
 */
package net.cytabex.weixiaobao.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：tb_user 保存登录过的用户，每个用户名一行，再次登录时替换旧行
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "weixiaobao.db";
    private static final int DB_VERSION = 1;

    private static SQLiteHelper helper;

    private SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized SQLiteHelper getInstance(Context context) {
        if (helper == null) {
            // Stores the application context, so the long-lived singleton does not keep a caller's
            // Activity alive.
            helper = new SQLiteHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because of ON CONFLICT REPLACE on username, inserting a row whose username already
        // exists deletes the old row first, so logging in twice as the same name leaves one row.
        db.execSQL("CREATE TABLE tb_user ("
                + "username TEXT PRIMARY KEY ON CONFLICT REPLACE, "
                + "user_id INTEGER, "
                + "user_pic TEXT, "
                + "user_pic_thumb TEXT, "
                + "description TEXT, "
                + "sex INTEGER, "
                + "token TEXT, "
                + "im_token TEXT, "
                + "user_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
