/*
 * After signing in, checks that the IM kit's user, group and group-member caches are filled from
 * the app's server. User 3 comes from getImUserInfo, which is called with that user id and the
 * session token, and group 7 comes from findGroup. The member nickname in the group is the user's
 * name. The lookups are asynchronous, so each check first waits for its cache entry.
 */
package net.cytabex.weixiaobao.common.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.rong.imkit.RongContext;

import org.junit.Test;

import net.cytabex.weixiaobao.AppTestSupport;

public class IMProvidersTest extends AppTestSupport {

    @Test
    public void imLookUpsRefreshItsCachesFromTheServer() throws Exception {
        signIn(user(5, "manager", 2));
        answer("api/user/getImUserInfo", ok(user(3, "wangwu", 1)));
        answer("api/group/findGroup", ok("{\"group_id\":7,\"group_name\":\"一号项目\",\"owner_id\":5,\"joinUsers\":[]}"));
        RongContext im = RongContext.getInstance();

        waitUntil(() -> im.getUserInfoFromCache("3") != null);
        assertEquals("wangwu", im.getUserInfoFromCache("3").getName());
        assertTrue(sent("api/user/getImUserInfo").contains("user_id=3"));
        assertTrue(sent("api/user/getImUserInfo").contains("token=tk"));

        waitUntil(() -> im.getGroupInfoFromCache("7") != null);
        assertEquals("一号项目", im.getGroupInfoFromCache("7").getName());

        waitUntil(() -> im.getGroupUserInfoFromCache("7", "3") != null);
        assertEquals("wangwu", im.getGroupUserInfoFromCache("7", "3").getNickname());
    }
}
