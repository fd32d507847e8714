/*
 * Stand-in for the IM SDK's context (io.rong.imkit 2.x). It keeps the info providers the app sets
 * and the caches they refresh; a look-up answers from the cache, and on a miss asks the provider,
 * as the IM's screens do when they show a user or a group.
 */
package io.rong.imkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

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

    private RongContext() {
    }

    static synchronized void init() {
        if (instance == null) {
            instance = new RongContext();
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return lookUp(userInfoCache, userId,
                () -> userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId));
    }

    public Group getGroupInfoFromCache(String groupId) {
        return lookUp(groupInfoCache, groupId,
                () -> groupInfoProvider == null ? null : groupInfoProvider.getGroupInfo(groupId));
    }

    public GroupUserInfo getGroupUserInfoFromCache(String groupId, String userId) {
        return lookUp(groupUserInfoCache, groupUserKey(groupId, userId),
                () -> groupUserInfoProvider == null ? null : groupUserInfoProvider.getGroupUserInfo(groupId, userId));
    }

    static String groupUserKey(String groupId, String userId) {
        return groupId + "/" + userId;
    }

    /** The cached value, else the provider's answer, cached when there is one. */
    private static <T> T lookUp(Map<String, T> cache, String key, Supplier<T> provider) {
        T value = cache.get(key);
        if (value == null) {
            value = provider.get();
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }
}
