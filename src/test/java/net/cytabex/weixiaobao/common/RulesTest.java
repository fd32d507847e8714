/*
 * Checks the app's shared rules without opening screens. It covers how BaseRepository turns server
 * replies into data or an RxException, and how both subscriber kinds call loadEnd before routing
 * each outcome. It also covers the input checks and conversions in ValidateHelper and
 * StringHelper. It extends AppTestSupport for the Robolectric runtime and the per-test reset, and
 * none of its tests register a server reply.
 */
package net.cytabex.weixiaobao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.StringHelper;
import net.cytabex.weixiaobao.common.helper.validate.ValidateHelper;
import net.cytabex.weixiaobao.common.http.BaseHttpResult;
import net.cytabex.weixiaobao.common.http.HttpResult;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.RxSubscriber;
import net.cytabex.weixiaobao.common.rxjava.UserRxSubscriber;
import net.cytabex.weixiaobao.repository.BaseRepository;

import rx.Observable;

public class RulesTest extends AppTestSupport {
    /**
     * The type tokens keep the generic argument so Gson fills data as a User or a List<User>
     * rather than as maps.
     */
    private static final TypeToken<HttpResult<User>> USER = new TypeToken<HttpResult<User>>() {};
    private static final TypeToken<HttpResult<List<User>>> USERS = new TypeToken<HttpResult<List<User>>>() {};
    /**
     * The handle methods are called directly on results parsed from literal JSON.
     */
    private final BaseRepository repository = new BaseRepository();

