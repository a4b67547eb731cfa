/*
 * Serialises objects to fastjson JSONObjects by reflection. Only fields annotated with MyKey are
 * written, under majorKey and, when it is set, also under assistantKey. Basic values,
 * ObservableField contents as strings, and fastjson JSON values go in as they are, while any other
 * field type is serialised recursively by the same rules. getJA builds an org.json array from a
 * list, and isEmpty is the emptiness test createJson uses to leave values out.
 */
package com.jalvovex.utils;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class JsonUtils {

    /**
     * 生成json对象
     */
    public static <T> JSONObject createJson(T t) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the class's own declared fields are read, so annotated fields inherited from a
            // superclass are not included.
            Field[] declaredFields = t.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                // setAccessible lets private fields be read.
                field.setAccessible(true);
                try {
                    MyKey myKey = field.getAnnotation(MyKey.class);
                    if (null != myKey) { // 是自定义注解数据
                        Class classType = field.getType();
                        Object obj = field.get(t);
                        // A skipped field leaves its key out entirely rather than writing null.
                        if (obj == null) continue; // 值为null直接跳过
                        if (classType == String.class) { // String类型
                            String str = obj.toString();
                            // isEmpty counts null, "" and the text "null" in any case as empty, so
                            // a String field holding "NULL" is omitted like a null one.
                            if (isEmpty(str)) {
                                continue; // 值为空，不传
                            }
                        } else if (classType == Integer.class || classType == int.class) { // int类型
                            // Zero Integer or int values are omitted, so a 0 never reaches the
                            // JSON. Other numeric types keep their zeros.
                            int a = (int) obj;
                            if (a == 0) {
                                continue;
                            }
                        }
                        String keyMajor = myKey.majorKey();
                        String keyAssistant = myKey.assistantKey();

                        Object mapJson;
                        if (classType == String.class || classType == Integer.class || classType == int.class
                                || classType == Long.class || classType == long.class
                                || classType == Boolean.class || classType == boolean.class
                                || classType == Double.class || classType == double.class
                                || classType == Float.class || classType == float.class
                                || classType == Byte.class || classType == byte.class
                                || classType == Byte[].class || classType == byte[].class
                                || classType == Short.class || classType == short.class
                                || classType == ObservableField.class) { //基本类型，可以放
                            // An ObservableField is unwrapped and stored as the string form of its
                            // value; for example, ObservableField<Integer> holding 5 is written as
                            // "5". Unset or empty-looking values are omitted.
                            if (classType == ObservableField.class) { // 可观察的类型
                                Object get = ((ObservableField) obj).get();
                                if (get == null){
                                    continue; // 值为null直接跳过
                                }
                                if (isEmpty(String.valueOf(get))) {
                                    continue; // 值为空，不传
                                }
                                obj = String.valueOf(get);
                            }
                            mapJson = obj;
                        } else if (classType == JSONObject.class || classType == JSONArray.class) {
                            mapJson = obj;
                        } else { // 自定义标准类型，需要new一个Json
                            try {
                                // A nested object goes through the same rules, and one with no
                                // annotated fields gives an empty JSONObject. If this call throws,
                                // the key gets an empty string.
                                mapJson = createJson(obj);
                            } catch (Exception e) {
                                mapJson = "";
                            }
                        }
                        jsonObject.put(keyMajor, mapJson);
                        // An empty assistantKey means no second key. Otherwise the same value is
                        // written under both names.
                        if(!keyAssistant.equals(""))
                            jsonObject.put(keyAssistant, mapJson);
                    }
                } catch (IllegalAccessException e) {
                    // A failure on one field is printed and that field skipped, so the other
                    // fields are still written.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return jsonObject;
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * json 数组处理
     */
    public static <C> org.json.JSONArray getJA(ArrayList<C> aList) {

        org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (C c : aList) {
            // The check uses the element's runtime class, so only boxed String, Integer, Boolean
            // and Long elements go in directly. Every other element becomes a JSONObject via
            // createJson. Elements must be non-null, because getClass() is called on each one.
            Class classtype = c.getClass();
            if (classtype == String.class || classtype == int.class || classtype == Integer.class ||
                    classtype == boolean.class || classtype == Boolean.class ||
                    classtype == long.class || classtype == Long.class) { // 如果是基本数据类型，直接放进去
                jsonArray.put(c);
                continue;
            }
            JSONObject jsonObject = createJson(c);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }
    // str去掉回车、换行
    /**
     * 注释：str去掉回车、换行
     */
    public static String getStr(Object str) {
        // str must be non-null. Only CR and LF are removed, so "a\r\nb" becomes "ab", while tabs
        // and spaces stay.
        return str.toString().replace("\r", "").replace("\n", "");
    }

    // 判断字符串是空值
    /**
     * 注释：判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        // The comparison with "null" ignores case, so "Null" counts as empty. Whitespace-only
        // strings such as " " do not.
        if (str == null || str.equalsIgnoreCase("null") || str.equals("")) {  // 如果字符串为空，直接退出
            return true;
        } else {
            return false;
        }
    }


}
