package com.jalvovex.utils.rxhttpUtil;

/**
 * 登录状态失效异常类
 */
public class TokenInvalidException extends RuntimeException {
}
