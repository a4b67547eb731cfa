package com.jalvovex.event;

/**
 * Description :充值
 */
public class RechargeEvent {
}
