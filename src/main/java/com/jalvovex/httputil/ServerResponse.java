/*
 * Generic serializable envelope of errno, errmsg and a typed data payload; getReturnMsg returns
 * errmsg.
 */
package com.jalvovex.httputil;

import java.io.Serializable;

public class ServerResponse<T> implements Serializable {
    public int errno;
    public String errmsg;
    public T data;

    public T getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getReturnMsg() {
        return errmsg;
    }
}
