/*
 * A singleton lifecycle callback that appends each activity when it is created and removes it when
 * it is destroyed. Only activities created after registration with the Application are tracked.
 * The callbacks arrive on the main thread and the list has no locking, so its methods should be
 * called on that thread too.
 */
package com.welratec.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created, through the lifecycle callbacks
 * the application registers.
 */
public class ActivityPageManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityPageManager INSTANCE = new ActivityPageManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityPageManager getInstance() {
        return INSTANCE;
    }

    /** The newest open activity, or null when none is open. */
    public Activity getCurrentActivity() {
        // Returns the most recently created activity, not the most recently resumed one: an older
        // activity brought back to the front is not what this returns.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        // Loops over a copy so that removals by onActivityDestroyed cannot change the list during
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the onActivityDestroyed calls that follow find nothing left to
        // remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
