/*
 * Status code and message shared by every server response. HttpResult adds the payload, and Gson
 * fills these fields because the class has only getters.
 */
package net.cytabex.weixiaobao.common.http;

/**
 * 服务器返回的公共部分：状态码和提示语
 */
public class BaseHttpResult {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseHttpResult{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
