/*
 * Static checks for form input: emptiness tests for a String or a JSONObject, boolean format
 * checks, and checks that return a ValidateResult. A ValidateResult carries a user-facing message
 * on failure, or pass=true on success. Most string checks treat null, "" and the literal text
 * "null" alike as missing before they apply a regex or a length rule.
 */
package net.cytabex.weixiaobao.common.helper.validate;

import org.json.JSONObject;

/**
 * 类描述：校验帮助
 */
public class ValidateHelper {

    /**
     * 为空判断
     */
    public static boolean isEmpty(String str) {
        // The literal "null" counts as empty too, so text produced by String.valueOf of a null
        // reference reads as missing.
        if (str == null || str.equals("") || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手机号码验证
     */
    public static ValidateResult validateMobile(String mobile) {
        ValidateResult result = new ValidateResult();

        if (mobile == null || mobile.equals("") || mobile.equals("null")) {
            result.setMessage("请填写手机号码");
        } else {
            // Exactly 11 digits: a leading 1, a second digit from 3, 4, 5, 7 or 8, then nine more;
            // e.g. "13812345678" passes, "12812345678" fails on its second digit.
            if (!mobile.matches("^1[34578]{1}\\d{9}$")) {
                result.setMessage("手机号码格式不正确");
            } else {
                result.setPass(true);
            }
        }
        return result;
    }

    /**
     * 身份证号验证
     */
    public static boolean validateIdCard(String idcard) {
        // Only the length is checked: any 18 characters pass, whatever they are.
        return idcard != null && !idcard.equals("") && !idcard.equals("null") && idcard.length() == 18;
    }

    /**
     * QQ号验证
     */
    public static boolean validateQQ(String qq) {
        return qq != null && !qq.equals("") && !qq.equals("null") && qq.matches("^\\d{6,10}$");
    }

    /**
     * 密码验证
     */
    public static ValidateResult validatePsw(String psw) {
        ValidateResult result = new ValidateResult();

        if (psw == null || psw.equals("") || psw.equals("null")) {
            result.setMessage("请输入6-20位的密码");
        } else {
            // Bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail, with the same message
            // as the empty case.
            if (!(psw.length() >= 6 && psw.length() <= 20)) {
                result.setMessage("请输入6-20位的密码");
            } else {
                result.setPass(true);
            }
        }
        return result;
    }

    /**
     * 原始密码验证
     */
    public static ValidateResult validateOldPsw(String oldPsw) {
        ValidateResult result = new ValidateResult();

        if (oldPsw == null || oldPsw.equals("") || oldPsw.equals("null")) {
            result.setMessage("请输入6-20位的旧密码");
        } else {
            if (!(oldPsw.length() >= 6 && oldPsw.length() <= 20)) {
                result.setMessage("请输入6-20位的旧密码");
            } else {
                result.setPass(true);
            }
        }
        return result;
    }

    /**
     * 新密码验证
     */
    public static ValidateResult validateNewPsw(String newPsw) {
        ValidateResult result = new ValidateResult();

        if (newPsw == null || newPsw.equals("") || newPsw.equals("null")) {
            result.setMessage("请输入6-20位的新密码");
        } else {
            if (!(newPsw.length() >= 6 && newPsw.length() <= 20)) {
                result.setMessage("请输入6-20位的新密码");
            } else {
                result.setPass(true);
            }
        }
        return result;
    }

    /**
     * 为空判断
     */
    public static boolean isEmpty(JSONObject obj) {
        // An empty object prints as {} (length 2), and any entry makes the text longer than 3, so
        // this is true only for null or an object with no entries.
        return obj == null || obj.toString().length() <= 3;
    }

    /**
     * 车牌号验证
     */
    public static boolean validateCarNum(String carnum) {
        return carnum != null && !carnum.equals("") && !carnum.equals("null") && carnum.matches("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[\\d]{5}$");
    }
    /**
     * 邮政验证
     */
    public static boolean isPost(String post) {
        // matches() must cover the whole string, so only six digits whose first is non-zero pass,
        // e.g. "100000" but not "012345".
        return post.matches("[1-9]\\d{5}(?!\\d)");
    }

    /**
     * 邮箱验证
     */
    public static boolean isEmail(String str) {
        return str.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    }
}
