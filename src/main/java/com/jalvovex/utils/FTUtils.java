/*
 * Thin wrappers over the FT SDK's RUM API. They bind the logged-in user's mobile number to RUM
 * data or unbind it, and start or stop RUM views. The views carry no extra fields, a caller-built
 * field map, or a single "投递方式" field holding the given type.
 */
package com.jalvovex.utils;

import com.ft.sdk.FTRUMGlobalManager;
import com.ft.sdk.FTSdk;
import com.jalvovex.HawkKey;
import com.jalvovex.bean.LoginResult;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class FTUtils {

    public static void bindRumUserData() {
        // The login result must already be stored in Hawk under KEY_LOGIN, because getMobile() is
        // called on it without a null check.
        LoginResult loginResult=(Hawk.get(HawkKey.KEY_LOGIN));
        //绑定用户
        FTSdk.bindRumUserData(loginResult.getMobile());
    }

    public static void startView(String viewName,String type){
        // The single field is keyed "投递方式" with the given type as its value, so a start and stop
        // with the same type carry the same attribute.
        HashMap<String, Object> filed=new HashMap<>();
        filed.put("投递方式",type);
        FTRUMGlobalManager.get().startView(
                viewName,
                filed
        );
    }

    public static void stopView(String type){
        HashMap<String, Object> filed=new HashMap<>();
        filed.put("投递方式",type);
        FTRUMGlobalManager.get().stopView(filed);
    }

    public static void unbindRumUserData() {
        FTSdk.unbindRumUserData();
    }
    public static void startView(String viewName, HashMap<String, Object> filed){
        FTRUMGlobalManager.get().startView(
                viewName,
                filed
        );
    }

    public static void stopView(HashMap<String, Object> field) {
        FTRUMGlobalManager.get().stopView(field);
    }

    public static void startView(String viewName){
        FTRUMGlobalManager.get().startView(
                viewName
        );
    }

    public static void stopView() {
        FTRUMGlobalManager.get().stopView();
    }

}
