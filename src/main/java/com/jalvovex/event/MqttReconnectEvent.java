/*
 * Marker type with no fields and only an empty constructor.
 */
package com.jalvovex.event;

public class MqttReconnectEvent {
    public MqttReconnectEvent() {

    }
}
