/*
 * Unchecked exception with a NOT_LOGIN flag, false by default; setNOT_LOGIN returns this, so the
 * flag can be set in the same expression that creates and throws it.
 */
package net.cytabex.weixiaobao.common.rxjava;

public class RxException extends IllegalStateException {

    private boolean NOT_LOGIN = false;

    public RxException() {
        super("连接异常");
    }

    public RxException(String detailMessage) {
        super(detailMessage);
    }

    public RxException setNOT_LOGIN(boolean NOT_LOGIN) {
        this.NOT_LOGIN = NOT_LOGIN;
        return this;
    }

    public boolean isNOT_LOGIN() {
        return NOT_LOGIN;
    }
}
