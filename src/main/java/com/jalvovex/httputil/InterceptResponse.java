/*
 * Serializable pair of an int type and an errmsg string; getReturnMsg returns errmsg.
 */
package com.jalvovex.httputil;

import java.io.Serializable;

public class InterceptResponse implements Serializable {
    public  int  type;
    public   String errmsg;
    public String getReturnMsg() {
        return errmsg;
    }
    public  int getType(){
        return type;
    }
}
