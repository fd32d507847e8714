/*
 * Holds the outcome of one check. message matters only when pass is false; by default the fields
 * are false and null.
 */
package net.cytabex.weixiaobao.common.helper.validate;

/**
 * 校验结果：是否通过，不通过时的提示语
 */
public class ValidateResult {
    private boolean pass;
    private String message;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
