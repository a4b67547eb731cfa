/*
 * Holds the Application and tracks activities through lifecycle callbacks that init registers.
 * Created activities are added to sActivityList and removed when destroyed. Each created, started
 * or resumed activity becomes the weakly held top activity. getApp and getContext throw until init
 * has stored the application.
 */
package com.jalvovex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class TianUtils {

    @SuppressLint("StaticFieldLeak")
    public static Application app;
    /**
     * Only the lifecycle callbacks add and remove entries, and each entry is held strongly until
     * onActivityDestroyed.
     */
    public static List<Activity> sActivityList = new LinkedList<>();

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            sActivityList.add(activity);
            recordTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove uses equals and takes out the first matching entry.
            sActivityList.remove(activity);
        }
    };
    public static WeakReference<Activity> sTopActivityWeakRef;

    public TianUtils() {
        // Throwing here means the class can only be used through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void recordTopActivity(Activity act) {
        TianUtils.setTopActivity(act);
    }

    public static void setTopActivity(Activity activity) {
        // The reference is replaced when none exists, when its activity has been collected (get()
        // returns null, so equals fails), or when a different activity arrives.
        if (sTopActivityWeakRef == null || !activity.equals(sTopActivityWeakRef.get())) {
            sTopActivityWeakRef = new WeakReference<>(activity);
        }
    }

    /**
     * Init utils.
     * <p>Init it in the class of Application.</p>
     *
     * @param context context
     */
    public static void init(@NonNull final Application context) {
        TianUtils.app = context;
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Application getApp() {
        // Throws NullPointerException with a message if init has not stored the application.
        if (app != null) return app;
        throw new NullPointerException("u should init first");
    }

    /**
     * Return the Context of app.
     *
     * @return Context
     */
    public static Context getContext() {
        if (app != null) return app;
        throw new NullPointerException("u should init first");
    }
}
