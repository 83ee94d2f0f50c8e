package com.app.features.view.fragment;

import com.app.features.view.adapter.CategoryAdapter;
import com.app.features.view.adapter.SessionAdapter;

/**
 * Sets the @Inject fields of SessionsFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class SessionsFragment_MembersInjector {
    public static void injectCategoryAdapter(SessionsFragment instance, CategoryAdapter categoryAdapter) {
        instance.categoryAdapter = categoryAdapter;
    }

    public static void injectSessionAdapter(SessionsFragment instance, SessionAdapter sessionAdapter) {
        instance.sessionAdapter = sessionAdapter;
    }
}
