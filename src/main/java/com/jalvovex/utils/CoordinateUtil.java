/*
 * Converts a GPS longitude/latitude pair to AMap's GCJ-02 coordinates and returns both as strings
 * in a map under "longitude" and "latitude". If the conversion throws, the map holds the input
 * values instead, so callers always get both keys.
 */
package com.jalvovex.utils;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.util.HashMap;
import java.util.Map;

public class CoordinateUtil {
    /**
     * 高德地图坐标系转换
     */
    public static Map<String, String> transformFromWGSToGCJ(Context context, double lon, double lat) {
        Map<String, String> map = new HashMap<>();
        try {
            CoordinateConverter converter = new CoordinateConverter(context);
            // CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
            // sourceLatLng待转换坐标点 DPoint类型
            DPoint sourceLatLng = new DPoint();
            sourceLatLng.setLatitude(lat);
            sourceLatLng.setLongitude(lon);
            // The source type is set with from() and the point with coord() before convert() runs.
            converter.coord(sourceLatLng);
            // 执行转换操作
            DPoint desLatLng = converter.convert();
            map.put("longitude", String.valueOf(desLatLng.getLongitude()));
            map.put("latitude", String.valueOf(desLatLng.getLatitude()));
        } catch (Exception e) {
            // On failure the raw GPS values are returned, so the map alone does not show whether
            // conversion happened.
            map.put("longitude", String.valueOf(lon));
            map.put("latitude", String.valueOf(lat));
        }
        return map;
    }

}
