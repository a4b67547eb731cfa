/*
 * Keeps a newest-first list of live activities and a flag for whether any of them is visible,
 * using Android activity lifecycle callbacks on one shared instance. register must run with the
 * Application first; until then activities is null and both flags are false. The callbacks then
 * update the list and flags as activities are created, started, stopped and destroyed.
 */
package xcrash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class ActivityTracker {

    public static final ActivityTracker instance = new ActivityTracker();

    // Most recently created activity first, capped at 100 entries
    public LinkedList<Activity> activities = null;

    public boolean postCreated = false;
    public boolean inForeground = false;

    public final void register(final Application app) {
        activities = new LinkedList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public int startedCount = 0;
            // Set on stop so a configuration change is not treated as leaving the foreground
            public boolean changingConfigurations = false;

            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.addFirst(activity);
                // With 100 entries tracked, the 101st creation raises the size to 101 and drops
                // the oldest one from the tail.
                if (activities.size() > 100) {
                    activities.removeLast();
                }
            }

            @Override public void onActivityDestroyed(Activity activity) {
                // Removes the first matching entry; an activity already dropped by the cap leaves
                // the list unchanged.
                activities.remove(activity);
            }

            @Override public void onActivityPostCreated(Activity activity, Bundle bundle) {
                postCreated = true;
            }

            @Override public void onActivityStarted(Activity activity) {
                ++startedCount;
                // Counting starts minus stops means that A started, then B started, then A stopped
                // still leaves 1, so the app stays in the foreground.
                if(startedCount == 1 && !changingConfigurations) {
                    inForeground = true;
                }
            }

            @Override public void onActivityStopped(Activity activity) {
                // Read before the decrement, so a rotation that brings the count to 0 keeps
                // inForeground true; the flag holds until the next stop.
                changingConfigurations = activity.isChangingConfigurations();
                --startedCount;
                if(startedCount == 0 && !changingConfigurations) {
                    inForeground = false;
                }
            }

            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        });
    }

}
