/*
 * Server response that carries a payload of type T next to a token. Gson, used by HttpTask's
 * converter, builds it from the type the caller declares.
 */
package net.cytabex.weixiaobao.common.http;

/**
 * 带数据的服务器返回，token 与数据并列返回
 */
public class HttpResult<T> extends BaseHttpResult {
    private T data;
    private String token;

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "status=" + getStatus() +
                ", message='" + getMessage() + '\'' +
                ", data=" + data +
                ", token='" + token + '\'' +
                '}';
    }
}