    private static <T> HttpResult<T> result(String json, TypeToken<HttpResult<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Returns the RxException that call throws; any other exception propagates, and a call that
     * returns normally fails the test, so the final return is never reached.
     */
    private static RxException failure(Runnable call) {
        try {
            call.run();
        } catch (RxException e) {
            return e;
        }
        fail("no RxException");
        return null;
    }

    @Test
    public void baseRepositoryTurnsStatusesIntoDataOrErrors() {
        // Status 1000 with data yields the bean, and the token from the reply's envelope is copied
        // onto it.
        User user = repository.handleBean(result("{\"status\":1000,\"data\":{\"user_id\":5},\"token\":\"tk\"}", USER));
        assertEquals("tk", user.getToken());
        // Status 1000 without data still fails, and the failure carries the server's message.
        assertEquals("无数据", failure(() -> repository.handleBean(result("{\"status\":1000,\"message\":\"无数据\"}", USER))).getMessage());
        // Status 1002 marks the exception as not-login, while 1001 is an ordinary failure with the
        // server's message and no not-login flag.
        assertTrue(failure(() -> repository.handleBean(result("{\"status\":1002,\"message\":\"请登录\"}", USER))).isNOT_LOGIN());
        RxException other = failure(() -> repository.handleBean(result("{\"status\":1001,\"message\":\"密码错误\"}", USER)));
        assertEquals("密码错误", other.getMessage());
        assertFalse(other.isNOT_LOGIN());
        // A null result becomes the connection-error message.
        assertEquals("连接异常", failure(() -> repository.handleBean((HttpResult<User>) null)).getMessage());

        // For lists, status 1008 counts as an empty success, not an error.
        assertTrue(repository.handleBeans(result("{\"status\":1008,\"message\":\"空\"}", USERS)).isEmpty());
        assertEquals(1, repository.handleBeans(result("{\"status\":1000,\"data\":[{\"user_id\":1}]}", USERS)).size());
        assertTrue(failure(() -> repository.handleBeans(result("{\"status\":1002}", USERS))).isNOT_LOGIN());
        assertEquals("出错", failure(() -> repository.handleBeans(result("{\"status\":1001,\"message\":\"出错\"}", USERS))).getMessage());

        // handleBaseResult applies the same not-login and failure rules to a reply without data.
        assertTrue(failure(() -> repository.handleBaseResult(new Gson().fromJson("{\"status\":1002}", BaseHttpResult.class))).isNOT_LOGIN());
        assertEquals("出错", failure(() -> repository.handleBaseResult(new Gson().fromJson("{\"status\":1001,\"message\":\"出错\"}", BaseHttpResult.class))).getMessage());
    }

    /**
     * Records each callback by name so the test can assert the exact order across several
     * subscriptions.
     */
    private static UserRxSubscriber<String> userSubscriber(List<String> calls) {
        return new UserRxSubscriber<String>() {
            public void onSuccess(String s) { calls.add("success " + s); }
            public void onFailue(RxException e) { calls.add("failue " + e.getMessage()); }
            public void notLogin() { calls.add("notLogin"); }
            public void loadEnd() { calls.add("loadEnd"); }
        };
    }

    private static RxSubscriber<String> plainSubscriber(List<String> calls) {
        return new RxSubscriber<String>() {
            public void onSuccess(String s) { calls.add("success " + s); }
            public void onFailue(RxException e) { calls.add("failue " + e.getMessage()); }
            public void loadEnd() { calls.add("loadEnd"); }
        };
    }

    @Test
    public void subscribersEndTheLoadThenRouteEachOutcome() {
        List<String> calls = new ArrayList<>();
        // Observable.error and just emit synchronously on subscribe, so calls fills up in
        // subscription order.
        Observable.<String>error(new RxException("请登录").setNOT_LOGIN(true)).subscribe(userSubscriber(calls));
        Observable.<String>error(new RxException("出错")).subscribe(userSubscriber(calls));
        Observable.<String>error(new IOException("断网")).subscribe(userSubscriber(calls));
        Observable.just("好").subscribe(userSubscriber(calls));
        // Every outcome calls loadEnd first; then a not-login error goes to notLogin, another
        // RxException goes to onFailue with its own message, and any other throwable goes to
        // onFailue with the connection message.
        assertEquals(Arrays.asList("loadEnd", "notLogin", "loadEnd", "failue 出错", "loadEnd", "failue 连接异常",
                "loadEnd", "success 好"), calls);

        calls.clear();
        // The plain subscriber has no notLogin, so a not-login error goes to onFailue with its
        // message.
        Observable.<String>error(new RxException("请登录").setNOT_LOGIN(true)).subscribe(plainSubscriber(calls));
        Observable.<String>error(new IOException("断网")).subscribe(plainSubscriber(calls));
        assertEquals(Arrays.asList("loadEnd", "failue 请登录", "loadEnd", "failue 连接异常"), calls);
    }

    @Test
    public void validateHelperRules() {
        // The literal text "null" counts as empty, but a single space does not.
        assertTrue(ValidateHelper.isEmpty((String) null));
        assertTrue(ValidateHelper.isEmpty("null"));
        assertFalse(ValidateHelper.isEmpty(" "));
        // Passwords must be 6 to 20 characters: 5 and 21 are refused, 6 and 20 pass.
        assertEquals("请输入6-20位的密码", ValidateHelper.validatePsw("12345").getMessage());
        assertTrue(ValidateHelper.validatePsw("123456").isPass());
        assertTrue(ValidateHelper.validatePsw("12345678901234567890").isPass());
        assertFalse(ValidateHelper.validatePsw("123456789012345678901").isPass());
        assertFalse(ValidateHelper.validateNewPsw("").isPass());
        assertFalse(ValidateHelper.validateOldPsw("null").isPass());
        assertEquals("请填写手机号码", ValidateHelper.validateMobile("").getMessage());
        // A number beginning 12 is refused, while one beginning 13 passes.
        assertEquals("手机号码格式不正确", ValidateHelper.validateMobile("12812345678").getMessage());
        assertTrue(ValidateHelper.validateMobile("13812345678").isPass());
        assertTrue(ValidateHelper.validateIdCard("110101199001011234"));
        assertFalse(ValidateHelper.validateQQ("12345"));
        assertTrue(ValidateHelper.validateCarNum("京A12345"));
        assertTrue(ValidateHelper.isPost("100101"));
        assertTrue(ValidateHelper.isEmail("li.si@example.com"));
        assertFalse(ValidateHelper.isEmail("lisi@example"));
    }

    @Test
    public void stringHelperRules() {
        // The separator is removed, and the text "null" gives an empty string.
        assertEquals("abc", StringHelper.spliteString("a-b-c", "-"));
        assertEquals("", StringHelper.spliteString("null", "-"));
        // "2.675" to two places gives 2.67, not 2.68; unparsable text gives 0.
        assertEquals(2.67, StringHelper.stringToDouble("2.675", 2), 0);
        assertEquals(0, StringHelper.stringToDouble("abc", 2), 0);
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setText("3.14159");
        assertEquals(3.14, StringHelper.stringToDouble(text, 2), 0);
        // For "2.5", the flag gives 3 when true and 2 when false.
        assertEquals(3, StringHelper.stringToInt("2.5", true));
        assertEquals(2, StringHelper.stringToInt("2.5", false));
        assertEquals(3L, StringHelper.stringToLong("2.5", true));
        // Seconds become milliseconds, so "60" gives 60000; non-numeric text gives 0.
        assertEquals(60000L, StringHelper.stringToTime("60"));
        assertEquals(0L, StringHelper.stringToTime("六十"));
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, one of each unit; leading zero units
        // are left out, so 61000 gives "1分1秒" and 0 gives "0秒".
        assertEquals("1天1时1分1秒", StringHelper.fomateTime(90061000));
        assertEquals("1分1秒", StringHelper.fomateTime(61000));
        assertEquals("0秒", StringHelper.fomateTime(0));
        // A slash-separated date gives 0, so this format is not parsed.
        assertEquals(0L, StringHelper.stringToSecond("2017/01/01"));
    }
}
