/*
 * Unchecked exception carrying an errno and a message; the message goes to both super and
 * getReturnMsg.
 */
package com.jalvovex.httputil;

public class ServerException extends RuntimeException {
    public int errno;
    public String message;
    public ServerException(int errno, String message) {
        super(message);
        this.errno = errno;
        this.message = message;
    }


    public int getErrno() {
        return errno;
    }

    public String getReturnMsg() {
        return message;
    }
}
