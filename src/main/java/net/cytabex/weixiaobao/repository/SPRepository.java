/*
 * Keeps the most recently logged-in user's name and type in SharedPreferences so a later start can
 * find that user again. An empty stored name means there is no user.
 */
package net.cytabex.weixiaobao.repository;

import android.content.SharedPreferences;

import javax.inject.Inject;

import net.cytabex.weixiaobao.bean.User;

/**
 * Sharedpreference 的存储实现
 */

public class SPRepository {
    private SharedPreferences mSp;

    @Inject
    public SPRepository(SharedPreferences sp) {
        this.mSp = sp;
    }

    /**
     * 存储用户实体
     */
    public boolean putRecentUserInfo(User user) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("username", user.getUsername());
        editor.putInt("user_type", user.getUser_type());
        editor.commit();
        return true;
    }

    /**
     * 获取当前最新用户名
     */
    public String getRecentUsername() {
        return mSp.getString("username", "");
    }

    /**
     * 获取当前最新用户实体
     */
    public User getRecentUserInfo() {
        User user = null;
        // The empty default doubles as the no-user marker, so a missing key yields a null result,
        // and a missing type reads as 0.
        String username = mSp.getString("username", "");
        if (!"".equals(username)) {
            user = new User();
            user.setUser_type(mSp.getInt("user_type", 0));
            user.setUsername(username);
        }
        return user;
    }
}
