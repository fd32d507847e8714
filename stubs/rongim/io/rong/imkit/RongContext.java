/*
 * Stand-in for the IM SDK's context (io.rong.imkit 2.x). It keeps the info providers the app sets
 * and the caches they refresh; a look-up answers from the cache, and on a miss asks the provider,
 * as the IM's screens do when they show a user or a group.
 */
package io.rong.imkit;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongContext {
    private static RongContext instance;

    final Map<String, UserInfo> userInfoCache = new ConcurrentHashMap<>();
    final Map<String, Group> groupInfoCache = new ConcurrentHashMap<>();
    final Map<String, GroupUserInfo> groupUserInfoCache = new ConcurrentHashMap<>();
    RongIM.UserInfoProvider userInfoProvider;
    RongIM.GroupInfoProvider groupInfoProvider;
    RongIM.GroupUserInfoProvider groupUserInfoProvider;

    private final Context context;

    private RongContext(Context context) {
        this.context = context;
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfoFromCache(String groupId) {
        Group group = groupInfoCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groupInfoCache.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfoFromCache(String groupId, String userId) {
        GroupUserInfo info = groupUserInfoCache.get(groupId + "/" + userId);
        if (info == null && groupUserInfoProvider != null) {
            info = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null) {
                groupUserInfoCache.put(groupId + "/" + userId, info);
            }
        }
        return info;
    }
}
