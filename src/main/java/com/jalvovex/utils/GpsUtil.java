/*
 * A single static check on the system LocationManager's provider settings; nothing is cached, so
 * each call reads the current state.
 */
package com.jalvovex.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * 定位是否打开：GPS 或网络定位任一开启即为 true
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null, and that is read as location off.
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
