/*
 * Saves, looks up and deletes users in the local SQLite table tb_user through deferred
 * Observables. Each operation gets a database from the helper when subscribed, does its work in a
 * try block, and closes the database in finally before emitting. Exceptions are caught and printed
 * rather than sent as errors: addUser and findUser then emit a null user, and deleteUser emits
 * true. No scheduler is set here, so the work runs on the subscribing thread.
 */
package net.cytabex.weixiaobao.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Inject;

import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.db.SQLiteHelper;

import rx.Observable;
import rx.Subscriber;

/**
 * 该对象主要是操作SQLite的对象
 */
public class DBRepository {
    private SQLiteHelper mHelper;

    @Inject
    public DBRepository(SQLiteHelper helper) {
        mHelper = helper;
    }

    /**
     * 增加用户
     *
     * @param user
     * @return
     */
    public Observable<User> addUser(final User user) {
        // The body runs only on subscription, and each new subscription inserts the row again.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                SQLiteDatabase db = mHelper.getReadableDatabase();
                boolean flag = false;
                try {
                    // If anything in the try throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the insert back.
                    db.beginTransaction();
                    ContentValues cv = new ContentValues();
                    cv.put("username", user.getUsername());
                    cv.put("user_pic", user.getUser_pic());
                    cv.put("user_pic_thumb", user.getUser_pic_thumb());
                    cv.put("description", user.getDescription());
                    cv.put("sex", user.getSex());
                    cv.put("token", user.getToken());
                    cv.put("im_token", user.getIm_token());
                    cv.put("user_type", user.getUser_type());
                    cv.put("user_id", user.getUser_id());
                    long i = db.insert("tb_user", null, cv);
                    // insert returns the new row id, or -1 on failure, so flag is true only when a
                    // row was stored.
                    flag = i != -1;
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction has to come before close; both run whether or not the insert
                    // succeeded.
                    if (null != db) {
                        db.endTransaction();
                        db.close();
                    }
                }

                // On success the same user object is emitted, otherwise null; completion follows
                // in both cases.
                if (flag) {
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 查找User
     *
     * @param username
     * @return
     */
    public Observable<User> findUser(final String username) {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                SQLiteDatabase db = mHelper.getReadableDatabase();
                Cursor cursor = null;
                User user = null;
                try {
                    // A distinct query matched on username. Only the first matching row is read,
                    // and each column is copied onto a new User.
                    cursor = db.query(true, "tb_user", null, "username = ?",
                        new String[]{username}, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToNext();
                        user = new User();
                        user.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                        user.setUser_pic(cursor.getString(cursor.getColumnIndex("user_pic")));
                        user.setUser_pic_thumb(cursor.getString(cursor.getColumnIndex(
                            "user_pic_thumb")));
                        user.setDescription(
                            cursor.getString(cursor.getColumnIndex("description")));
                        user.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                        user.setToken(cursor.getString(cursor.getColumnIndex("token")));
                        user.setIm_token(cursor.getString(cursor.getColumnIndex("im_token")));
                        user.setUser_type(cursor.getInt(cursor.getColumnIndex("user_type")));
                        user.setUser_id(cursor.getLong(cursor.getColumnIndex("user_id")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closed on every path: a found row, an empty result or an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                }
                // user is null when no row matched or the query threw.
                subscriber.onNext(user);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除user
     * @param token
     * @return
     */
    public Observable<Boolean> deleteUser(final String token) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Deletes every row with this token; a token that matches no row is not reported.
                SQLiteDatabase db = mHelper.getReadableDatabase();
                try {
                    db.beginTransaction();

                    db.delete("tb_user", "token=?", new String[]{token});
                    db.setTransactionSuccessful();
                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != db) {
                        db.endTransaction();
                        db.close();
                    }
                }
                // Emitted once the database is closed; the number of deleted rows is not checked.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

}
