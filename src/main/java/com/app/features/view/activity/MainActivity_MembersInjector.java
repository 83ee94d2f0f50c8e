package com.app.features.view.activity;

import com.app.features.view.adapter.SideMenuAdapter;

/**
 * Sets the @Inject fields of MainActivity; DaggerApplicationComponent calls these with the values
 * it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class MainActivity_MembersInjector {
    public static void injectSideMenuAdapter(MainActivity instance, SideMenuAdapter sideMenuAdapter) {
        instance.sideMenuAdapter = sideMenuAdapter;
    }
}
