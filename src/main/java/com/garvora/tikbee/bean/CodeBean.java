/*
 * Generic response envelope with a code, a message and typed data. isSuccess treats one exact code
 * string as success.
 */
package com.garvora.tikbee.bean;

public class CodeBean<T> {
    private String code;
    private T data;
    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getmsg() {
        return msg;
    }

    /**
     * Compares against the literal first, so a null code gives false instead of throwing. Any
     * other text, such as "0" or "0000 " with a trailing space, also gives false.
     */
    public boolean isSuccess() {
        return "0000".equals(getCode());
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setmsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CodeBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
