package com.app.features.view.fragment;

import com.app.features.view.adapter.ActivityAdapter;

/**
 * Sets the @Inject fields of ActivityFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class ActivityFragment_MembersInjector {
    public static void injectActivityAdapter(ActivityFragment instance, ActivityAdapter activityAdapter) {
        instance.activityAdapter = activityAdapter;
    }
}
