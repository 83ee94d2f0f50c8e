package com.app.features.view.fragment;

import com.app.features.view.adapter.SessionAdapter;

/**
 * Sets the @Inject fields of SearchFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class SearchFragment_MembersInjector {
    public static void injectSessionsAdapter(SearchFragment instance, SessionAdapter sessionsAdapter) {
        instance.sessionsAdapter = sessionsAdapter;
    }
}
